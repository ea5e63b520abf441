/*
 * A RecyclerView adapter that draws one radio-button row per server string in items. It checks the
 * row whose text equals the current time server. fragment and items are public fields with no
 * constructor, so both must be set before the list asks for a count or a holder.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The time server list's adapter; items holds the servers shown, sorted. */
public final class TimeServerAdapter extends RecyclerView.Adapter<TimeServerViewHolder> {
    public TimeServerListFragment fragment;
    public ArrayList<String> items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TimeServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeServerViewHolder(fragment, new LinearLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(TimeServerViewHolder holder, int position) {
        String server = items.get(position);
        holder.textView.setText(server);
        // The compare uses equals, so only an exact string match is checked. With no duplicates in
        // items, at most one row is checked.
        holder.textView.setChecked(server.equals(ClockUtils.getTimeServer()));
    }
}
