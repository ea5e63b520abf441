/*
 * Two-argument function contract: takes two objects, returns one object.
 */
package unnamed;

public interface BinaryInvoker extends BaseFunction {
    Object invoke(Object p1, Object p2);
}
