/*
 * Handles a click from the edit dialog. It removes the item's key from the shared preferences,
 * then asks the owner fragment's adapter to redraw that item. The row then reads the default
 * again.
 */
package unnamed;

import android.content.DialogInterface;

import garvino.atomicclock.App;

/** Kind 0: the edit dialog's reset button drops the stored value, so the default shows again. */
public final class ResetClickListener implements DialogInterface.OnClickListener {
    public final SettingsBaseFragment owner;
    public final ClockRequest item;
    public final byte kind;

    public ResetClickListener(SettingsBaseFragment owner, ClockRequest item, byte kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // apply updates the in-memory preferences at once, so refresh already sees the key gone.
        // Both onClick arguments are ignored, so any button wired to this listener resets.
        App.preferences.edit().remove(item.key).apply();
        owner.adapter.refresh(item);
    }
}
