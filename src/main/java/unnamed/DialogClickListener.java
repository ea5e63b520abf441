/*
 * Handles dialog and view clicks. Which fields are set decides the effect. With no activity, a
 * dialog click always shows the pro dialog, whatever the action byte. With an activity, action 0
 * opens the developer page, 1 rates the app, and any other value passes the clicked item to
 * handleMenuAction. Only the ProVersionDialog constructor sets the dialog that a view click
 * dismisses.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import garvino.atomicclock.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final MainActivity activity;
    public final ProVersionDialog proVersionDialog;
    public final byte action;

    public DialogClickListener(MainActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
        this.proVersionDialog = null;
    }

    /** The pro locked dialog's Yes: opens the pro version dialog. */
    public DialogClickListener(byte action) {
        this((MainActivity) null, action);
    }

    /** Kind 5: the pro version dialog's close button. */
    public DialogClickListener(ProVersionDialog proVersionDialog, byte action) {
        this.action = action;
        this.activity = null;
        this.proVersionDialog = proVersionDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity a = activity;
        byte action = this.action;
        // Both the byte-only constructor and the ProVersionDialog constructor leave activity null,
        // so action is never read on this path.
        if (a == null) {
            ClockUtils.showProDialog();
            return;
        }
        switch (action) {
            case 0:
                ClockUtils.openDeveloperPage(a);
                break;
            case 1:
                ClockUtils.rateApp(a);
                break;
            default:
                // which is the button or list index that DialogInterface reports for the click.
                a.handleMenuAction(which);
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        proVersionDialog.dismiss();
    }
}
