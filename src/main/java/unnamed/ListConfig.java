/*
 * Configuration record that adds a style, an item list, a format and an enabled flag to the nine
 * values kept by ConfigBase. The getters expose those four fields through ListConfigSpec. The
 * constructor passes the shared values to the superclass first and then sets the four fields once;
 * nothing changes them later.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class ListConfig extends ConfigBase implements ListConfigSpec {
    public final ConfigStyle style;
    /**
     * Stored as the reference passed to the constructor; this class makes no copy, so whoever
     * shares the list sees later changes to it.
     */
    public final List items;
    public final ConfigFormat format;
    public final boolean enabled;

    @Override
    public final List getItems() {
        return items;
    }

    @Override
    public final ConfigFormat getFormat() {
        return format;
    }

    @Override
    public final ConfigStyle getStyle() {
        return style;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    public ListConfig(String text, LinkedHashSet flags, String rawText, LinkedHashMap annotations, Bundle parsedTag, HashSet links, HashSet bullets, LinkedHashMap urls, String initialCaps, ConfigStyle style, List items, ConfigFormat format, boolean enabled) {
        // The first nine arguments go unchanged to ConfigBase in the same order.
        super(text, flags, rawText, annotations, parsedTag, links, bullets, urls, initialCaps);
        this.style = style;
        this.items = items;
        this.format = format;
        this.enabled = enabled;
    }
}
