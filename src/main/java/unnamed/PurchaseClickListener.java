/*
 * Handles the two purchase buttons by kind. Kind 0 opens the pro version dialog, and any other
 * kind launches the billing flow.
 */
package unnamed;

import android.view.View;

import garvino.atomicclock.App;

public final class PurchaseClickListener implements View.OnClickListener {
    public final byte kind;

    public PurchaseClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: // the remove-ads banner on the main screen shows the pro version
                ClockUtils.showProDialog();
                return;
            default: // the pro version dialog's buy button starts the purchase
                // The product comes from App.productConfig, which CallbackDispatcher fills from
                // the product query answer.
                App.instance.billingClient.launchBillingFlow(App.instance.getCurrentActivity(), App.productConfig);
        }
    }
}
