/*
 * At class load, builds an array indexed by ConsoleMessage.MessageLevel ordinal that holds ERROR
 * as 1, WARNING as 2 and DEBUG as 3, and every other level as 0.
 */
package unnamed;

import android.webkit.ConsoleMessage;

// Maps console message levels to the indices used by switch statements
public abstract class MessageLevelSwitchMap {
    public static final int[] $SwitchMap$android$webkit$ConsoleMessage$MessageLevel;

    static {
        int[] levels = new int[ConsoleMessage.MessageLevel.values().length];
        // Each entry has its own try, so a level missing at runtime (NoSuchFieldError) leaves its
        // slot 0 without skipping the rest.
        try {
            levels[ConsoleMessage.MessageLevel.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            levels[ConsoleMessage.MessageLevel.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            levels[ConsoleMessage.MessageLevel.DEBUG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$webkit$ConsoleMessage$MessageLevel = levels;
    }
}
