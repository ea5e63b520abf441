/*
 * Robolectric checks of the preference-library settings screen (SettingsFragment). setUp attaches
 * a fresh SettingsFragment to a bare activity. open and enterDateFormat drive its dialog rows by
 * clicking a preference, running the main looper and finding the dialog fragment under the
 * preference key. The tests then read the stored values through App.preferences or the row
 * summaries.
 */
package garvino.atomicclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.preference.SwitchPreferenceCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import common.DateFormatDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class OldSettingsTest {
    private SettingsFragment fragment;

    @Before
    public void setUp() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new SettingsFragment();
        // commitNow attaches the fragment at once, so findPreference works as soon as setUp
        // returns; a plain commit would leave the preference screen unbuilt until the looper ran.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /**
     * The click only posts the dialog; idling the main looper lets the fragment transaction run.
     * The lookup relies on the dialog being tagged with the preference key, and gives null
     * otherwise.
     */
    private DialogFragment open(String key) {
        fragment.findPreference(key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) fragment.getParentFragmentManager().findFragmentByTag(key);
    }

    private void enterDateFormat(String pattern) {
        DateFormatDialogFragment dateFormat = (DateFormatDialogFragment) open("dateFormat");
        dateFormat.editText.setText(pattern);
        ((AlertDialog) dateFormat.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clockSwitchesKeepEachOtherEnabled() {
        SwitchPreferenceCompat visual = fragment.findPreference("showVisualClock");
        SwitchPreferenceCompat digital = fragment.findPreference("showDigitalClock");
        assertTrue(visual.isEnabled());
        digital.performClick();
        // The fallback is true, so reading false proves the click stored the switch off, not just
        // left it unset.
        assertFalse(App.preferences.getBoolean("showDigitalClock", true));
        assertFalse(visual.isEnabled());
        digital.performClick();
        assertTrue(visual.isEnabled());
    }

    @Test
    public void fontDateFormatAndColourRowsOpenTheirDialogs() {
        AlertDialog fonts = (AlertDialog) open("font").getDialog();
        assertTrue(fonts.isShowing());
        // Position 4 is the font entry this test expects to be refused, so the newest dialog
        // should be the ImSorry one.
        fonts.getListView().performItemClick(null, 4, 4);
        shadowOf(Looper.getMainLooper()).idle();
        TextView locked = ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle);
        assertEquals(fragment.getString(R.string.ImSorry), locked.getText().toString());
        // Still null, so the refused font was never stored.
        assertNull(App.preferences.getString("font", null));
        assertTrue(open("clockColor").getDialog().isShowing());
        enterDateFormat("qqq");
        assertEquals(fragment.getString(R.string.InvalidDateFormat), ShadowToast.getTextOfLatestToast());
        assertNull(App.preferences.getString("dateFormat", null));
        enterDateFormat("yyyy-mm-dd");
        // The lower-case mm comes back as MM in the summary, so the pattern is rewritten before it
        // is shown; "qqq" above was refused and left dateFormat unset.
        assertEquals("yyyy-MM-dd", fragment.findPreference("dateFormat").getSummary());
    }
}
