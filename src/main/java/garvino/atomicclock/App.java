/*
 * Application singleton that sets up shared state at launch and tracks the resumed activity.
 * onCreate fills the static instance and preferences fields, which other classes read directly, so
 * they hold values only after it runs. It then seeds first-launch settings, loads the XML defaults
 * and starts the ads SDK. The pro state lives in proVersionBought, which only handlePurchases
 * sets, and isAdsDisabled reads it through instance. The lifecycle callbacks registered here give
 * every activity its theme and keep currentActivity up to date.
 */
package garvino.atomicclock;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.preference.PreferenceManager;

import java.util.List;

import billing.BillingClientCore;
import billing.BillingResult;
import billing.ProductConfig;

import unnamed.AdsInitConfig;
import unnamed.RequestConfig;
import unnamed.ResultDispatcher;
import unnamed.TaggedTask;

public class App extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate; isAdsDisabled and the other static readers need it to be set.
     */
    public static App instance;
    public static SharedPreferences preferences;
    /**
     * The last resumed activity, or null after that activity is destroyed.
     */
    private Activity currentActivity;
    public static ProductConfig productConfig;
    public BillingClientCore billingClient;
    /**
     * Held only in memory, so each process start begins at false until a billing answer arrives.
     */
    private boolean proVersionBought;

    /** True once the pro version is bought: it unlocks the pro features and removes the ads. */
    public static boolean isAdsDisabled() {
        return instance.proVersionBought;
    }

    public void queryExistingPurchases() {
        billingClient.queryPurchases(new ResultDispatcher(this, (byte) 16));
    }

    /** Only a successful answer tells what is bought; a cancelled or failed one changes nothing. */
    public void handlePurchases(BillingResult result, List purchases) {
        // Example: code 0 with an empty list turns pro off, and code 0 with one purchase turns it
        // on.
        if (result.responseCode == 0 && purchases != null) proVersionBought = !purchases.isEmpty();
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered in onCreate, before any activity is created, so every activity gets its
        // theme.
        registerActivityLifecycleCallbacks(this);
        billingClient = new BillingClientCore(this);
        // Assigned before the seeding below and before any activity reads it.
        SharedPreferences sharedPreferences = preferences = PreferenceManager.getDefaultSharedPreferences(this);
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
        // Starts the ads SDK with its default request configuration; banners load once it is done.
        new TaggedTask(this, new AdsInitConfig(new RequestConfig()), (byte) 1).run();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState){
        // Themes every activity before it inflates its layout.
        activity.setTheme(ThemeHelper.getTheme(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Each resume replaces the previous activity.
        currentActivity = activity;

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
        // Cleared only if the destroyed activity is still the current one, so a newer resumed
        // activity keeps its place.
        if (currentActivity == activity) currentActivity = null;

    }
}
