/*
 * Forwards a settings row's click to the row model through the view holder. The holder's item is
 * read when the click happens, not when the listener is made.
 */
package unnamed;

import android.view.View;

/** Kind 6: a click on a settings row runs that row's click. */
public final class ClickDispatcher implements View.OnClickListener {
    public final SettingsItemViewHolder holder;
    public final byte kind;

    public ClickDispatcher(SettingsItemViewHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        holder.model.click(holder.item);
    }
}
