/*
 * A PreferenceRow subtype that hands its key, title and icon to the superclass, in the order that
 * constructor expects.
 */
package unnamed;

/** A group title in the settings list; a separator line is drawn above it. */
public final class SectionHeader extends PreferenceRow {
    public SectionHeader(String key, int iconRes, String title) {
        super(key, title, iconRes);
    }
}
