/*
 * Single-method contract that turns a Continuation into an untyped result.
 */
package unnamed;

public interface Transformer {
    Object transform(Continuation continuation);
}
