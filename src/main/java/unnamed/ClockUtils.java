/*
 * Static helpers for a clock app. They map a face or hand index to drawable ids, build time-format
 * patterns, list time zones, parse a time-server setting, open store and web pages, show upgrade
 * dialogs, and apply fonts and night mode. The largest path, buildWidgetViews, reads per-widget
 * settings from App.preferences under keys ending in the widget id. It then picks a layout and
 * typeface from widgetLayouts, measures the widest possible time string in that typeface, and
 * returns RemoteViews sized to fit. The font tables are filled once at class load from
 * App.instance, so the application object must exist before this class is first touched.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.TextPaint;
import android.util.SizeF;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.color.MaterialColors;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.stream.Stream;

import garvino.atomicclock.App;
import garvino.atomicclock.MainActivity;
import garvino.atomicclock.R;

/**
 * Holds only static members; being abstract, it is never instantiated.
 */
abstract public class ClockUtils
{
    /**
     * Font names offered as choices, in display order. The first entry must equal, character for
     * character, the default key built in the static block, and every name here has a
     * widgetLayouts entry.
     */
    public static final String[] fontNames = {
            "\0" + App.instance.getString(R.string.font_default),
            "Noto Serif",
            "Droid Sans Mono",
            "Cutive Mono",
            "Coming Soon",
            "Dancing Script",
            "Carrois Gothic SC"
    };

    /**
     * Maps a font name to how it is obtained: either a bundled font resource with a null typeface,
     * or a platform typeface with a zero resource id.
     */
    public static final FontMap fontConfigs = new FontMap();
    /**
     * Maps a font name to a dedicated widget layout. Since buildWidgetViews picks the font by
     * swapping the whole layout, the typeface in each entry is used there only to measure text.
     */
    public static final FontMap widgetLayouts = new FontMap();

    /**
     * Runs once when the class is first used; it calls App.instance.getString, so it fails if the
     * application instance is not yet set.
     */
    static
    {
        // The key is built exactly as fontNames[0], with the leading NUL character, so lookups by
        // that name hit this entry.
        fontConfigs.put("\0" + App.instance.getString(R.string.font_default), new FontEntry(0, 0, Typeface.create("sans-serif", Typeface.NORMAL)));
        fontConfigs.put("Anonymous Pro", new FontEntry(R.font.anonymous_pro, 0, null));
        fontConfigs.put("Cousine", new FontEntry(R.font.cousine, 0, null));
        fontConfigs.put("Cutive Mono", new FontEntry(0, 0, Typeface.create("serif-monospace", Typeface.NORMAL)));
        fontConfigs.put("Digital-7", new FontEntry(R.font.digital7, 0, null));
        fontConfigs.put("Droid Sans Mono", new FontEntry(0, 0, Typeface.create("monospace", Typeface.NORMAL)));
        fontConfigs.put("Fira Mono", new FontEntry(R.font.fira_mono, 0, null));
        fontConfigs.put("Inconsolata", new FontEntry(R.font.inconsolata, 0, null));
        fontConfigs.put("Nova Mono", new FontEntry(R.font.nova_mono, 0, null));
        fontConfigs.put("Monofett", new FontEntry(R.font.monofett, 0, null));
        fontConfigs.put("Unica One", new FontEntry(R.font.unica_one, 0, null));
        fontConfigs.put("Overlock", new FontEntry(R.font.overlock, 0, null));
        fontConfigs.put("Press Start 2P", new FontEntry(R.font.press_start_2p, 0, null));
        fontConfigs.put("Changa One", new FontEntry(R.font.changa_one, 0, null));
        fontConfigs.put("Graduate", new FontEntry(R.font.graduate, 0, null));
        fontConfigs.put("Contrail One", new FontEntry(R.font.contrail_one, 0, null));
        fontConfigs.put("Overpass Mono", new FontEntry(R.font.overpass_mono, 0, null));
        fontConfigs.put("Oxygen Mono", new FontEntry(R.font.oxygen_mono, 0, null));
        fontConfigs.put("PT Mono", new FontEntry(R.font.pt_mono, 0, null));
        fontConfigs.put("Roboto Mono", new FontEntry(R.font.roboto_mono, 0, null));
        fontConfigs.put("Share Tech Mono", new FontEntry(R.font.share_tech_mono, 0, null));
        fontConfigs.put("Source Code Pro", new FontEntry(R.font.source_code_pro, 0, null));
        fontConfigs.put("Space Mono", new FontEntry(R.font.space_mono, 0, null));
        fontConfigs.put("Ubuntu Mono", new FontEntry(R.font.ubuntu_mono, 0, null));
        fontConfigs.put("Iceland", new FontEntry(R.font.iceland, 0, null));
        fontConfigs.put("Jacques Francois Shadow", new FontEntry(R.font.jacques_francois_shadow, 0, null));
        fontConfigs.put("Offside", new FontEntry(R.font.offside, 0, null));
        fontConfigs.put("Titillium Web", new FontEntry(R.font.titillium_web, 0, null));
        fontConfigs.put("VT323", new FontEntry(R.font.vt323, 0, null));
        fontConfigs.put("Noto Serif", new FontEntry(0, 0, Typeface.create("serif", Typeface.NORMAL)));
        fontConfigs.put("Carrois Gothic SC", new FontEntry(0, 0, Typeface.create("sans-serif-smallcaps", Typeface.NORMAL)));

        // Only these seven names have a widget layout; any other stored font falls back to the
        // default layout in buildWidgetViews.
        widgetLayouts.put("\0" + App.instance.getString(R.string.font_default), new FontEntry(0, R.layout.widget_layout, Typeface.create("sans-serif", Typeface.NORMAL)));
        widgetLayouts.put("Noto Serif", new FontEntry(0, R.layout.widget_layout_noto_serif, Typeface.create("serif", Typeface.NORMAL)));
        widgetLayouts.put("Droid Sans Mono", new FontEntry(0, R.layout.widget_layout_monospace, Typeface.create("monospace", Typeface.NORMAL)));
        widgetLayouts.put("Cutive Mono", new FontEntry(0, R.layout.widget_layout_cutive_mono, Typeface.create("serif-monospace", Typeface.NORMAL)));
        widgetLayouts.put("Coming Soon", new FontEntry(0, R.layout.widget_layout_coming_soon, Typeface.create("casual", Typeface.NORMAL)));
        widgetLayouts.put("Dancing Script", new FontEntry(0, R.layout.widget_layout_dancing_script, Typeface.create("cursive", Typeface.NORMAL)));
        widgetLayouts.put("Carrois Gothic SC", new FontEntry(0, R.layout.widget_layout_carrois_gothic_sc, Typeface.create("sans-serif-smallcaps", Typeface.NORMAL)));
    }

    public static int dpToPx(int dp)
    {
        // Uses the system display density and truncates toward zero: 6 dp at density 2.75 gives
        // 16.5, returned as 16.
        return (int)(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int clockFaceDrawable(int clockFaceIndex)
    {
        // Valid indices are 0 to 32; any other index yields 0, which is not a drawable id.
        return switch(clockFaceIndex)
                {
                    case 0 -> R.drawable.clock0;
                    case 1 -> R.drawable.clock1;
                    case 2 -> R.drawable.clock2;
                    case 3 -> R.drawable.clock3;
                    case 4 -> R.drawable.clock4;
                    case 5 -> R.drawable.clock5;
                    case 6 -> R.drawable.clock6;
                    case 7 -> R.drawable.clock7;
                    case 8 -> R.drawable.clock8;
                    case 9 -> R.drawable.clock9;
                    case 10 -> R.drawable.clock10;
                    case 11 -> R.drawable.clock11;
                    case 12 -> R.drawable.clock12;
                    case 13 -> R.drawable.clock13;
                    case 14 -> R.drawable.clock14;
                    case 15 -> R.drawable.clock15;
                    case 16 -> R.drawable.clock16;
                    case 17 -> R.drawable.clock17;
                    case 18 -> R.drawable.clock18;
                    case 19 -> R.drawable.clock19;
                    case 20 -> R.drawable.clock20;
                    case 21 -> R.drawable.clock21;
                    case 22 -> R.drawable.clock22;
                    case 23 -> R.drawable.clock23;
                    case 24 -> R.drawable.clock24;
                    case 25 -> R.drawable.clock25;
                    case 26 -> R.drawable.clock26;
                    case 27 -> R.drawable.clock27;
                    case 28 -> R.drawable.clock28;
                    case 29 -> R.drawable.clock29;
                    case 30 -> R.drawable.clock30;
                    case 31 -> R.drawable.clock31;
                    case 32 -> R.drawable.clock32;

                    default -> 0;
                };
    }

    public static int hourHandDrawable(int clockFaceIndex)
    {
        // Hands exist only for indices 0 to 12, so a face index above 12 gets 0 here.
        return switch(clockFaceIndex)
                {
                    case 0 -> R.drawable.hourhand0;
                    case 1 -> R.drawable.hourhand1;
                    case 2 -> R.drawable.hourhand2;
                    case 3 -> R.drawable.hourhand3;
                    case 4 -> R.drawable.hourhand4;
                    case 5 -> R.drawable.hourhand5;
                    case 6 -> R.drawable.hourhand6;
                    case 7 -> R.drawable.hourhand7;
                    case 8 -> R.drawable.hourhand8;
                    case 9 -> R.drawable.hourhand9;
                    case 10 -> R.drawable.hourhand10;
                    case 11 -> R.drawable.hourhand11;
                    case 12 -> R.drawable.hourhand12;
                    default -> 0;
                };
    }

    public static int minuteHandDrawable(int clockFaceIndex)
    {
        return switch(clockFaceIndex)
                {
                    case 0 -> R.drawable.minutehand0;
                    case 1 -> R.drawable.minutehand1;
                    case 2 -> R.drawable.minutehand2;
                    case 3 -> R.drawable.minutehand3;
                    case 4 -> R.drawable.minutehand4;
                    case 5 -> R.drawable.minutehand5;
                    case 6 -> R.drawable.minutehand6;
                    case 7 -> R.drawable.minutehand7;
                    case 8 -> R.drawable.minutehand8;
                    case 9 -> R.drawable.minutehand9;
                    case 10 -> R.drawable.minutehand10;
                    case 11 -> R.drawable.minutehand11;
                    case 12 -> R.drawable.minutehand12;
                    default -> 0;
                };
    }

    /**
     * Adapter-style binder: reuses elementView when one is passed, otherwise inflates a fresh one.
     * It then fills in either a face image or the three hands for elementIndex.
     */
    public static View bindClockItem(int elementIndex, Context context, View elementView, boolean isClockface)
    {
        if(elementView == null)
        {
            int gridIconBoundsPx = context.getResources().getDimensionPixelSize(R.dimen.grid_icon_bound);
            // Inflated with a null parent, so no layout params come from a parent; the next line
            // sets a square grid cell of the dimen size explicitly.
            elementView = LayoutInflater.from(context).inflate(isClockface ? R.layout.element_clockface : R.layout.element_clockhands, null);
            elementView.setLayoutParams(new AbsListView.LayoutParams(gridIconBoundsPx, gridIconBoundsPx));
        }

        if(isClockface)
        {
            // The element_clockface layout's root must itself be an ImageView for this cast to
            // hold, including on recycled views.
            ImageView clockFaceElement = (ImageView)elementView;
            int clockFaceRes = clockFaceDrawable(elementIndex);
            clockFaceElement.setImageResource(0); // clear the previous image first
            clockFaceElement.setImageResource(clockFaceRes);
        }
        else
        {
            ImageView hourHand = elementView.findViewById(R.id.hourImageView);
            setImage(hourHand, hourHandDrawable(elementIndex));

            ImageView minuteHand = elementView.findViewById(R.id.minuteImageView);
            setImage(minuteHand, minuteHandDrawable(elementIndex));

            ImageView secondHand = elementView.findViewById(R.id.secondImageView);
            // Second hands cover the same 0 to 12 range as the other hands; outside it 0 is
            // passed, leaving the image empty.
            setImage(secondHand, switch(elementIndex)
            {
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
        }

        return elementView;
    }

    /**
     * milliseconds selects precision: 0 gives whole seconds, 1 to 3 add that many fraction digits,
     * and 4 drops seconds entirely. For example, (2, false) gives "h:mm:ss.SS a", and (4, true)
     * gives "HH:mm". Values above 4 or below 0 behave like 0.
     */
    public static String buildTimeFormat(int milliseconds, boolean militaryTime)
    {
        String timeFormat = militaryTime ? "HH:mm" : "h:mm";
        timeFormat += milliseconds == 4 ? "" : ":ss";
        timeFormat += (milliseconds >= 1 && milliseconds <= 3) ? "." + "SSS".substring(0, milliseconds) : "";
        timeFormat += !militaryTime ? " a" : "";
        return timeFormat;
    }

    public static String getTimeServer()
    {
        // The stored value is raw user text; parseTimeServer turns it into a host and port.
        return App.preferences.getString("timeserver", "pool.ntp.org");
    }

    /**
     * Returns two parallel arrays: display labels first, zone ids second. Index 0 of both is the
     * local-time choice, with the id "LOCAL".
     */
    public static StringArrayPair getTimeZones()
    {
        ArrayList<ZoneId> timeZones = new ArrayList<>();
        for(String id : ZoneId.getAvailableZoneIds())
        {
            // Skips Antarctic, Etc and SystemV zones, and any id without a slash except "UTC", so
            // short aliases are left out.
            if(
                    id.startsWith("Antarctica/") ||
                    id.startsWith("Etc/") ||
                    id.startsWith("SystemV/") ||
                    (!id.contains("/") && !id.equals("UTC"))
            )
            {
                continue;
            }
            timeZones.add(ZoneId.of(id));
        }

        // Sorts by standard offset, largest first, so eastern zones lead. List.sort is stable, so
        // zones with equal offsets keep the order in which the id set was iterated.
        timeZones.sort(Comparator.comparing((ZoneId zoneId) -> zoneId.getRules().getStandardOffset(Instant.now()), Collections.reverseOrder()));

        DateTimeFormatter offsetFormatter = DateTimeFormatter.ofPattern("xxx");

        String[] timeZoneIds = Stream.concat
        (
            Stream.of("LOCAL"),
            timeZones.stream().map(ZoneId::getId)
        ).toArray(String[]::new);

        // Labels use the current offset, which includes daylight saving, while the sort above used
        // the standard offset; during summer a label can therefore show one hour more than its
        // sort position suggests. An example label is "+01:00 Europe/Paris".
        String[] listPreference = Stream.concat
        (
            Stream.of(App.instance.getString(R.string.timezone_local)),
            timeZones.stream().map((zoneId) -> offsetFormatter.format(zoneId.getRules().getOffset(Instant.now())) + " " + zoneId.getId())
        ).toArray(String[]::new);

        return new StringArrayPair(listPreference, timeZoneIds);
    }

    public static void openUrl(Context context, String url)
    {
        try
        {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        catch(ActivityNotFoundException e)
        {
            // The toast uses the application instance rather than the passed context, so it can be
            // shown even when context is not an activity.
            Toast.makeText(App.instance, "No web browser installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The completion listener runs whether the review flow could be requested or not.
     */
    public static void requestAppReview(Activity activity)
    {
        // Falls back to the activity itself if no application context is available.
        Context context = activity.getApplicationContext();
        if(context == null)
        {
            context = activity;
        }
        ReviewManager managerHolder = ReviewManagerFactory.create(context);
        Task request = managerHolder.requestReviewFlow();
        // The review task result is handled entirely by the attached listener; this method returns
        // at once.
        request.addOnCompleteListener(new ServiceBundle(managerHolder, activity, (byte)1));
    }

    public static void rateApp(Activity activity)
    {
        // The flag is saved before the store is launched, so it stays set even if no app can open
        // the page.
        App.preferences.edit().putBoolean("rating_given", true).apply();

        String appPackageName = activity.getPackageName();
        String url = "https://play.google.com/store/apps/details?id=" + appPackageName;
        try
        {
            // Tries the store app package first; without it, the catch below falls back to any
            // handler of the web URL.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("com.android.vending"));
        }
        catch(ActivityNotFoundException e)
        {
            openUrl(activity, url);
        }
    }

    /**
     * Splits "host" or "host:port" and applies port 123, the standard NTP port, when none is
     * given. For example, "time.example:1234" gives port 1234. A string with two or more colons,
     * such as an IPv6 literal, is kept whole as the host with port 123.
     */
    public static TimeServerAddress parseTimeServer(String timeServer)
    {
        String val = timeServer == null ? "" : timeServer.trim();
        if(val.isEmpty())
        {
            // Null, empty and all-blank input are rejected alike, since null is turned into ""
            // before the check.
            throw new IllegalArgumentException("Time server must not be empty");
        }

        int colonIndex = val.indexOf(':');
        boolean singleColon = colonIndex >= 0 && colonIndex == val.lastIndexOf(':');
        if(!singleColon)
        {
            return new TimeServerAddress(val, 123);
        }

        // ":123" leaves an empty host and is rejected below.
        String host = val.substring(0, colonIndex).trim();
        if(host.isEmpty())
        {
            throw new IllegalArgumentException("Time server host must not be empty");
        }

        int port;
        try
        {
            // "host:" parses an empty string, which throws NumberFormatException and is rethrown
            // below as IllegalArgumentException with the cause attached.
            port = Integer.parseInt(val.substring(colonIndex + 1).trim());
        }
        catch(NumberFormatException e)
        {
            throw new IllegalArgumentException("Invalid port", e);
        }

        // Accepts 1 to 65535; 0, negative and larger values are rejected.
        if(port < 1 || port > 0xFFFF)
        {
            throw new IllegalArgumentException("Port out of range");
        }

        return new TimeServerAddress(host, port);
    }

    public static void setImage(ImageView imageView, int res)
    {
        imageView.setImageResource(0); // clear the previous image first
        imageView.setImageResource(res);
    }

    public static void openDeveloperPage(Activity activity)
    {
        String url = "https://play.google.com/store/apps/dev?id=7796429557402406688";
        try
        {
            // Same pattern as rateApp: the store app first, then any browser through openUrl.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("com.android.vending"));
        }
        catch(ActivityNotFoundException e)
        {
            openUrl(activity, url);
        }
    }

    public static void showProLockedDialog(Activity context)
    {
        // Showing a dialog on a finishing or destroyed activity has no valid window, so the dialog
        // is only built while the activity is alive.
        if(!context.isDestroyed() && !context.isFinishing())
        {
            DialogBuilder builder = new DialogBuilder(context);
            DialogParams params = builder.params;
            params.title = params.context.getText(R.string.ImSorry);
            params.message = params.context.getText(R.string.FeatureLocked);
            // Only the positive button gets a listener; the negative button just closes the
            // dialog.
            builder.setPositiveButton(R.string.Yes, new DialogClickListener((byte)1));
            builder.setNegativeButton(R.string.NotNow);
            builder.show();
        }
    }

    public static void showProDialog()
    {
        // Does nothing if the current activity is not an AppCompatActivity.
        if(App.instance.getCurrentActivity() instanceof AppCompatActivity activity)
        {
            FragmentManager fm = activity.getSupportFragmentManager();
            // Committing a DialogFragment after the fragment manager has saved state throws
            // IllegalStateException, so the dialog is skipped in that case rather than forced.
            if(!fm.isStateSaved())
            {
                new ProVersionDialog().show(fm, "proVersion");
            }
        }
    }

    public static void applyNightMode(String valueString)
    {
        int nightMode;
        // Preference strings map as follows: "0" and "3" force light, "1" and "2" force dark, and
        // anything else follows the system. A null value would throw, since switching on a String
        // dereferences it.
        switch(valueString)
        {
            case "0", "3" -> nightMode = AppCompatDelegate.MODE_NIGHT_NO;
            case "1", "2" -> nightMode = AppCompatDelegate.MODE_NIGHT_YES;
            default -> nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }

        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

    /**
     * Produces the complete widget view tree for one widget at the given size. Every setting is
     * read from preferences on each call, so changes show up on the next rebuild.
     */
    public static RemoteViews buildWidgetViews(Context context, int widgetId, SizeF size)
    {
        // fill in defaults for widgets without a stored background color
        if(!App.preferences.contains("backgroundColor_" + widgetId))
        {
            // apply writes to disk later but updates the in-memory preferences at once, so the
            // reads below already see these defaults.
            SharedPreferences.Editor editor = App.preferences.edit();
            if(!App.preferences.contains("timeZone_" + widgetId))
            {
                // Widgets with shownTimeIndex "1" get UTC; all others get local time.
                editor.putString("timeZone_" + widgetId,
                        "1".equals(App.preferences.getString("shownTimeIndex_" + widgetId, "0")) ? "UTC" : "LOCAL");
            }
            // The stored 1 is a non-zero color whose alpha is 0. It is therefore not the theme
            // color; it is a fully transparent background, and the padding rule below gives it no
            // padding.
            editor.putInt("backgroundColor_" + widgetId, 1);
            editor.apply();
        }

        String timeZone = App.preferences.getString("timeZone_" + widgetId, "LOCAL");
        int clockColor = App.preferences.getInt("clockColor_" + widgetId, context.getColor(android.R.color.white));
        int backgroundColor = App.preferences.getInt("backgroundColor_" + widgetId, 0);
        boolean showWeekday = App.preferences.getBoolean("showWeekday_" + widgetId, false);
        boolean showDate = App.preferences.getBoolean("showDate_" + widgetId, true);
        boolean smallFont = App.preferences.getString("fontSize_" + widgetId, "1").equals("0");
        int milliseconds = Integer.parseInt(App.preferences.getString("milliseconds_" + widgetId, "0"));
        String font = App.preferences.getString("font_" + widgetId, "");
        // The default date pattern is the locale's long date style. It is read from the
        // SimpleDateFormat that DateFormat returns.
        String dateFormat = App.preferences.getString("dateFormat_" + widgetId,
                ((SimpleDateFormat)DateFormat.getDateInstance(DateFormat.LONG)).toPattern());
        boolean twelveHour = "1".equals(App.preferences.getString("timeFormat_" + widgetId, "0"));

        // a color of 0 means the theme's color is used
        boolean themeBackground = backgroundColor == 0;
        // Padding is added only when a background is actually visible: either the theme color, or
        // a stored color with non-zero alpha.
        int paddingHorizontal = (themeBackground || Color.alpha(backgroundColor) > 0) ? dpToPx(6) : 0;
        int paddingVertical = (themeBackground || Color.alpha(backgroundColor) > 0) ? dpToPx(4) : 0;

        FontEntry fontEntry = widgetLayouts.get(font);
        if(fontEntry == null)
        {
            fontEntry = new FontEntry(0, R.layout.widget_layout, Typeface.create("sans-serif", Typeface.NORMAL));
        }

        Rect bounds = new Rect();
        Paint paint = new TextPaint();
        // Text is measured at size 100. Width scales linearly with text size, so the size that
        // fits is 100 times available space divided by measured space.
        paint.setTextSize(100f);
        Typeface typeface = fontEntry.typeface;
        int weightAdjustment;
        if(Build.VERSION.SDK_INT >= 31)
        {
            // On API 31 and later, the user's font-weight adjustment is read from the
            // configuration. Integer.MAX_VALUE is the platform's marker for an undefined
            // adjustment and is treated like 0.
            weightAdjustment = context.getResources().getConfiguration().fontWeightAdjustment;
        }
        else
        {
            weightAdjustment = 0;
        }
        // The adjusted weight is clamped to 1 to 1000: a 400 weight with an adjustment of 300
        // becomes 700.
        paint.setTypeface(weightAdjustment != 0 && weightAdjustment != Integer.MAX_VALUE
                ? Typeface.create(typeface, Math.min(Math.max(typeface.getWeight() + weightAdjustment, 1), 1000), typeface.isItalic()) : typeface);

        // twelveHour is inverted because buildTimeFormat takes a 24-hour flag.
        String timeFormat = buildTimeFormat(milliseconds, !twelveHour);

        float[] digitWidths = new float[10];
        // Stores each digit's width at index digit, which is the layout widestDigit expects.
        for(int digit = 0; digit <= 9; digit++)
        {
            digitWidths[digit] = paint.measureText(String.valueOf((char)(digit + '0')));
        }
        String[] amPmStrings = new DateFormatSymbols().getAmPmStrings();
        String widestAmPm = paint.measureText(amPmStrings[0]) >= paint.measureText(amPmStrings[1]) ? amPmStrings[0] : amPmStrings[1];

        // build the widest possible time text for the format
        StringBuilder widestTime = new StringBuilder();
        // Builds the widest sample text the pattern can show. For "h:mm:ss a", 'h' emits two
        // digits (widest of 0 to 1, then of 0 to 2), each ':' is copied, "mm" and "ss" emit the
        // widest of 0 to 5 then of 0 to 9, the space is copied, and 'a' emits the wider AM/PM
        // string.
        for(int pos = 0; pos < timeFormat.length(); pos++)
        {
            char formatChar = timeFormat.charAt(pos);
            if(formatChar == 'a')
            {
                widestTime.append(widestAmPm);
            }
            else if(formatChar == 'h')
            {
                // 'h' occurs once in the pattern, so this branch adds two characters but does not
                // advance pos.
                widestTime.append(widestDigit(digitWidths, 1));
                widestTime.append(widestDigit(digitWidths, 2));
            }
            else
            {
                if(formatChar == 'H')
                {
                    widestTime.append(widestDigit(digitWidths, 2));
                    widestTime.append(widestDigit(digitWidths, 9));
                }
                else
                {
                    // Every other pattern character is appended as it is, without skipping ahead.
                    if(formatChar != 'm' && formatChar != 's')
                    {
                        widestTime.append(formatChar);
                        continue;
                    }
                    widestTime.append(widestDigit(digitWidths, 5));
                    widestTime.append(widestDigit(digitWidths, 9));
                }
                // Skips the second letter of "HH", "mm" or "ss", which were covered by the two
                // digits just appended.
                pos++;
            }
        }

        float textWidth = paint.measureText(widestTime.toString());
        // Uses 99 percent of each dimension, minus padding on both sides (shift by one doubles
        // it).
        float availableWidth = size.getWidth() * 0.99f - (paddingHorizontal << 1);
        float availableHeight = size.getHeight() * 0.99f - (paddingVertical << 1);
        // The ratio is unit-free, so the result is in the units of size. For example, a sample 400
        // wide at size 100 in 200 available gives 50.
        float sizeByWidth = 100f / ((textWidth + (bounds.left << 1)) / availableWidth);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Line height comes from the font metrics at size 100. The extra divisors reserve room for
        // secondary lines at 0.47 of the main size: one extra line gives 1 + 0.47 = 1.47, and two
        // give 1.94.
        float sizeByHeight = 100f / ((fontMetrics.bottom - fontMetrics.top + fontMetrics.leading) / availableHeight);
        if(showWeekday)
        {
            sizeByHeight /= showDate ? 1.94f : 1.47f;
        }
        else if(showDate)
        {
            sizeByHeight /= 1.47f;
        }
        // The smaller of the two sizes is used, so the text fits in both directions.
        float textSize = Math.min(sizeByWidth, sizeByHeight);
        if(smallFont)
        {
            textSize *= 0.75f;
        }
        // Weekday and date are drawn at this fraction, matching the 0.47 assumed in the height
        // divisors.
        float secondaryTextSize = 0.47f * textSize;

        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, R.style.MyTheme_Widget);
        // The layout chosen by font becomes the root of the remote views; the font is fixed by
        // that layout.
        RemoteViews views = new RemoteViews(context.getPackageName(), fontEntry.layoutRes);
        views.setTextViewTextSize(R.id.time, TypedValue.COMPLEX_UNIT_DIP, textSize);
        // Since API 31 a PendingIntent must state its mutability, hence FLAG_IMMUTABLE. Tapping
        // the background opens MainActivity.
        views.setOnClickPendingIntent(android.R.id.background,
                PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE));

        if(themeBackground)
        {
            if(Build.VERSION.SDK_INT >= 31)
            {
                // On API 31 and later the color attribute is resolved by the widget host, so it
                // follows later theme changes. Older versions resolve it once here and fall back
                // to 0 if the attribute is missing.
                views.setColorAttr(android.R.id.background, "setBackgroundColor", R.attr.colorSurfaceContainer);
            }
            else
            {
                Integer color = MaterialColors.getColorOrNull(themedContext, R.attr.colorSurfaceContainer);
                backgroundColor = color != null ? color : 0;
                views.setInt(android.R.id.background, "setBackgroundColor", backgroundColor);
            }
        }
        else
        {
            views.setInt(android.R.id.background, "setBackgroundColor", backgroundColor);
        }
        views.setViewPadding(android.R.id.background, paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        // A clock color of 0 likewise means the theme's text color, resolved the same way as the
        // background.
        boolean themeClockColor = clockColor == 0;
        if(themeClockColor)
        {
            Integer color = MaterialColors.getColorOrNull(themedContext, R.attr.colorOnSurface);
            clockColor = color != null ? color : 0;
        }
        int[] textViewIds = {R.id.time, R.id.weekday, R.id.date};
        for(int textViewId : textViewIds)
        {
            if(themeClockColor && Build.VERSION.SDK_INT >= 31)
            {
                views.setColorAttr(textViewId, "setTextColor", R.attr.colorOnSurface);
            }
            else
            {
                views.setTextColor(textViewId, clockColor);
            }
        }

        // The same pattern is set for both the 24-hour and 12-hour formats, so the device's
        // 24-hour setting does not change which pattern is shown.
        views.setCharSequence(R.id.time, "setFormat24Hour", timeFormat);
        views.setCharSequence(R.id.time, "setFormat12Hour", timeFormat);
        // "LOCAL" leaves the view on the device's zone; any other value is passed as a zone id.
        if(!timeZone.equals("LOCAL"))
        {
            views.setString(R.id.time, "setTimeZone", timeZone);
        }

        // The weekday line gets only visibility, size and zone here; its text pattern comes from
        // the layout.
        views.setViewVisibility(R.id.weekday, showWeekday ? View.VISIBLE : View.GONE);
        views.setTextViewTextSize(R.id.weekday, TypedValue.COMPLEX_UNIT_DIP, secondaryTextSize);
        if(!timeZone.equals("LOCAL"))
        {
            views.setString(R.id.weekday, "setTimeZone", timeZone);
        }

        views.setViewVisibility(R.id.date, showDate ? View.VISIBLE : View.GONE);
        views.setTextViewTextSize(R.id.date, TypedValue.COMPLEX_UNIT_DIP, secondaryTextSize);
        views.setCharSequence(R.id.date, "setFormat24Hour", dateFormat);
        views.setCharSequence(R.id.date, "setFormat12Hour", dateFormat);
        if(!timeZone.equals("LOCAL"))
        {
            views.setString(R.id.date, "setTimeZone", timeZone);
        }

        return views;
    }

    public static Insets getSystemInsets(WindowInsets windowInsets)
    {
        // Combines system bars and display cutout, so each side holds the larger of the two
        // insets.
        return WindowInsetsCompat.toWindowInsetsCompat(windowInsets).getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
    }

    // returns the digit between 0 and maxDigit with the largest width
    public static char widestDigit(float[] digitWidths, int maxDigit)
    {
        // Starts from 0 and replaces it only on a strictly wider digit, so ties keep the lower
        // digit. With widths {5, 6, 6} and maxDigit 2 the result is '1'. maxDigit must not exceed
        // 9, the last index of digitWidths.
        int widest = 0;
        for(int digit = 1; digit <= maxDigit; digit++)
        {
            if(digitWidths[digit] > digitWidths[widest])
            {
                widest = digit;
            }
        }
        // Converts the index to its ASCII digit character.
        widest += '0';
        return (char)widest;
    }

    /**
     * Looks up fontIndicator in fontConfigs, then in widgetLayouts, which alone holds "Coming
     * Soon" and "Dancing Script". An unknown name resets the view to its default typeface.
     */
    public static void applyFontToView(TextView view, String fontIndicator)
    {
        FontEntry fontConfig = fontConfigs.get(fontIndicator);
        if(fontConfig == null)
        {
            fontConfig = widgetLayouts.get(fontIndicator);
        }

        if(fontConfig == null)
        {
            view.setTypeface(null);
            return;
        }

        // Platform typefaces are applied at once; only resource fonts, which have a null typeface
        // here, go through the callback below.
        Typeface typeface = fontConfig.typeface;
        if(typeface != null)
        {
            view.setTypeface(typeface);
            return;
        }

        // custom font from resources

        Context context = view.getContext();
        int fontResId = fontConfig.fontRes;
        ResourcesCompat.FontCallback callback;
        {
            callback = new TextViewFontCallback(view);
        }
        // For a restricted context the font is not loaded; failure is reported straight to the
        // callback instead.
        if(context.isRestricted())
        {
            callback.onFontRetrievalFailed(-4);
            return;
        }
        // Loading may be asynchronous; with a null handler the callback runs on the UI thread and
        // applies the font to the view later.
        ResourcesCompat.getFont(context, fontResId, callback, null);
    }

    public static void expandBottomSheet(BottomSheetDialog bottomSheetDialog, View contentView)
    {
        // Opens the sheet fully expanded. skipCollapsed makes a downward swipe go past the
        // collapsed height rather than stopping there.
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.getBehavior().setSkipCollapsed(true);

        View decorView = bottomSheetDialog.findViewById(R.id.container);
        ResultDispatcher listener = new ResultDispatcher(contentView, (byte)7);
        // The insets listener is installed on the dialog's container view, not on contentView,
        // which is handed to the listener instead.
        ViewCompat.setOnApplyWindowInsetsListener(decorView, listener);
    }
}
