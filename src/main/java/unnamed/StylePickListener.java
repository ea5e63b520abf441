/*
 * One listener serves both the face picker and the hand picker. isFace picks the preference key,
 * and the tapped grid position is stored as the style index.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import garvino.atomicclock.App;

/** Stores the clock face or hand style tapped in the picker's grid and redraws the row's preview. */
public final class StylePickListener implements AdapterView.OnItemClickListener {
    public final ClockSettingsFragment owner;
    public final boolean isFace;
    public final ClockRequest item;
    public final AlertDialog dialog;

    public StylePickListener(ClockSettingsFragment owner, boolean isFace, ClockRequest item, AlertDialog dialog) {
        this.owner = owner;
        this.isFace = isFace;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // position is stored unchanged, so grid order must match the style indices the clock
        // reads. For example, tapping the third cell stores 2.
        App.preferences.edit().putInt(isFace ? "chosenClockFaceStyle" : "chosenClockHandStyle", position).apply();
        owner.adapter.refresh(item);
        // Dismissing comes last, after the choice is saved and the row's preview has been asked to
        // redraw.
        dialog.dismiss();
    }
}
