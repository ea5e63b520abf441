package garvino.atomicclock;

import android.appwidget.AppWidgetManager;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import common.BasePreferenceFragment;
import common.ClockStyleClickListener;
import common.ClockSwitchChangeListener;
import common.ColorDialogFragment;
import common.DateFormatDialogFragment;
import common.FontDialogFragment;
import common.PinWidgetClickListener;
import common.SettingsPreferenceListener;
import common.Utils;

import listeners.TimeServerChangeListener;

/**
 * A simple {@link Fragment} subclass.
 */
public class SettingsFragment extends BasePreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener {


    @Override
    public final void A() {
        super.A();
        // This registration is repeated in B. Registering the same listener twice with
        // SharedPreferences adds no second entry, so onSharedPreferenceChanged still runs once per
        // change.
        App.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void B(){
        super.B();

        App.prefs.registerOnSharedPreferenceChangeListener(this);
        if(App.isProVersion()){
            W("proVersion").z(false);
        }
    }

    @Override
    public final void T() {
        V(R.xml.preferences);

        W("aboutPref").h = new SettingsPreferenceListener(this, 0);

        SwitchPreferenceCompat prefShowVC = (SwitchPreferenceCompat) W("showVisualClock");
        SwitchPreferenceCompat prefShowDC = (SwitchPreferenceCompat) W("showDigitalClock");
        Preference timeserverpref = W("timeserver");
        Preference clockfacepref = W("clockFacePref");
        Preference clockhandpref = W("clockHandPref");
        Preference createwidgetpref = W("createWidgetPref");

        // Pin requests exist only from API 26, and even there the launcher may not support them.
        // Both unsupported paths share the same fallback.
        if (Build.VERSION.SDK_INT >= 26) {
            AppWidgetManager mAppWidgetManager = K().getSystemService(AppWidgetManager.class);
            if (mAppWidgetManager.isRequestPinAppWidgetSupported()) {
                createwidgetpref.h = new PinWidgetClickListener(this, mAppWidgetManager);
            } else {
                createwidgetpref.z(false);
            }
        } else {
            createwidgetpref.z(false);
        }

        timeserverpref.y(Utils.getTimeServerSummary());
        timeserverpref.h = new SettingsPreferenceListener(this, 1);
        timeserverpref.g = new TimeServerChangeListener(timeserverpref);

        W("theme").g = new SettingsPreferenceListener(this, 2);

        // Each switch is seeded from the other's P and gets the other switch in its listener, so
        // the pair is linked both ways. Indices 0 and 1 tell the two listeners apart.
        prefShowDC.v(prefShowVC.P);
        prefShowDC.g = new ClockSwitchChangeListener(prefShowVC, 0);
        prefShowVC.v(prefShowDC.P);
        prefShowVC.g = new ClockSwitchChangeListener(prefShowDC, 1);

        W("removeAdsPref").h = new SettingsPreferenceListener(this, 3);

        W("tapAction").g = new SettingsPreferenceListener(this, 4);

        // If nothing is stored, face style 3 and hand style 0 are drawn. The boolean argument is
        // true for the face and false for the hand.
        clockfacepref.x(Utils.toIcon(Utils.renderClockStyle(i(),
                App.prefs.getInt("chosenClockFaceStyle", 3),
                null, true)));
        clockfacepref.h = new ClockStyleClickListener(this, clockfacepref, 0);

        clockhandpref.x(Utils.toIcon(Utils.renderClockStyle(i(),
                App.prefs.getInt("chosenClockHandStyle", 0),
                null, false)));
        clockhandpref.h = new ClockStyleClickListener(this, clockhandpref, 1);

        // The same check runs again in B.
        if (App.isProVersion()) {
            W("proVersion").z(false);
        }
    }

    @Override
    public final void b(Preference preference) {
        String key = preference.n;

        // Each dialog gets the preference key under "key" and uses that key as its tag. Any other
        // preference falls through to the base class.
        if (key.equals("font")) {
            // The font names follow the iteration order of Utils.fonts.
            String[] fonts = Utils.fonts.keySet().toArray(new String[0]);
            Bundle args = new Bundle(2);
            args.putString("key", key);
            args.putStringArray("fonts", fonts);
            FontDialogFragment fontDialog = new FontDialogFragment();
            fontDialog.Q(args);
            fontDialog.R(this);
            fontDialog.X(m(), "font");
        } else if (key.equals("dateFormat")) {
            Bundle args = new Bundle(1);
            args.putString("key", key);
            DateFormatDialogFragment dateFormatDialogFragment = new DateFormatDialogFragment();
            dateFormatDialogFragment.Q(args);
            dateFormatDialogFragment.R(this);
            dateFormatDialogFragment.X(m(), "dateFormat");
        } else if (key.equals("clockColor")) {
            Bundle args = new Bundle(1);
            args.putString("key", key);
            ColorDialogFragment colorDialog = new ColorDialogFragment();
            colorDialog.Q(args);
            colorDialog.R(this);
            colorDialog.X(m(), "clockColor");
        } else {
            super.b(preference);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        if (key.equals("timeserver")) {
            W("timeserver").y(Utils.getTimeServerSummary());
        }
    }
}
