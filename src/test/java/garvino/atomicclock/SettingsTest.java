/*
 * Robolectric checks of the clock settings list (ClockSettingsFragment). openSettings goes the
 * user's way: the main screen's floating button, then the intent it starts, then the settings
 * fragment in android.R.id.content. click lays the RecyclerView out and taps the row's real view,
 * and choose picks a list entry and returns whichever dialog is newest afterwards. The tests read
 * results from App.preferences, the rows, and a MainActivity built afterwards that loads the
 * stored settings.
 */
package garvino.atomicclock;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ClockRequest;
import unnamed.ClockSettingsFragment;
import unnamed.ColorPickerDialog;
import unnamed.NameMatchPredicate;
import unnamed.PreferenceChoiceListener;
import unnamed.PreferenceRow;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        // Static flags outlive a test; no server answers on the discard port.
        MainActivity.noResponseShown = true;
        // apply writes the in-memory preferences at once, so the activities built later already
        // read this server.
        App.preferences.edit().putString("timeserver", "localhost:9").apply();
    }

    private static ClockSettingsFragment openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.fab.performClick();
        // The intent is taken from the shadow, not launched, so the settings activity is built by
        // hand with that same intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        return (ClockSettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static PreferenceRow row(ClockSettingsFragment fragment, String key) {
        // Rows are matched by key in the full items list; get() throws if there is no such row.
        return fragment.items.stream().filter(new NameMatchPredicate(key)).findFirst().get();
    }

    /** Clicks the row's view as the list shows it. */
    private static void click(ClockSettingsFragment fragment, String key) {
        RecyclerView list = fragment.requireView().findViewById(android.R.id.list);
        int position = fragment.adapter.items.indexOf(row(fragment, key));
        list.scrollToPosition(position);
        // Without an exact measure and layout the RecyclerView creates no views, and
        // findViewHolderForAdapterPosition would give null; scrolling first makes sure the row at
        // that position gets a holder.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog choose(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
        // If the pick opened another dialog, such as the locked prompt, this returns that new
        // dialog rather than the list.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void fabOpensSettingsWithItsRows() {
        ClockSettingsFragment fragment = openSettings();
        RecyclerView list = fragment.requireView().findViewById(android.R.id.list);
        assertTrue(list.getChildCount() > 0);
        for (String key : new String[] {"removeAds", "timeserver", "timeZone", "dateFormat", "clockFace", "font", "theme",
                "clockColor", "showWeekday", "gtsFrequency", "tapAction", "about"}) {
            // The key is the failure message, so a missing row is named; row itself throws first
            // if the key is not in items at all.
            assertTrue(key, fragment.adapter.items.contains(row(fragment, key)));
        }
    }

    @Test
    public void switchChoiceAndColourAreStoredAndShownOnNextStart() {
        ClockSettingsFragment fragment = openSettings();
        click(fragment, "showVisualClock");
        click(fragment, "timeFormat");
        // Entry 1 of the time format list is the 12-hour format, as the summary check shows.
        choose(1);
        click(fragment, "clockColor");
        ColorPickerDialog picker = (ColorPickerDialog) fragment.getChildFragmentManager().findFragmentByTag("clockColor");
        // Moving the brightness slider stores the colour at once, with no confirm step, so it can
        // be read right away.
        picker.brightnessSlider.setValue(50);
        int color = App.preferences.getInt("clockColor", 0);
        assertEquals("12-hour", row(fragment, "timeFormat").getSummary());
        // A new MainActivity reads what the steps above stored: the visual clock switch was turned
        // off, so the analog clock is GONE, and 12-hour mode is on.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.analogClock.getVisibility());
        assertFalse(main.use24HourFormat);
        // The stored colour must differ from opaque white, so the slider really changed it, and
        // the digital clock must use it.
        assertTrue(color != 0xffffffff);
        assertEquals(color, main.digitalClock.getCurrentTextColor());
    }

    @Test
    public void clockSwitchesCannotBothBeOff() {
        ClockSettingsFragment fragment = openSettings();
        click(fragment, "showDigitalClock");
        assertFalse(App.preferences.getBoolean("showDigitalClock", true));
        // Turning the digital clock off disables the visual clock row, so the last visible clock
        // cannot be switched off too; turning it back on enables it again.
        assertFalse(row(fragment, "showVisualClock").enabled);
        click(fragment, "showDigitalClock");
        assertTrue(row(fragment, "showVisualClock").enabled);
    }

    @Test
    public void proTapActionWithoutProIsLocked() {
        ClockSettingsFragment fragment = openSettings();
        click(fragment, "tapAction");
        // Entry 4 needs the pro version, so the newest dialog is the ImSorry prompt and the stored
        // value stays "0", shown as "Hide menu".
        AlertDialog locked = choose(4);
        assertEquals(fragment.getString(R.string.ImSorry), ((TextView) locked.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("0", App.preferences.getString("tapAction", null));
        assertEquals("Hide menu", row(fragment, "tapAction").getSummary());
    }

    @Test
    public void datePatternIsCheckedBeforeItIsStored() {
        ClockSettingsFragment fragment = openSettings();
        ClockRequest item = (ClockRequest) row(fragment, "dateFormat");
        TextInputEditText input = new TextInputEditText(fragment.requireContext());
        input.setText("qqq");
        // The listener is called directly with -1, which is DialogInterface.BUTTON_POSITIVE,
        // standing for the dialog's OK.
        new PreferenceChoiceListener(fragment, input, item).onClick(null, -1);
        assertEquals(fragment.getString(R.string.InvalidDateFormat), ShadowToast.getTextOfLatestToast());
        // The invalid pattern only raises a toast; the row still shows the default "dd/MM/yyyy".
        assertEquals("dd/MM/yyyy", item.getSummary());
        input.setText("yyyy-mm-dd");
        new PreferenceChoiceListener(fragment, input, item).onClick(null, -1);
        // The accepted pattern is stored with mm rewritten as MM.
        assertEquals("yyyy-MM-dd", App.preferences.getString("dateFormat", null));
    }

    @Test
    public void themeChoiceSetsNightMode() {
        ClockSettingsFragment fragment = openSettings();
        click(fragment, "theme");
        choose(1);
        assertEquals("1", App.preferences.getString("theme", null));
        // Entry 1 stores "1" and switches the app to night mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The default night mode is static and would carry into later tests, so it is put back to
        // follow the system.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
