/*
 * Stand-in for the billing library's Purchase: the bought pro version.
 */
package billing;

public final class Purchase {
}
