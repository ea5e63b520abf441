/*
 * Stand-in for the billing library's one-time purchase offer of the pro version: its price as
 * the store formats it.
 */
package billing;

public final class ProVersionInfo {
    public String price;
}
