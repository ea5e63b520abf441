/*
 * Copies the checked state of the item captured at construction into the enabled flag of whatever
 * row is passed in. kind is stored, but accept does not branch on it.
 */
package unnamed;

import java.util.function.Consumer;

/** Enables the other clock switch only while this one is on (kind 0: visual row, 1: digital row). */
public final class ToggleCallback implements Consumer {
    public final PreferenceItem item;
    public final byte kind;

    public ToggleCallback(PreferenceItem item, byte kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void accept(Object row) {
        ((PreferenceRow) row).enabled = item.checked;
    }
}
