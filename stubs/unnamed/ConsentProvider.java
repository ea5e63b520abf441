// Stand-in for the consent SDK's provider of the consent information (AdConsentInfo).
package unnamed;

public final class ConsentProvider {
    private final AdConsentInfo info;

    public ConsentProvider(AdConsentInfo info) {
        this.info = info;
    }

    public Object get() {
        return info;
    }
}
