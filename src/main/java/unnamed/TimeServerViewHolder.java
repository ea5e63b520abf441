/*
 * Builds each server row in code as a horizontal LinearLayout. The row holds a radio button that
 * takes the spare width, then a borderless remove button. Both buttons get a
 * TimeServerClickListener bound to this holder: kind 0 for the radio button and kind 1 for remove.
 * Through the holder, the listener reaches the row and its fragment.
 */
package unnamed;

import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import garvino.atomicclock.R;

/** A time server row: the server, checked when it is the current one, and a button that removes it. */
public final class TimeServerViewHolder extends RecyclerView.ViewHolder {
    public final TimeServerListFragment fragment;
    public final MaterialRadioButton textView;

    public TimeServerViewHolder(TimeServerListFragment fragment, LinearLayout row) {
        super(row);
        this.fragment = fragment;
        // A RecyclerView child needs RecyclerView's own LayoutParams: full width, with the height
        // fitted to the content.
        row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp is turned into pixels for the screen density and applied as left and right padding
        // only.
        int padding = ClockUtils.dpToPx(16);
        row.setPadding(padding, 0, padding, 0);

        textView = new MaterialRadioButton(row.getContext());
        textView.setOnClickListener(new TimeServerClickListener(this, (byte) 0));
        // Width 0 with weight 1 gives the radio button all the width the remove button leaves; -2
        // is WRAP_CONTENT for the height.
        row.addView(textView, new LinearLayout.LayoutParams(0, -2, 1f));

        MaterialButton remove = new MaterialButton(row.getContext(), null, R.attr.borderlessButtonStyle);
        remove.setText(R.string.Remove);
        remove.setOnClickListener(new TimeServerClickListener(this, (byte) 1));
        // The remove button is added last with default parameters, so it sits at its natural size
        // on the right.
        row.addView(remove);
    }
}
