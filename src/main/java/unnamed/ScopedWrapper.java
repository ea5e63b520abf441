/*
 * WrapperBase subtype that adds no behaviour and only forwards its WrapperSource to the base.
 */
package unnamed;

public final class ScopedWrapper extends WrapperBase {
    public ScopedWrapper(WrapperSource message) {
        super(message);
    }
}
