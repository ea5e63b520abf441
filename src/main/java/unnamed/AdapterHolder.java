/*
 * RecyclerView adapter for the settings list. It copies the given rows, makes one kind of row
 * view, and binds each view to the fragment and its row.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The settings list's adapter; items holds the rows shown, in order. */
public final class AdapterHolder extends RecyclerView.Adapter<SettingsItemViewHolder> {
    public final SettingsBaseFragment fragment;
    public final ArrayList items;

    public AdapterHolder(SettingsBaseFragment fragment, List items) {
        this.fragment = fragment;
        // Copied, so later changes to the caller's list don't reach the adapter.
        this.items = new ArrayList(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SettingsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new SettingsItemViewHolder(SettingsItemViewHolder.createLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(SettingsItemViewHolder holder, int position) {
        // Every entry must be a PreferenceRow, or this cast throws.
        holder.bind(fragment, (PreferenceRow) items.get(position));
    }

    /** Redraws the row if it is shown. */
    public void refresh(Object row) {
        // indexOf compares with equals, and a row that isn't in the list (index -1) is skipped.
        int index = items.indexOf(row);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }
}
