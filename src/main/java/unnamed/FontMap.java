package unnamed;

import java.util.LinkedHashMap;

/**
 * Font names mapped to their FontEntry, kept in the order they were added.
 */
public final class FontMap extends LinkedHashMap<String, FontEntry> {
}
