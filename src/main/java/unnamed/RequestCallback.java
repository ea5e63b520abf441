/*
 * A marker object that carries one kind byte, set once when it is constructed.
 */
package unnamed;

// The consent update's failure listener (kind 6): after a failed update no banner is requested.
public final class RequestCallback {
    public final byte kind;

    public RequestCallback(byte kind) {
        this.kind = kind;
    }
}
