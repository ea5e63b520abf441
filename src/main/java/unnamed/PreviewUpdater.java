/*
 * Builds a row's end widget, with the kind chosen at construction. It needs the owning fragment to
 * be attached, because each case calls requireContext.
 */
package unnamed;

import java.util.function.Function;

/** A row's widget: kind 3 the colour swatch, 4 the clock face preview, 5 the clock hand preview. */
public final class PreviewUpdater implements Function {
    public final SettingsBaseFragment owner;
    public final byte kind;

    public PreviewUpdater(SettingsBaseFragment owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object row) {
        switch (kind) {
            case 3:
                // The row's key picks the stored colour the swatch shows.
                return SettingsBaseFragment.createColorSwatch(owner.requireContext(), ((PreferenceRow) row).key);
            case 4:
                return ClockSettingsFragment.createPreviewIcon(owner.requireContext(), true);
            // Any kind other than 3 or 4 gives the hand preview.
            default:
                return ClockSettingsFragment.createPreviewIcon(owner.requireContext(), false);
        }
    }
}
