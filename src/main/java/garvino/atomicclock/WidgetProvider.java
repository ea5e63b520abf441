/*
 * Widget provider that updates widgets through TaggedTask kind 13 and handles its own pin flow.
 * requestPin sends a pin request whose callback broadcast comes back to this receiver with a
 * custom action, and onReceive sends that on to onUpdate for the new widget alone. All other
 * broadcasts go to AppWidgetProvider's own dispatch.
 */
package garvino.atomicclock;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import unnamed.TaggedTask;

/**
 * The home screen widget. Each update builds the widget's views with ClockUtils.buildWidgetViews
 * for every size the launcher reports (TaggedTask kind 13).
 */
public class WidgetProvider extends AppWidgetProvider {

    /** Asks the launcher to pin a clock widget; once pinned, it sends "createdInSettings" here. */
    public static void requestPin(Context context, AppWidgetManager manager) {
        Intent pinIntent = new Intent(context, WidgetProvider.class).setAction("createdInSettings");
        // The system adds the new widget's id to this intent when it sends it, so from Android 12
        // (S) onward, where a mutability flag is required, the PendingIntent must be mutable.
        PendingIntent pinPendingIntent = PendingIntent.getBroadcast(context, 0, pinIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S?PendingIntent.FLAG_MUTABLE:0);
        manager.requestPinAppWidget(new ComponentName(context, WidgetProvider.class), null, pinPendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Sent by the system once a widget requested from the settings has been pinned.
        if ("createdInSettings".equals(intent.getAction())) {
            int id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            // Without a valid id there is nothing to draw, so the broadcast is dropped.
            if (id != AppWidgetManager.INVALID_APPWIDGET_ID) {
                onUpdate(context, AppWidgetManager.getInstance(context), new int[]{id});
            }
            // Returns here so that the custom action never reaches the base class.
            return;
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        new TaggedTask(context, appWidgetIds, (byte) 13).run();
    }
}
