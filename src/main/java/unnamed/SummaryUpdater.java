/*
 * A Function that maps a settings row to its summary text, with kind choosing where the text comes
 * from. Kinds 0 to 2 ignore the row argument, so they accept null.
 */
package unnamed;

import java.util.function.Function;

import garvino.atomicclock.App;

/** A row's summary: kind 0 the time server, 1 the date format, 2 the font, 3 the colour's opacity. */
public final class SummaryUpdater implements Function {
    public final SettingsBaseFragment owner;
    public final byte kind;

    public SummaryUpdater(byte kind) {
        this(null, kind);
    }

    public SummaryUpdater(SettingsBaseFragment owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object row) {
        // owner is not read in any branch, so the one-argument constructor works for every kind.
        switch (kind) {
            case 0:
                return ClockUtils.getTimeServer();
            case 1:
                // Falls back to dd/MM/yyyy when no format has been stored.
                return App.preferences.getString("dateFormat", "dd/MM/yyyy");
            case 2:
                // trim() drops the "\0" that marks the default font
                return App.preferences.getString("font", ClockUtils.fontNames[0]).trim();
            default:
                // Any kind other than 0 to 2 ends here and casts the row. Such a kind therefore
                // needs a real PreferenceRow that has a key.
                return SettingsBaseFragment.formatAlphaPercent(((PreferenceRow) row).key);
        }
    }
}
