/*
 * A fixed-size grid adapter for the style picker. Each cell is a position, and
 * ClockUtils.bindClockItem draws it as a face or a hand style depending on isFace. context and
 * isFace must be set before the grid asks for views.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** The picker's grid: every clock face (0-32) or hand style (0-12), drawn by ClockUtils.bindClockItem. */
public final class ClockStyleAdapter extends BaseAdapter {
    public Context context;
    public boolean isFace;

    @Override
    public int getCount() {
        return isFace ? 33 : 13;
    }

    @Override
    public Object getItem(int position) {
        // The item is its own position, which is also the style index handed to bindClockItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return ClockUtils.bindClockItem(position, context, convertView, isFace);
    }
}
