/*
 * An immutable record for one font choice. Either a font resource or a system typeface supplies
 * the glyphs, and an optional widget layout goes with it.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * A font resource (0 for none), a widget layout (0 for none) and a system typeface (null for a
 * font resource).
 */
public final class FontEntry {
    public final int fontRes;
    public final int layoutRes;
    public final Typeface typeface;

    public FontEntry(int fontRes, int layoutRes, Typeface typeface) {
        this.fontRes = fontRes;
        this.layoutRes = layoutRes;
        this.typeface = typeface;
    }
}
