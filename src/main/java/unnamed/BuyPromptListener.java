/*
 * A dialog click listener that ignores the dialog, the button and its own kind field, and always
 * hands off to ClockUtils.showProDialog.
 */
package unnamed;

import android.content.DialogInterface;

/** Kind 0: the buy prompt's OK opens the pro version dialog. */
public final class BuyPromptListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public BuyPromptListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ClockUtils.showProDialog();
    }
}
