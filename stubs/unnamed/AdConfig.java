// Stand-in for the ads SDK's banner request.
package unnamed;

public final class AdConfig {
    public final AdSize adSize;

    public AdConfig(AdSize adSize) {
        this.adSize = adSize;
    }
}
