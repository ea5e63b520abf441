package unnamed;

import java.util.regex.Pattern;

/**
 * Loading this class compiles the pattern once; index is always 0.
 */
public abstract class PlaceholderPattern {
    public static final int index;

    static {
        index = 0;
        // The compiled pattern is not kept.
        Pattern.compile("\\$\\{(.*?)\\}");
    }
}
