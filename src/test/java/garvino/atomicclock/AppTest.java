/*
 * Tests of App start-up. They cover preferences seeded on a fresh install from the system
 * 12/24-hour setting, values kept on a later start, and the theme setting applied to activities.
 * freshStart wipes the app preferences and the marker file that records that XML defaults were
 * set. It then sets the system clock format and runs onCreate as on a new install.
 */
package garvino.atomicclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** Starts the app again on a fresh install with the system's clock in the given format. */
    private static void freshStart(String clock) {
        // commit rather than apply, so the clears are written before onCreate reads them.
        App.preferences.edit().clear().commit();
        // Clearing this marker file lets the XML defaults be written again; clearing only the main
        // file would leave them unset.
        App.instance.getSharedPreferences("_has_set_default_values", 0).edit().clear().commit();
        // The tests expect "24" to seed timeFormat "0" and "12" to seed "1".
        Settings.System.putString(App.instance.getContentResolver(), Settings.System.TIME_12_24, clock);
        App.instance.onCreate();
    }

    private static boolean lightTheme(String theme) {
        App.preferences.edit().putString("theme", theme).commit();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.isLightTheme, value, true);
        // isLightTheme resolves to nonzero data for a light theme and zero for a dark one.
        return value.data != 0;
    }

    @Test
    public void firstStartSeedsPreferencesFromA24HourSystem() {
        freshStart("24");
        assertEquals("0", App.preferences.getString("timeFormat", null));
        assertEquals(4, App.preferences.getInt("lastStartupPromptId", 0));
        // the XML defaults the screens read
        assertTrue(App.preferences.getBoolean("showVisualClock", false));
        assertEquals("2", App.preferences.getString("milliseconds", null));
    }

    @Test
    public void firstStartSeedsTwelveHourFormatAndKeepsItOnTheNextStart() {
        freshStart("12");
        assertEquals("1", App.preferences.getString("timeFormat", null));
        // 23 is a value a fresh start does not give, so the second onCreate is shown to leave
        // stored values alone.
        App.preferences.edit().putInt("lastStartupPromptId", 23).commit();
        App.instance.onCreate();
        assertEquals("1", App.preferences.getString("timeFormat", null));
        assertEquals(23, App.preferences.getInt("lastStartupPromptId", 0));
    }

    @Test
    public void eachActivityGetsTheThemeOfTheSetting() {
        // Theme "0" gives a light activity theme and "1" a dark one.
        assertTrue(lightTheme("0"));
        assertFalse(lightTheme("1"));
    }
}
