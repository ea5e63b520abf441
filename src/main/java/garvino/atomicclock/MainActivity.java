/*
 * Runs the main clock screen: onStart copies display, sound and time-zone preferences into fields,
 * styles the analog and digital clock views, then starts the two ClockRunnable ticks and the
 * NetworkTime sync, which onStop halts again. The status methods compare the system clock with
 * elapsedRealtime plus ntpOffset to show the drift and how long ago the last sync was.
 * handleMenuAction toggles the menu, freezing, ticking sound, navigation bar and
 * picture-in-picture, while updatePipLayout and updateLayout rearrange the views for PiP and
 * orientation. loadAds and loadBannerAd show no ad, a randomly chosen house ad, or a banner once
 * consent and ad initialization allow it; onCreate shows at most one startup prompt per launch.
 */
package garvino.atomicclock;

import ads_mobile_sdk.aj1;
import ads_mobile_sdk.d21;
import ads_mobile_sdk.dp1;
import ads_mobile_sdk.f34;
import ads_mobile_sdk.g33;
import ads_mobile_sdk.ik0;
import ads_mobile_sdk.lp;
import ads_mobile_sdk.ma3;
import ads_mobile_sdk.n83;
import ads_mobile_sdk.o23;
import ads_mobile_sdk.od;
import ads_mobile_sdk.vh0;

import android.app.PictureInPictureParams;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Rational;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.view.Window;

import com.google.android.gms.activity;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Random;

import np.NPFog;

import unnamed.AdBuilder;
import unnamed.AdConfig;
import unnamed.AdConsentInfo;
import unnamed.AdHandle;
import unnamed.AdLoadedListener;
import unnamed.AdSize;
import unnamed.AdSizeUtils;
import unnamed.AdsManager;
import unnamed.BannerAdView;
import unnamed.BuyPromptListener;
import unnamed.ClockRunnable;
import unnamed.ClockUtils;
import unnamed.ConsentCallback;
import unnamed.ConsentRequestTask;
import unnamed.Delayer;
import unnamed.DialogBuilder;
import unnamed.DialogClickListener;
import unnamed.DialogParams;
import unnamed.HouseAdClickListener;
import unnamed.HouseAdDownloader;
import unnamed.HouseAdView;
import unnamed.LayoutListener;
import unnamed.LoadAdTask;
import unnamed.LoadedBannerAd;
import unnamed.MainClickListener;
import unnamed.MainLongClickListener;
import unnamed.NetworkTime;
import unnamed.PurchaseClickListener;
import unnamed.RatingListener;
import unnamed.RequestCallback;
import unnamed.ResultDispatcher;
import unnamed.ServiceBundle;
import unnamed.TaggedTask;
import unnamed.VisibilityRunnable;

public class MainActivity extends AppCompatActivity {

    /**
     * Static, so once onCreate turns it off on the first launch it stays off for the rest of the
     * process, across activity recreations; loadAds and loadBannerAd both return early while it is
     * false.
     */
    public static boolean showAds = true;
    /**
     * Static and set by showNoResponseDialog before the dialog is shown, so the flag outlives a
     * recreated activity within the same process.
     */
    public static boolean noResponseShown;
    public static boolean purchaseDialogShown;

    // Settings
    public boolean use24HourFormat;
    public boolean fluidSeconds;
    public boolean fluidMinutes;
    public boolean menuHidden;
    public boolean screenFrozen;
    public boolean muteTicking;
    public boolean showDate;
    public boolean showWeekday;
    public boolean showDigitalClock;
    public boolean showInfoPanel;
    /**
     * True once a network time has arrived; while false, updateStatus skips the drift line and
     * shows status level 4.
     */
    public boolean timeFetched;
    /**
     * Number of fractional-second digits passed to ClockUtils.buildTimeFormat, parsed in onStart
     * from the "milliseconds" preference, which defaults to "2".
     */
    public int milliseconds;
    /**
     * Parsed from a string preference in onStart; together with playSoundEffect it decides whether
     * the SoundPool is built.
     */
    public int gtsFrequency;
    public boolean playSoundEffect;

    // Time
    public long ntpOffset = 0;
    /**
     * Measured on the elapsedRealtime clock, not the wall clock, so changes to the system time do
     * not affect the 2 and 5 minute thresholds in updateStatus.
     */
    public long lastSyncTime = 0;
    public final NetworkTime networkTime = new NetworkTime();

    // Other (views, etc.)
    public WindowInsetsControllerCompat systemBars;
    public FloatingActionButton fab;
    public ImageView dot;
    public ImageView clockFace;
    public ImageView hourHand;
    public ImageView minuteHand;
    public ImageView secondHand;
    public FrameLayout analogClock;
    public MaterialTextView digitalClock;
    public FrameLayout removeAdsBannerContainer;
    public LinearLayout mainGrid;
    public MaterialTextView infoText;
    public MaterialTextView systemClockText;
    public MaterialTextView timeServerText;
    public LinearLayout infoPanel;
    public FrameLayout adContainer;
    public BannerAdView banner;
    public HouseAdView houseAd;
    /**
     * updateDialogTime does nothing unless this is non-null and currently showing.
     */
    public AlertDialog activeDialog;
    public ZoneId timeZone;
    public DateTimeFormatter dayFormatter;
    public DateTimeFormatter dateFormatter;
    public DateTimeFormatter systemClockFormatter;
    public ZonedDateTime currentTime;
    public SoundPool soundPool;
    /**
     * Sample ids returned by soundPool.load in onStart; they only mean something while soundPool
     * is the pool that loaded them.
     */
    public int tickSoundId, tockSoundId, gmtSoundId;
    public String timeServer;
    /**
     * Starts true and is flipped by handleMenuAction action 3, which relies on it rather than
     * asking the window for the bar's real state.
     */
    public boolean navBarShown = true;
    /**
     * Volatile so that other threads see the value written by onStart and onStop without locking.
     */
    public volatile boolean running;

    // Status
    public byte statusLevel;

    /**
     * Captured when the activity is constructed so onResume can detect a theme change made
     * elsewhere and recreate the activity.
     */
    public String currentTheme = App.preferences.getString("theme", "0");

    /**
     * Bound to the main looper, so anything posted here, such as the task from updateDialogTime,
     * runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both runnables share this activity; onStart runs them directly once and onStop removes them
     * from handler, so each start is matched by removal.
     */
    public final ClockRunnable clockTick = new ClockRunnable(this, (byte) 0);
    public final ClockRunnable statusTick = new ClockRunnable(this, (byte) 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        activity.onCreate(this);

        super.onCreate(savedInstanceState);

        // Enable edge-to-edge
        EdgeToEdge.enable(this);

        // Disable the navigation bar contrast scrim on Android 10+ (API 29+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            getWindow().setNavigationBarContrastEnforced(false);

        setContentView(R.layout.activity_main);

        View root = findViewById(R.id.root);
        // Controller used later to show or hide the status and navigation bars for this window.
        systemBars = new WindowInsetsControllerCompat(getWindow(), root);

        fab = findViewById(R.id.fab);
        dot = findViewById(R.id.dot);
        clockFace = findViewById(R.id.clockFace);
        hourHand = findViewById(R.id.hourHand);
        minuteHand = findViewById(R.id.minuteHand);
        secondHand = findViewById(R.id.secondHand);

        analogClock = findViewById(R.id.analogClock);
        digitalClock = findViewById(R.id.digitalClock);
        removeAdsBannerContainer = findViewById(R.id.removeAdsBannerContainer);
        mainGrid = findViewById(R.id.mainGrid);
        infoText = findViewById(R.id.infoText);
        systemClockText = findViewById(R.id.systemClockText);
        timeServerText = findViewById(R.id.timeServerText);
        infoPanel = findViewById(R.id.infoPanel);
        adContainer = findViewById(R.id.adContainer);

        // Semi-transparent background for the "Remove Ads" promotional banner.
        removeAdsBannerContainer.setBackgroundColor(ColorUtils.setAlphaComponent(
                MaterialColors.getColor(removeAdsBannerContainer, R.attr.colorPrimaryContainer),
                0x4d));
        // Assumes the banner container's first child is a MaterialTextView; the cast throws if the
        // layout changes.
        MaterialTextView removeAdsBannerText = (MaterialTextView) removeAdsBannerContainer.getChildAt(0);
        removeAdsBannerText.setText(getString(R.string.ProVersion) + " - " + getString(R.string.ProVersion_NoAds));
        removeAdsBannerContainer.setOnClickListener(new PurchaseClickListener((byte) 0));

        fab.setOnClickListener(new MainClickListener(this, (byte) 1));
        root.setOnApplyWindowInsetsListener(new ResultDispatcher(this, (byte) 1));
        root.setOnClickListener(new MainClickListener(this, (byte) 2));
        root.setOnLongClickListener(new MainLongClickListener(this));
        infoPanel.setOnClickListener(new MainClickListener(this, (byte) 3));

        // A restored activity keeps its sync state, server and toggles from the bundle and returns
        // here, so it skips the startup prompts and the startup counter; onResume still queries
        // purchases.
        if (savedInstanceState != null) {
            ntpOffset = savedInstanceState.getLong("ntpTimeOffset");
            lastSyncTime = savedInstanceState.getLong("lastTimeReceivedTimeStamp");
            timeServer = savedInstanceState.getString("currentTimeServer");
            menuHidden = savedInstanceState.getBoolean("menuHidden");
            muteTicking = savedInstanceState.getBoolean("muteTicking");
            timeFetched = savedInstanceState.getBoolean("timeFetched");
            return;
        } else {
            timeServer = ClockUtils.getTimeServer();
            lastSyncTime = SystemClock.elapsedRealtime();
            menuHidden = App.preferences.getBoolean("menuHidden", false);

            // Count app starts and days since installation
            int startupCount = App.preferences.getInt("startupCount", 0) + 1;
            App.preferences.edit().putInt("startupCount", startupCount).apply();
            // If no install date is stored, the default is the current time, so daysInstalled
            // comes out as 0.
            long installDate = App.preferences.getLong("installDate", System.currentTimeMillis());
            // Integer division by 86,400,000 ms truncates, so 2.9 days installed counts as 2.
            long daysInstalled = (System.currentTimeMillis() - installDate) / (1000 * 60 * 60 * 24);

            // Branch order sets priority: a launch that meets the rating conditions shows the
            // rating dialog even if it is launch 10 or 12, and the buy and more-apps prompts only
            // appear on exactly launch 10 and 12.
            if (startupCount == 1) {
                // Don't show ads on first start
                showAds = false;
            } else if (startupCount >= 5 && daysInstalled >= 2 && !App.preferences.getBoolean("rating_prompt_shown", false)) {
                // Rate the app!
                App.preferences.edit().putBoolean("rating_prompt_shown", true).apply();
                // Layout id comes from NPFog.d; the rating_bar view is looked up inside the
                // inflated view.
                View messageView = LayoutInflater.from(MainActivity.this).inflate(
                        NPFog.d(2141647508), null);
                RatingBar ratingBar = messageView.findViewById(R.id.rating_bar);
                DialogBuilder ratingDialog = new DialogBuilder(MainActivity.this);
                ratingDialog.params.view = messageView;
                AlertDialog dialog = ratingDialog.show();
                // The listener gets the shown dialog so it can act on it once a rating is chosen.
                ratingBar.setOnRatingBarChangeListener(new RatingListener(dialog, this));
            } else if (startupCount == 10 && !App.isAdsDisabled()) {
                // Ask the user to buy the pro version.
                DialogBuilder buyDialog = new DialogBuilder(MainActivity.this);
                DialogParams params = buyDialog.params;
                params.title = params.context.getText(R.string.BuyPromptHeader);
                params.message = params.context.getText(R.string.BuyPromptBody);
                buyDialog.setPositiveButton(R.string.Ok, new BuyPromptListener((byte) 0));
                buyDialog.setNegativeButton(R.string.Cancel);
                buyDialog.show();
            } else if (startupCount == 12) {
                // Notify the user about the other free apps.
                DialogBuilder moreAppsDialog = new DialogBuilder(MainActivity.this);
                DialogParams params = moreAppsDialog.params;
                params.title = params.context.getText(R.string.MoreAppsHeader);
                params.message = params.context.getText(R.string.MoreAppsBody);
                moreAppsDialog.setPositiveButton(R.string.LetMeSee, new DialogClickListener(this, (byte) 0));
                moreAppsDialog.setNegativeButton(R.string.Cancel);
                moreAppsDialog.show();
            } else if (App.preferences.getInt("lastStartupPromptId", 0) < 23) {
                // General update prompt
                App.preferences.edit().putInt("lastStartupPromptId", 23).apply();
                String updateContent = """
                        • Redesigned the color picker for app and widget colors, with presets, a color wheel, and brightness control
                        • Pro: widget backgrounds can now be customized with color and opacity, and default widget colors follow your Android theme better
                        • Settings now use clearer icons to make customization options easier to scan
                        • Custom NTP servers now support host:port entries and better validation before saving""";
                boolean hasRated = App.preferences.getBoolean("rating_given", false);

                if (!hasRated) {
                    updateContent += "\n\nIf you're enjoying AtomicClock, a short Play Store review would really help. Feedback like yours supports ongoing improvements and future development.";
                }

                DialogBuilder updateDialog = new DialogBuilder(MainActivity.this);
                DialogParams params = updateDialog.params;
                params.title = "What's new in version 2.1.24?";
                params.message = updateContent;
                // Not cancelable, so the dialog can only be closed with one of its buttons.
                params.cancelable = false;

                // Users without ads who have not rated get a rate button plus a NotNow button;
                // everyone else gets a single "Cool!" button that only closes the dialog.
                if (App.isAdsDisabled() && !App.preferences.getBoolean("rating_given", false)) {
                    updateDialog.setPositiveButton(R.string.RatePromptConfirm, new DialogClickListener(this, (byte) 1));
                    updateDialog.setNegativeButton(R.string.NotNow);
                } else {
                    params.positiveButtonText = "Cool!";
                    params.positiveButtonListener = null;
                }

                updateDialog.show();
            }
        }

        // Reached only on a fresh start; onResume calls it again on every resume.
        App.instance.queryExistingPurchases();
    }

    /**
     * Formats the network time with no fractional digits in the chosen zone and passes it to a
     * TaggedTask posted on the main-thread handler, so it can be called from any thread; it needs
     * timeZone, which onStart sets.
     */
    public final void updateDialogTime() {
        if (activeDialog == null || !activeDialog.isShowing())
            return;
        long normalizedValue = networkTime.epochMillis;
        String time = DateTimeFormatter.ofPattern(ClockUtils.buildTimeFormat(0, use24HourFormat))
                .format(Instant.ofEpochMilli(normalizedValue).atZone(timeZone));
        TaggedTask h = new TaggedTask(this, time, (byte) 18);
        handler.post(h);
    }

    /**
     * Skipped while the info panel is hidden or the screen is frozen, so a frozen screen keeps the
     * ScreenFrozen text set by handleMenuAction.
     */
    public final void updateStatus() {
        int value = infoPanel.getVisibility();
        if (value != View.VISIBLE || screenFrozen) return;

        // Positive when the system clock is ahead of network time. Example: a drift of 3,723,456
        // ms formats as 1 h, 62 % 60 = 2 min, 3723 % 60 = 3 s and 456 / 100 = 4 tenths, giving
        // "01:02:03.4".
        long offset = System.currentTimeMillis() - (SystemClock.elapsedRealtime() + ntpOffset);
        long display = Math.abs(offset);
        if (timeFetched) {
            String timeNormal = String.format(Locale.US,
                    "%02d:%02d:%02d.%d",
                    display / (60 * 60 * 1000),
                    display / (60 * 1000) % 60,
                    (display / 1000) % 60,
                    (display % 1000) / 100);
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append(getString(R.string.SystemClock)).append(": ");
            Instant systemInstant = Instant.now();
            infoBuilder.append(systemClockFormatter.format(systemInstant.atZone(timeZone)));
            infoBuilder.append(" (");
            infoBuilder.append(offset > 0 ? "+" : "-");
            infoBuilder.append(timeNormal).append(")");
            String newtext = infoBuilder.toString();
            // The text is set only when it differs, to avoid redundant view updates on each tick.
            if (!newtext.contentEquals(systemClockText.getText()))
                systemClockText.setText(newtext);
        }

        // Example: 150,000 ms since the last sync is above the 2 minute limit but not the 5 minute
        // one, so the status becomes 2 (yellow).
        long timeSinceLastUpdate = SystemClock.elapsedRealtime() - lastSyncTime;

        int newStatus;
        if (!this.timeFetched) newStatus = 4;
        else if (timeSinceLastUpdate > 5 * 60 * 1000) newStatus = 3;
        else if (timeSinceLastUpdate > 2 * 60 * 1000) newStatus = 2;
        else newStatus = 1;

        // The text and color are rewritten only when the level changes, but the level is stored on
        // every call.
        if (newStatus != statusLevel) {
            if (newStatus == 4) {
                infoText.setText(R.string.Status_NoTimeReceived);
                infoText.setTextColor(Color.RED);
            } else if (newStatus == 3) {
                infoText.setText(R.string.Status_Red);
                infoText.setTextColor(Color.RED);
            } else if (newStatus == 2) {
                infoText.setText(R.string.Status_Yellow);
                infoText.setTextColor(0xFFFFBA00);
            } else {
                infoText.setText(R.string.Status_Green);
                infoText.setTextColor(0xFF00C914);
            }
        }
        this.statusLevel = (byte) newStatus;
    }

    /**
     * In picture-in-picture the ad, fab and info panel are hidden, and the analog clock is hidden
     * too if the digital clock is visible, so the small window shows one clock; outside PiP the
     * visibilities are rebuilt from preferences and the status refreshes.
     */
    public final void updatePipLayout() {
        boolean pip = isInPictureInPictureMode();
        adContainer.setVisibility(pip ? View.GONE : View.VISIBLE);
        fab.setVisibility(pip || menuHidden ? View.GONE : View.VISIBLE);
        infoPanel.setVisibility(pip || menuHidden || !showInfoPanel ? View.GONE : View.VISIBLE);
        if (!pip) {
            analogClock.setVisibility(App.preferences.getBoolean("showVisualClock", true) ? View.VISIBLE : View.GONE);
            digitalClock.setVisibility(showWeekday || showDigitalClock || showDate ? View.VISIBLE : View.GONE);
            updateStatus();
        } else if (digitalClock.getVisibility() == View.VISIBLE) {
            analogClock.setVisibility(View.GONE);
        }
    }

    /**
     * Action 0 toggles and saves the hidden menu, 1 freezes the screen, 2 mutes ticking, 3 toggles
     * the navigation bar and 4 enters picture-in-picture; any other value does nothing.
     */
    public final void handleMenuAction(int action) {

        if (action == 0) {
            menuHidden = !menuHidden;
            App.preferences.edit().putBoolean("menuHidden", menuHidden).apply();
            infoPanel.setVisibility(menuHidden || !showInfoPanel ? View.GONE : View.VISIBLE);
            updateStatus();
            fab.setVisibility(menuHidden ? View.GONE : View.VISIBLE);
        } else if (action == 1) {
            screenFrozen = !screenFrozen;
            // Force the status text to be redrawn on the next update
            statusLevel = 0;
            // Hidden with INVISIBLE rather than GONE, so the fab keeps its layout space.
            fab.setVisibility(screenFrozen ? View.INVISIBLE : View.VISIBLE);
            if (screenFrozen) {
                infoText.setText(R.string.ScreenFrozen);
                infoText.setTextColor(0xFFFFBA00);
            }
        } else if (action == 2) {
            muteTicking = !muteTicking;
            // Like freezing, muting hides the fab with INVISIBLE; the mute state is kept across
            // recreation through onSaveInstanceState.
            fab.setVisibility(muteTicking ? View.INVISIBLE : View.VISIBLE);
        } else if (action == 3) {
            // The navigation bar is toggled from navBarShown, which must stay in step with the
            // actual bar state.
            if (navBarShown) systemBars.hide(WindowInsetsCompat.Type.navigationBars());
            else systemBars.show(WindowInsetsCompat.Type.navigationBars());
            navBarShown = !navBarShown;
        } else if (action == 4) {
            // Picture-in-picture is only available when ads are disabled; otherwise the pro-locked
            // dialog is shown.
            if (!App.isAdsDisabled()) {
                ClockUtils.showProLockedDialog(this);
                return;
            }
            boolean switchingToBig = digitalClock.getVisibility() == View.GONE;
            PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
            // With the digital clock GONE only the analog clock remains, so the window is square
            // (1:1); otherwise it is 2:1 to fit the text.
            builder.setAspectRatio(new Rational(switchingToBig ? 1 : 2, 1));
            try {
                enterPictureInPictureMode(builder.build());
            } catch (Exception e) {
                // Any exception from entering picture-in-picture becomes a short toast, and the
                // activity stays in its normal window.
                Toast.makeText(App.instance, "Device does not support picture-in-picture", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation and grid direction are recomputed from the new display metrics.
        updateLayout();

        // Resize the ad once the new layout is done
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, (byte) 3));
    }

    @Override
    public final void onResume() {
        super.onResume();
        Window.getWindow(this);
        // Replays a tap on the root view, whose click listener is set in onCreate, when the
        // activity resumes while frozen.
        if (screenFrozen) findViewById(R.id.root).performClick();

        String newTheme = App.preferences.getString("theme", "0");
        // A changed theme preference restarts the activity so the theme is applied; the new value
        // is then stored for the next comparison.
        if (!currentTheme.equals(newTheme)) recreate();
        currentTheme = newTheme;

        App.instance.queryExistingPurchases();
        // Passing false keeps a banner that is already showing.
        loadAds(false);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // These keys must match the ones read in onCreate; renaming one on only one side loses
        // that value on recreation.
        outState.putLong("ntpTimeOffset", ntpOffset);
        outState.putLong("lastTimeReceivedTimeStamp", lastSyncTime);
        outState.putString("currentTimeServer", timeServer);
        outState.putBoolean("menuHidden", menuHidden);
        outState.putBoolean("muteTicking", muteTicking);
        outState.putBoolean("timeFetched", timeFetched);

        super.onSaveInstanceState(outState);
    }


    /**
     * Detaches the banner first, then clears its ad reference and children; without a loaded ad it
     * cancels the pending load, otherwise it drops the ad handle. The loaded ad is kept in a local
     * so it can still be disposed after the view is cleared.
     */
    public final void removeAdBanner() {
        if (banner == null)
            return;
        adContainer.removeView(banner);
        BannerAdView bannerView = banner;
        LoadedBannerAd loadedAd = bannerView.ad;
        bannerView.ad = null;
        bannerView.removeAllViews();
        if (loadedAd == null) {
            bannerView.cancelPendingLoad();
        } else {
            bannerView.adHandle = null;
        }
        bannerView.clearState();
        if (loadedAd != null) {
            // Destroy the loaded ad in the background
            g33 e = ((n83) loadedAd).e;
            f34.a(e.b, null, new o23(e, null, (byte) 0), 3);
        }
        // Cleared last, so loadAds and loadBannerAd see no banner afterwards.
        banner = null;
    }

    @Override
    public final void onDestroy() {
        removeAdBanner();
        if (soundPool != null) {
            soundPool.release();
            // Nulled so a later onStart would build a fresh pool instead of using a released one.
            soundPool = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, @NonNull Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        updatePipLayout();
    }

    @Override
    public final void onStart() {
        super.onStart();

        String newTimeServer = ClockUtils.getTimeServer();
        // A different server makes the old offset meaningless, so the offset and fetched flag are
        // reset and the sync age restarts from now.
        if (!newTimeServer.equals(timeServer)) {
            ntpOffset = 0;
            timeFetched = false;
            lastSyncTime = SystemClock.elapsedRealtime();
            timeServer = newTimeServer;
        }
        String chosenFont = App.preferences.getString("font", null);
        ClockUtils.applyFontToView(digitalClock, chosenFont);
        // The two named fonts get 1.3 line spacing; every other font, including the null default,
        // uses 1.
        digitalClock.setLineSpacing(
                0, "Digital-7".equals(chosenFont) || "Press Start 2P".equals(chosenFont)
                        ? 1.3f : 1);

        use24HourFormat = App.preferences.getString("timeFormat", "0").equals("0");
        String selectedTimeZone = App.preferences.getString("timeZone", "LOCAL");
        // ZoneId.of throws for an id it cannot parse, so a bad stored zone fails here.
        timeZone = "LOCAL".equals(selectedTimeZone)
                ? ZoneId.systemDefault()
                : ZoneId.of(selectedTimeZone);

        // Integer.parseInt throws NumberFormatException if the stored string is not a whole
        // number.
        gtsFrequency = Integer.parseInt(App.preferences.getString("gtsFrequency", "0"));
        playSoundEffect = App.preferences.getBoolean("playSoundEffect", false);
        boolean needSound = gtsFrequency > 0 || playSoundEffect;
        // The pool is built only once; turning both sound options off later leaves it in place
        // until onDestroy releases it.
        if (needSound && soundPool == null) {
            soundPool = new SoundPool.Builder().setMaxStreams(2).build();
            tickSoundId = soundPool.load(this, R.raw.tick, 1);
            tockSoundId = soundPool.load(this, R.raw.tock, 1);
            gmtSoundId = soundPool.load(this, R.raw.gmt, 1);
        }

        showInfoPanel = App.preferences.getBoolean("showInfoPanel", true);
        fluidSeconds = App.preferences.getBoolean("fluidSeconds", false);
        fluidMinutes = App.preferences.getBoolean("fluidMinutes", true);
        showWeekday = App.preferences.getBoolean("showWeekday", false);
        showDigitalClock = App.preferences.getBoolean("showDigitalClock", true);
        showDate = App.preferences.getBoolean("showDate", true);
        dayFormatter = DateTimeFormatter.ofPattern("EEEE");
        milliseconds = Integer.parseInt(App.preferences.getString("milliseconds", "2"));
        String timeFormat = ClockUtils.buildTimeFormat(milliseconds, use24HourFormat);
        systemClockFormatter = DateTimeFormatter.ofPattern(timeFormat);
        // The stored pattern is tested by formatting the current instant; if building or
        // formatting fails, the locale's short date pattern is saved and used instead.
        try {
            String prefFormat = App.preferences.getString("dateFormat", "dd/MM/yyyy");
            dateFormatter = DateTimeFormatter.ofPattern(prefFormat);
            dateFormatter.format(Instant.now().atZone(ZoneId.of("UTC")));
        } catch (Exception e) {
            App.preferences.edit().putString(
                    "dateFormat",
                    ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT)).toPattern()
            ).apply();
            dateFormatter = DateTimeFormatter.ofPattern(
                    App.preferences.getString("dateFormat", "dd/MM/yyyy"));
        }

        timeServerText.setText(timeServer + " (" + getString(R.string.TapForMoreInfo) + ")");
        infoPanel.setVisibility(menuHidden || !showInfoPanel ? View.GONE : View.VISIBLE);
        fab.setVisibility(menuHidden ? View.GONE : View.VISIBLE);

        boolean showVisualClock = App.preferences.getBoolean("showVisualClock", true);
        analogClock.setVisibility(showVisualClock ? View.VISIBLE : View.GONE);

        digitalClock.setVisibility(showWeekday || showDigitalClock || showDate ? View.VISIBLE : View.GONE);

        // Example: weekday and date on with the time off gives 2 lines; with all three off it is
        // 0, and the digital clock is already GONE.
        int maxLines = 0;
        if (showWeekday) maxLines++;
        if (showDigitalClock) maxLines++;
        if (showDate) maxLines++;
        digitalClock.setMaxLines(maxLines);

        boolean preventLockScreen = App.preferences.getBoolean("preventLockScreen", false);
        if (preventLockScreen) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        boolean showStatusBar = App.preferences.getBoolean("showStatusBar", true);
        if (showStatusBar) systemBars.show(WindowInsetsCompat.Type.statusBars());
        else {
            systemBars.hide(WindowInsetsCompat.Type.statusBars());
            // With the status bar hidden, a swipe shows it temporarily.
            systemBars.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }

        // Apply clock face and hand styles
        int clockFaceStyle = App.preferences.getInt("chosenClockFaceStyle", 3);
        ClockUtils.setImage(this.clockFace, ClockUtils.clockFaceDrawable(clockFaceStyle));

        int chosenClockHandStyle = App.preferences.getInt("chosenClockHandStyle", 0);
        ClockUtils.setImage(hourHand, ClockUtils.hourHandDrawable(chosenClockHandStyle));
        ClockUtils.setImage(minuteHand, ClockUtils.minuteHandDrawable(chosenClockHandStyle));
        // Hand styles 0 to 12 each map to a second-hand drawable; any other stored value passes 0.
        ClockUtils.setImage(secondHand, switch (App.preferences.getInt("chosenClockHandStyle", 0)) {
            case 0 -> R.drawable.secondhand0;
            case 1 -> R.drawable.secondhand1;
            case 2 -> R.drawable.secondhand2;
            case 3 -> R.drawable.secondhand3;
            case 4 -> R.drawable.secondhand4;
            case 5 -> R.drawable.secondhand5;
            case 6 -> R.drawable.secondhand6;
            case 7 -> R.drawable.secondhand7;
            case 8 -> R.drawable.secondhand8;
            case 9 -> R.drawable.secondhand9;
            case 10 -> R.drawable.secondhand10;
            case 11 -> R.drawable.secondhand11;
            case 12 -> R.drawable.secondhand12;
            default -> 0;
        });

        // The stored value 0 stands for the theme accent color; if that attribute cannot be
        // resolved, clockColor stays 0.
        int clockColor = App.preferences.getInt("clockColor", Color.WHITE);
        // 0 means: use the current accent color.
        if (clockColor == 0) {
            Integer accentColor = MaterialColors.getColorOrNull(this, R.attr.colorAccent);
            clockColor = accentColor != null ? accentColor : 0;
        }
        digitalClock.setTextColor(clockColor);
        dot.setColorFilter(clockColor);
        clockFace.setColorFilter(clockColor);
        secondHand.setColorFilter(clockColor);
        minuteHand.setColorFilter(clockColor);
        hourHand.setColorFilter(clockColor);

        // Layout is settled before running is set and the ticks start, so the first tick draws
        // into the final views.
        updatePipLayout();
        updateLayout();
        running = true;
        clockTick.run();
        statusTick.run();
        networkTime.start(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cleared before the callbacks are removed, matching onStart, which sets it before running
        // the ticks.
        running = false;
        handler.removeCallbacks(clockTick);
        handler.removeCallbacks(statusTick);
        networkTime.stop();
    }

    public final void updateLayout() {
        boolean blnPrimaryElements = showWeekday || showDigitalClock || showDate;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // A square screen counts as landscape, since equal height and width pass this test.
        boolean landscape = dm.heightPixels <= dm.widthPixels;
        mainGrid.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);

        // In portrait 50 dp is reserved for the ad; in landscape there is no minimum.
        adContainer.setMinimumHeight(ClockUtils.dpToPx(landscape ? 0 : 50));

        LinearLayout.LayoutParams lpAnalog = (LinearLayout.LayoutParams) analogClock.getLayoutParams();
        // In landscape with digital elements shown, the analog clock wraps its width and sits
        // beside the text; otherwise it spans the width, and it only wraps its height in portrait
        // when the digital clock is shown.
        lpAnalog.width = (landscape && blnPrimaryElements) ? LinearLayout.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams.MATCH_PARENT;
        lpAnalog.height = (landscape || !blnPrimaryElements) ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams lpDigital = (LinearLayout.LayoutParams) digitalClock.getLayoutParams();
        // The digital clock gets size 0 along the grid's orientation axis and fills the other
        // axis.
        lpDigital.width = landscape ? 0 : LinearLayout.LayoutParams.MATCH_PARENT;
        lpDigital.height = landscape ? LinearLayout.LayoutParams.MATCH_PARENT : 0;
        digitalClock.setLayoutParams(lpDigital);
    }

    public final void showNoResponseDialog() {
        noResponseShown = true;
        DialogBuilder builder = new DialogBuilder(this);
        String title = getString(NPFog.d(2142892702)) + " " + getString(R.string.NoResponse2);
        DialogParams params = builder.params;
        params.title = title;
        params.message = params.context.getText(R.string.NoResponse_Info);
        builder.setPositiveButton(R.string.Ok, null);
        builder.show();
    }

    /** The pro version dialog has closed: the ads follow the purchase state again. */
    public final void onPurchaseDialogClosed(boolean purchased) {
        loadAds(false);
    }

    /**
     * (Re)load the banner ad with the current content, or show a house ad.
     * If an ad is already loaded, and the parameter is not true, this won't do anything.
     */
    public final void loadAds(boolean forceAtomicAd) {
        // Ads disabled: both banner views, the house ad and the promotional banner are torn down,
        // and the container height goes back to wrap_content.
        if (App.isAdsDisabled()) { // Remove ad immediately
            removeAdBanner();
            adContainer.removeAllViews();
            houseAd = null;
            ViewGroup.LayoutParams lp = adContainer.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            adContainer.setLayoutParams(lp);
            removeAdsBannerContainer.removeAllViews();
            removeAdsBannerContainer.setBackgroundColor(Color.TRANSPARENT);
            return;
        }
        // A banner already in place is kept unless forceAtomicAd is true; picture-in-picture never
        // loads ads.
        if (!showAds || isInPictureInPictureMode() || (banner != null && !forceAtomicAd))
            return;
        if (houseAd == null || forceAtomicAd) {
            removeAdBanner();
            adContainer.removeAllViews();
            // Before the first layout the container width is 0, so the screen width is used
            // instead.
            int containerWidth = adContainer.getWidth() > 0
                    ? adContainer.getWidth()
                    : getResources().getDisplayMetrics().widthPixels;
            HouseAdView houseAdView = new HouseAdView(this);
            boolean landscape = houseAdView.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE;
            String language = houseAdView.getResources().getConfiguration().getLocales().get(0)
                    .getLanguage().equals("de") ? "de" : "en";
            String imageSize = landscape ? "728x90" : "360x100";

            // Only promote apps that are not installed yet
            List<String> adKeys = new ArrayList<>(List.of("moreapps", "atomicclockpro"));
            for (Map.Entry<String, String> entry : HouseAdView.APP_PACKAGES.entrySet()) {
                try {
                    getPackageManager().getPackageInfo(entry.getValue(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    adKeys.add(entry.getKey());
                }
            }
            String adKey = adKeys.get(new Random().nextInt(adKeys.size()));

            // The width is capped at 728 dp in landscape or 540 dp in portrait. The height ratios
            // equal 90/728 and 100/360, matching imageSize. Example: portrait, 1080 px wide,
            // density 3 gives min(1080, 1620) = 1080 px wide and round(1080 × 0.2777778) = 300 px
            // high.
            int width = Math.min(containerWidth, ClockUtils.dpToPx(landscape ? 728 : 540));
            int height = Math.round(width * (landscape ? 0.12362637f : 0.2777778f));
            houseAdView.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
            houseAdView.setOnClickListener(new HouseAdClickListener(houseAdView, adKey, this, (byte) 0));

            // Example: key moreapps in portrait with German locale gives "moreapps_360x100_de" and
            // the cache file "house-ad-moreapps_360x100_de.jpg".
            String imageName = adKey + "_" + imageSize + (language.equals("de") ? "_de" : "");
            File cacheDir = houseAdView.getContext().getCacheDir();
            File imageFile = new File(cacheDir, "house-ad-" + imageName + ".jpg");
            // Runs on a new background thread so the UI thread does not wait on the image.
            new Thread(new HouseAdDownloader(houseAdView, imageFile, imageName, (byte) 1)).start();

            houseAd = houseAdView;
            adContainer.addView(houseAdView);
            // The container takes the house ad's height so the layout reserves exactly that space.
            ViewGroup.LayoutParams lp = adContainer.getLayoutParams();
            lp.height = houseAd.getLayoutParams().height;
            adContainer.setLayoutParams(lp);
        }
        AdConsentInfo consentInfo = (AdConsentInfo) AdsManager.get(this).consentProvider.get();
        // With consent already allowing ad requests the banner loads right away; otherwise a
        // consent update is queued on the manager's executor with success and failure callbacks.
        if (consentInfo.canRequestAds()) {
            loadBannerAd();
            return;
        }
        ConsentCallback requestParams = new ConsentCallback((byte) 22);
        ServiceBundle onUpdateSuccess = new ServiceBundle(this, consentInfo, (byte) 6);
        RequestCallback onUpdateFailure = new RequestCallback((byte) 6);
        // The flag is written under the consent info's own lock; the timestamp queue and executor
        // are used after it is released.
        synchronized (consentInfo.lock) {
            consentInfo.updateRequested = true;
        }
        consentInfo.requestParams = requestParams;
        ((Queue) consentInfo.metrics.requestTimestamps.get()).add(System.currentTimeMillis());
        AdsManager manager = consentInfo.manager;
        ConsentRequestTask requestTask = new ConsentRequestTask(manager, this, requestParams, onUpdateSuccess,
                onUpdateFailure, (byte) 3, false);
        manager.executor.execute(requestTask);
    }

    /**
     * Loads a banner ad into the ad container.
     */
    public final void loadBannerAd() {
        // Banners cannot load until Delayer.ready is true; it is read under Delayer.lock so a
        // value set on another thread is seen.
        boolean adsInitialized;
        synchronized (Delayer.lock) {
            adsInitialized = Delayer.ready;
        }
        if (!adsInitialized) return;
        // Repeats loadAds' conditions and adds isDestroyed.
        if (App.isAdsDisabled() || isDestroyed() || !showAds || isInPictureInPictureMode())
            return;
        removeAdBanner();
        BannerAdView bannerView = new BannerAdView(this);
        banner = bannerView;
        // Added at index 0, so in the FrameLayout the banner is drawn beneath the house ad already
        // in the container.
        adContainer.addView(bannerView, 0);
        runOnUiThread(new VisibilityRunnable(this, bannerView, true));
        int containerWidth = adContainer.getWidth() > 0
                ? adContainer.getWidth()
                : getResources().getDisplayMetrics().widthPixels;
        // Pixels converted to whole dp, truncating. Example: 1080 px at density 2.75 is 392.7, so
        // 392 dp is passed for the adaptive size.
        int widthDp = (int) (containerWidth / getResources().getDisplayMetrics().density);
        AdSize adSize = AdSizeUtils.getAdaptiveSize(this, widthDp, 0);
        Bundle extras = new Bundle();
        extras.putString("collapsible", "top");
        AdConfig request = new AdBuilder("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adSize)
                .setExtras(extras).build();
        AdLoadedListener onAdLoaded = new AdLoadedListener(this, bannerView, (byte) 28);
        // Any load still pending on the new view is cancelled before the new request is wired up.
        bannerView.cancelPendingLoad();
        od loadCallback = new od(onAdLoaded, bannerView, (byte) 0);
        dp1 adLoader = (dp1) ((vh0) d21.a()).D3.get();
        vh0 component = (vh0) d21.a();
        ik0 requestConfig = new ik0(component.c, (byte) 1);
        requestConfig.d = ma3.BANNER;
        requestConfig.b = request;
        requestConfig.c = request;
        requestConfig.g = request;
        requestConfig.h = request;
        requestConfig.b(false);
        requestConfig.a_4();
        aj1 session = requestConfig.a();
        lp loadTask = new lp(session, loadCallback, bannerView, null, (byte) 0);
        f34.a(adLoader.b, null, new LoadAdTask(adLoader, loadTask, null, (byte) 1), 3);
        // The handle is stored on the view after the load is dispatched; removeAdBanner clears it
        // again when it discards a loaded ad.
        bannerView.adHandle = (AdHandle) session.j.get();
    }

}
