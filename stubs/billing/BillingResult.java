/*
 * Stand-in for the billing library's BillingResult: the response code of a billing call
 * (0 OK, 1 cancelled by the user). The library's own class, copied into
 * src/main/java/unnamed/BillingResult.java, stays out of the build with the rest of the library.
 */
package billing;

public final class BillingResult {
    /**
     * Only the code is kept; the library's BillingResult also carries a debug message.
     */
    public final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
