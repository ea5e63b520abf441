/*
 * Robolectric checks of the home screen widgets. Before each test, two widget ids are bound to
 * WidgetProvider. The tests then send broadcasts, run the background job or pin a widget from
 * settings. They check the built views and the per-widget preference keys, which carry the widget
 * id as a suffix (such as "_1"), along with the hourly job scheduled at boot.
 */
package garvino.atomicclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.ClockSettingsFragment;
import unnamed.NameMatchPredicate;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ShadowAppWidgetManager widgets;

    @Before
    public void bindTwoWidgets() {
        widgets = shadowOf(AppWidgetManager.getInstance(context));
        // Each update then replaces the widget's view, so getViewFor shows the newest build.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        widgets.bindAppWidgetId(1, new ComponentName(context, WidgetProvider.class));
        // Ids 1 and 2 are the suffixes of the per-widget keys written and read below.
        widgets.bindAppWidgetId(2, new ComponentName(context, WidgetProvider.class));
    }

    private void broadcast(Intent intent) {
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void updateBuildsEachWidgetFromItsSettings() {
        // Widget 1 gets a time zone, format "1", the date turned off and a colour; widget 2 only
        // gets the shown-time index.
        App.preferences.edit().putString("timeZone_1", "Europe/Berlin").putString("timeFormat_1", "1")
                .putBoolean("showDate_1", false).putInt("backgroundColor_1", 0xFF000080)
                .putString("shownTimeIndex_2", "1").commit();
        broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{1, 2}));

        TextClock time1 = widgets.getViewFor(1).findViewById(R.id.time);
        assertEquals("Europe/Berlin", time1.getTimeZone());
        // Format "1" on widget 1 gives the 12-hour pattern with seconds and AM/PM.
        assertEquals("h:mm:ss a", time1.getFormat12Hour().toString());
        assertEquals(View.GONE, widgets.getViewFor(1).findViewById(R.id.date).getVisibility());

        // no stored colours: buildWidgetViews stores its defaults, the old shown-time index picks UTC
        assertEquals(1, App.preferences.getInt("backgroundColor_2", 0));
        TextClock time2 = widgets.getViewFor(2).findViewById(R.id.time);
        assertEquals("UTC", time2.getTimeZone());
        // With no format stored, widget 2 uses the 24-hour pattern with seconds and shows the
        // date.
        assertEquals("HH:mm:ss", time2.getFormat24Hour().toString());
        assertEquals(View.VISIBLE, widgets.getViewFor(2).findViewById(R.id.date).getVisibility());
    }

    @Test
    public void widgetPinnedFromSettingsIsBuilt() {
        // Without pin support the settings row would have nothing to request.
        widgets.setRequestPinAppWidgetSupported(true);
        ClockSettingsFragment settings = (ClockSettingsFragment) Robolectric.setupActivity(SettingsActivity.class)
                .getSupportFragmentManager().findFragmentById(android.R.id.content);
        settings.items.stream().filter(new NameMatchPredicate("createWidget")).findFirst().get().click(settings);
        shadowOf(Looper.getMainLooper()).idle();
        // the launcher binds the pinned widget and sends the row's createdInSettings callback
        assertTrue(App.preferences.getAll().keySet().stream().anyMatch(key -> key.startsWith("backgroundColor_")));
    }

    @Test
    public void bootSchedulesHourlyPersistedJob() {
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The job is looked up by id 123, which is the id the boot receiver must schedule under; a
        // missing job gives null and fails on the next line.
        JobInfo job = context.getSystemService(JobScheduler.class).getPendingJob(123);
        assertTrue(job.isPeriodic() && job.isPersisted());
        // One hour is 60 * 60 * 1000 = 3,600,000 ms.
        assertEquals(60 * 60 * 1000, job.getIntervalMillis());
        assertEquals(JobSchedulerService.class.getName(), job.getService().getClassName());
    }

    @Test
    public void jobStoresRunTimeUpdatesWidgetsAndFinishes() {
        JobSchedulerService service = Robolectric.setupService(JobSchedulerService.class);
        // Returning true tells JobScheduler that the work may continue after onStartJob returns,
        // so the job must report its own end, which the finished check below confirms.
        assertTrue(service.onStartJob(null));
        // The job records when it ran and rebuilds both bound widgets, which stores their colour
        // keys.
        assertTrue(App.preferences.contains("lastBackgroundTaskExecution"));
        assertTrue(App.preferences.contains("backgroundColor_1") && App.preferences.contains("backgroundColor_2"));
        assertTrue(shadowOf(service).getIsJobFinished());
    }

    @Test
    public void timeChangeUpdatesWidgets() {
        // A time zone change alone rebuilds both widgets, storing their colour keys.
        broadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        assertTrue(App.preferences.contains("backgroundColor_1") && App.preferences.contains("backgroundColor_2"));
    }
}
