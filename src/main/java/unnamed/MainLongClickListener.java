/*
 * Long-pressing the clock lists the tap actions from R.array.tapAction_names. A
 * DialogClickListener of kind 2 handles the picked entry.
 */
package unnamed;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import garvino.atomicclock.MainActivity;
import garvino.atomicclock.R;

public final class MainLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;

    public MainLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /** Lists the tap actions; the chosen index goes to handleMenuAction. */
    @Override
    public final boolean onLongClick(View view) {
        new MaterialAlertDialogBuilder(activity)
                .setItems(R.array.tapAction_names, new DialogClickListener(activity, (byte) 2))
                .show();
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
