// Stand-in for the consent SDK's parameters of a consent update request.
package unnamed;

public final class ConsentCallback {
    public ConsentCallback(byte kind) {
    }
}
