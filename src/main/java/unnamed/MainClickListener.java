/*
 * Handles taps on the main screen by kind. Kind 1 opens settings, kind 2 is a tap on the clock
 * that either unfreezes the screen or runs the configured tap action, and every other kind opens
 * the time server dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import garvino.atomicclock.App;
import garvino.atomicclock.MainActivity;
import garvino.atomicclock.R;
import garvino.atomicclock.SettingsActivity;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final byte kind;

    public MainClickListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MainActivity a = activity;
        switch (kind) {
            case 1:
                // The FAB opens the settings screen.
                a.startActivity(new Intent(a, SettingsActivity.class));
                break;
            // tapAction is stored as a string holding the action index, and its default "0" is
            // passed to handleMenuAction as 0.
            case 2:
                // A tap on a frozen screen unfreezes it; otherwise it runs the tapAction setting.
                if (a.screenFrozen) a.handleMenuAction(1);
                else a.handleMenuAction(Integer.parseInt(App.preferences.getString("tapAction", "0")));
                break;
            default:
                // The info panel opens the time server dialog; updateDialogTime fills in and
                // keeps updating its message.
                a.activeDialog = new MaterialAlertDialogBuilder(a)
                        .setMessage("")
                        .setPositiveButton(R.string.Ok, null)
                        .show();
                // activeDialog has to be assigned first, because updateDialogTime writes into it.
                // The status tick then calls it every second while the dialog is open.
                a.updateDialogTime();
                break;
        }
    }
}
