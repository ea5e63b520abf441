/*
 * Saves a switch row's checked flag under the row's own key, then redraws that row through the
 * owning fragment's adapter.
 */
package unnamed;

import java.util.function.Consumer;

import garvino.atomicclock.App;

/** Kind 0: stores a switch row's state under its key and redraws the row. */
public final class SwitchToggleListener implements Consumer {
    public final SettingsBaseFragment owner;
    public final byte kind;

    public SwitchToggleListener(SettingsBaseFragment owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void accept(Object arg) {
        PreferenceItem item = (PreferenceItem) arg;
        // Writes item.checked as it is, without flipping it. The caller must set the flag to its
        // new state before calling accept.
        App.preferences.edit().putBoolean(item.key, item.checked).apply();
        owner.adapter.refresh(item);
    }
}
