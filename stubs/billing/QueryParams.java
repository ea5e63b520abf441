/*
 * Stand-in for the billing library's product details query parameters: the products asked for.
 */
package billing;

import java.util.List;

public final class QueryParams {
    public QueryParams(List products) {
    }
}
