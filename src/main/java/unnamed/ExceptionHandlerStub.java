/*
 * ResultBase subtype whose setFailure override throws on every call.
 */
package unnamed;

public final class ExceptionHandlerStub extends ResultBase {
    @Override
    public final boolean setFailure(Throwable e) {
        throw null;
    }
}
