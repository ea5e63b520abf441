/*
 * A Consumer whose action is chosen by kind. Only kinds 1 and 2 use the argument, so any other
 * kind accepts null and shows the pro dialog.
 */
package unnamed;

import java.util.function.Consumer;

/** Kind 1 hides the row, 2 stores a list choice, 3 opens the pro version dialog. */
public final class SettingsCallback implements Consumer {
    public final SettingsBaseFragment owner;
    public final byte kind;

    public SettingsCallback(byte kind) {
        this(null, kind);
    }

    public SettingsCallback(SettingsBaseFragment owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void accept(Object arg) {
        // owner is never read in any branch, so the constructor that passes null serves every
        // kind.
        switch (kind) {
            case 1:
                ((PreferenceRow) arg).visible = false;
                break;
            case 2:
                // Kind 2 needs a ClockPreference argument, which goes to the static
                // resetPreference.
                SettingsBaseFragment.resetPreference((ClockPreference) arg);
                break;
            default:
                ClockUtils.showProDialog();
        }
    }
}
