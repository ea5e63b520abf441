/*
 * Single-method contract turning a RequestConfig into a ResultHolder.
 */
package unnamed;

public abstract interface RequestHandler {
   ResultHolder handle(RequestConfig config);
}
