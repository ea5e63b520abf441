package common;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.preference.Preference;

import garvino.atomicclock.SettingsFragment;
import garvino.atomicclock.WidgetProvider;

/** Asks the launcher to pin the clock widget. */
public final class PinWidgetClickListener implements Preference.OnPreferenceClickListener {
	public final SettingsFragment fragment;
	public final AppWidgetManager appWidgetManager;

	public PinWidgetClickListener(SettingsFragment fragment, AppWidgetManager appWidgetManager) {
		this.fragment = fragment;
		this.appWidgetManager = appWidgetManager;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Context context = fragment.requireContext();
		Intent pinIntent = new Intent(context, WidgetProvider.class).setAction("createdInSettings");
		PendingIntent callback = PendingIntent.getBroadcast(context, 0, pinIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
		appWidgetManager.requestPinAppWidget(new ComponentName(context, WidgetProvider.class), null, callback);
		return true;
	}
}
