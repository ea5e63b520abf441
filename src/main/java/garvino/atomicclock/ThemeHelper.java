/*
 * Maps the stored theme setting to a style resource; App applies it to each activity as the
 * activity is created.
 */
package garvino.atomicclock;

import android.content.Context;

/**
 * The theme for each activity from the "theme" setting: "0" and "3" light, "1" and "2" dark, any
 * other value follows the system, as ClockUtils.applyNightMode reads it.
 */
public final class ThemeHelper {

    public static int getTheme(Context context) {
        // "0" is the default when nothing is stored, so a new install starts with the light theme.
        return switch (App.preferences.getString("theme", "0")) {
            case "0", "3" -> R.style.MyTheme_Light;
            case "1", "2" -> R.style.MyTheme_Dark;
            default -> R.style.MyTheme;
        };
    }
}
