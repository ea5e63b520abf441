/*
 * Receives a value together with a SuspendContinuation and returns an Object.
 */
package unnamed;

public interface Emitter {
    Object emit(Object value, SuspendContinuation continuation);
}
