/*
 * Stand-in for the Play billing client (the app's billingClient). It is not a store: it answers
 * unpaid. The purchase query finds no purchase, the product query finds no product and a
 * purchase attempt ends cancelled by the user. Only a test's own call of buyProVersionForTest()
 * makes it report the bought pro version.
 */
package billing;

import android.app.Activity;

import java.util.ArrayList;

import garvino.atomicclock.App;

import unnamed.CallbackDispatcher;
import unnamed.ResultDispatcher;

public final class BillingClientCore {
    private final App listener;
    private final ArrayList<Purchase> purchases = new ArrayList<>();

    public BillingClientCore(App listener) {
        this.listener = listener;
    }

    public void queryPurchases(ResultDispatcher callback) {
        // Answers at once, before this call returns, unlike the billing library's queries, which
        // deliver their results asynchronously.
        callback.launchPurchase(new BillingResult(0), new ArrayList<>(purchases));
    }

    public void queryProducts(QueryParams query, CallbackDispatcher callback) {
        callback.onProductsResult(new BillingResult(0), new ArrayList<>());
    }

    /** The attempt ends as if the user cancelled it (response code 1): nothing is bought. */
    public void launchBillingFlow(Activity activity, ProductConfig product) {
        listener.handlePurchases(new BillingResult(1), null);
    }

    /** For tests only: from now on the purchase query reports the pro version as bought. */
    public void buyProVersionForTest() {
        purchases.add(new Purchase());
    }
}
