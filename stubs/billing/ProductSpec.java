/*
 * Stand-in for the billing library's product entry of a product details query: the pro version,
 * an in-app product.
 */
package billing;

public final class ProductSpec {
}
