/*
 * Builds the main settings screen from the preferences XML resource and wires its entries to
 * listeners defined elsewhere, mostly types that take this fragment plus an index. It keeps the
 * time-server entry's summary in step with storage: the fragment registers itself on
 * App.preferences while visible, unregisters in onPause, and onSharedPreferenceChanged rereads the
 * server from ClockUtils.getTimeServer. In onDisplayPreferenceDialog the font, date-format and
 * clock-colour entries get custom dialog fragments with this fragment as target, and other dialog
 * preferences fall back to the library default.
 */
package garvino.atomicclock;

import android.appwidget.AppWidgetManager;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import common.ClockStyleClickListener;
import common.ClockSwitchChangeListener;
import common.DateFormatDialogFragment;
import common.FontDialogFragment;
import common.PinWidgetClickListener;
import common.SettingsPreferenceListener;
import common.Utils;

import listeners.TimeServerChangeListener;

import unnamed.ClockSettingsFragment;
import unnamed.ClockUtils;
import unnamed.ColorPickerDialog;

/**
 * A simple {@link Fragment} subclass.
 */
public class SettingsFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {


    @Override
    public final void onStart() {
        super.onStart();
        // This registration is repeated in onResume. Registering the same listener twice with
        // SharedPreferences adds no second entry, so onSharedPreferenceChanged still runs once per
        // change.
        App.preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onResume(){
        super.onResume();

        App.preferences.registerOnSharedPreferenceChangeListener(this);
        // Repeating the check here catches a change in App.isAdsDisabled made after
        // onCreatePreferences ran while this fragment stayed alive.
        if(App.isAdsDisabled()){
            findPreference("proVersion").setVisible(false);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // While paused the fragment is unregistered, so summary updates wait until onResume
        // registers it again.
        App.preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences);

        findPreference("aboutPref").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 0));

        SwitchPreferenceCompat prefShowVC = findPreference("showVisualClock");
        SwitchPreferenceCompat prefShowDC = findPreference("showDigitalClock");
        Preference timeserverpref = findPreference("timeserver");
        Preference clockfacepref = findPreference("clockFacePref");
        Preference clockhandpref = findPreference("clockHandPref");
        Preference createwidgetpref = findPreference("createWidgetPref");

        // Pinning a widget through AppWidgetManager needs API 26, and the launcher may still not
        // support it; in both cases the entry is hidden instead of being left without a click
        // listener.
        if (Build.VERSION.SDK_INT >= 26) {
            AppWidgetManager mAppWidgetManager = requireContext().getSystemService(AppWidgetManager.class);
            if (mAppWidgetManager.isRequestPinAppWidgetSupported()) {
                createwidgetpref.setOnPreferenceClickListener(new PinWidgetClickListener(this, mAppWidgetManager));
            } else {
                createwidgetpref.setVisible(false);
            }
        } else {
            createwidgetpref.setVisible(false);
        }

        // This sets the summary once when the screen is built; later changes to the stored server
        // reach it through onSharedPreferenceChanged.
        timeserverpref.setSummary(ClockUtils.getTimeServer());
        timeserverpref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 1));
        timeserverpref.setOnPreferenceChangeListener(new TimeServerChangeListener(timeserverpref));

        // About, time server, theme, removeAds and tapAction share SettingsPreferenceListener,
        // told apart by indices 0 to 4; theme and tapAction use it as a change listener, the other
        // three as a click listener.
        findPreference("theme").setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 2));

        // Each switch is seeded from the other's checked state and gets the other switch in its listener, so
        // the pair is linked both ways. Indices 0 and 1 tell the two listeners apart.
        prefShowDC.setEnabled(prefShowVC.isChecked());
        // For example, with the visual-clock switch off, the digital-clock switch starts disabled,
        // and the next line applies the same rule the other way.
        prefShowDC.setOnPreferenceChangeListener(new ClockSwitchChangeListener(prefShowVC, 0));
        prefShowVC.setEnabled(prefShowDC.isChecked());
        prefShowVC.setOnPreferenceChangeListener(new ClockSwitchChangeListener(prefShowDC, 1));

        findPreference("removeAdsPref").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 3));

        findPreference("tapAction").setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 4));

        // Each style entry's icon is a preview rendered from the stored style number, which
        // defaults to 3 for the face and 0 for the hands; the last argument is true for the face
        // and false for the hands.
        clockfacepref.setIcon(Utils.toIcon(ClockSettingsFragment.renderClockStyle(getContext(),
                App.preferences.getInt("chosenClockFaceStyle", 3),
                null, true)));
        // Index 0 marks the face entry and 1 the hand entry, and the preference itself is passed
        // so the listener has the entry it belongs to.
        clockfacepref.setOnPreferenceClickListener(new ClockStyleClickListener(this, clockfacepref, 0));

        clockhandpref.setIcon(Utils.toIcon(ClockSettingsFragment.renderClockStyle(getContext(),
                App.preferences.getInt("chosenClockHandStyle", 0),
                null, false)));
        clockhandpref.setOnPreferenceClickListener(new ClockStyleClickListener(this, clockhandpref, 1));

        // The same check runs again in onResume.
        if (App.isAdsDisabled()) {
            findPreference("proVersion").setVisible(false);
        }
    }

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        String key = preference.getKey();

        if (key.equals("font")) {
            // The font names follow the iteration order of ClockUtils.fontConfigs.
            String[] fonts = ClockUtils.fontConfigs.keySet().toArray(new String[0]);
            // The capacity matches the two values put in, which carry the preference key and the
            // font list to FontDialogFragment.
            Bundle args = new Bundle(2);
            args.putString("key", key);
            args.putStringArray("fonts", fonts);
            FontDialogFragment fontDialog = new FontDialogFragment();
            fontDialog.setArguments(args);
            // Each of the three custom dialogs is linked back to this fragment with request code 0
            // and shown under its key as the fragment tag.
            fontDialog.setTargetFragment(this, 0);
            fontDialog.show(getParentFragmentManager(), "font");
        } else if (key.equals("dateFormat")) {
            Bundle args = new Bundle(1);
            args.putString("key", key);
            DateFormatDialogFragment dateFormatDialogFragment = new DateFormatDialogFragment();
            dateFormatDialogFragment.setArguments(args);
            dateFormatDialogFragment.setTargetFragment(this, 0);
            dateFormatDialogFragment.show(getParentFragmentManager(), "dateFormat");
        } else if (key.equals("clockColor")) {
            ColorPickerDialog colorDialog = ColorPickerDialog.newInstance(R.string.ClockColor, key);
            colorDialog.setTargetFragment(this, 0);
            colorDialog.show(getParentFragmentManager(), "clockColor");
        } else {
            // Keys not handled above get the library's default dialog for their preference type.
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        // Only the time-server key is acted on; the summary is reread through
        // ClockUtils.getTimeServer, not taken from sharedPreferences directly.
        if (key.equals("timeserver")) {
            findPreference("timeserver").setSummary(ClockUtils.getTimeServer());
        }
    }
}
