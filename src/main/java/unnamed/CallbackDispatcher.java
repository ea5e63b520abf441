/*
 * Receives the billing library's answer to the product query and keeps the first product in
 * App.productConfig, where PurchaseClickListener later reads it to start a purchase.
 */
package unnamed;

import java.util.List;

import billing.BillingResult;
import billing.ProductConfig;

import garvino.atomicclock.App;

public final class CallbackDispatcher {
    public final byte kind;

    public CallbackDispatcher(byte kind) {
        this.kind = kind;
    }

    // Kind 17, the only one the code makes: the answer to the product query. The pro version is
    // the one product asked for; without an answer the price stays unknown.
    public final void onProductsResult(BillingResult result, List products) {
        // An empty list leaves App.productConfig as it was, and the result code is not checked
        // here.
        if (!products.isEmpty()) App.productConfig = (ProductConfig) products.get(0);
    }
}
