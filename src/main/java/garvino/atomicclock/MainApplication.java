package garvino.atomicclock;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;

public class MainApplication extends Application implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String timeFormatPreference = sharedPreferences.getString("timeFormat", null);
        // A null value marks first launch; seed the format from the system setting, "0" for
        // 24-hour, "1" otherwise.
        if (timeFormatPreference == null) {
            sharedPreferences.edit().putString("timeFormat", DateFormat.is24HourFormat(this) ? "0" : "1").apply();
            sharedPreferences.edit().putInt("lastStartupPromptId", 4).apply();
        }
        // Runs after the first-run seeding because, with readAgain false, defaults are applied
        // only once and never overwrite stored values, so the system's clock choice beats the XML
        // default.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState){
        // Themes every activity before it inflates its layout.
        activity.setTheme(ThemeHelper.getTheme((Context) activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
