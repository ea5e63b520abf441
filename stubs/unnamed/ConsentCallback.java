// Stand-in for the consent SDK's parameters of a consent update request.
package unnamed;

public final class ConsentCallback {
    public final byte kind;

    public ConsentCallback(byte kind) {
        this.kind = kind;
    }
}
