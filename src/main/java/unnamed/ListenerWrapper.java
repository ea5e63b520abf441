/*
 * Builder over a lite message that adds nothing to its base.
 */
package unnamed;

public final class ListenerWrapper extends GeneratedBuilderLite {
    public ListenerWrapper(LiteMessage base) {
        super(base);
    }
}
