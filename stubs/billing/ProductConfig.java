/*
 * Stand-in for the billing library's product details of the pro version (App.productConfig).
 * The billing stand-in lists no product, so it never makes one.
 */
package billing;

public final class ProductConfig {
    public ProVersionInfo proVersionInfo;

    public ProVersionInfo getProVersionInfo() {
        return proVersionInfo;
    }
}
