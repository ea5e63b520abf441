/*
 * Builds the clock settings screen as an unmodifiable list of preference rows, grouped under time,
 * appearance and other headers. Each row is wired to a callback object, and that object is told
 * apart from the others only by a byte code. The clock face and hand pickers draw every style into
 * a bitmap through renderClockStyle, and the small preview icons use the same path. onResume later
 * looks rows up by key in the inherited items list, so the "removeAds" key used here must stay as
 * it is.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import np.NPFog;

import garvino.atomicclock.App;
import garvino.atomicclock.R;

public class ClockSettingsFragment extends SettingsBaseFragment {

	/**
	 * Builds a 48 dp square image view that shows the face or hand style currently stored in
	 * preferences. When nothing is stored, the default is style 3 for faces and style 0 for hands.
	 * No view is passed in for reuse, so a fresh clock item is bound each time.
	 */
	public static ImageView createPreviewIcon(final Context context, final boolean isFace) {
		final ImageView previewIcon = new ImageView(context);
		final int iconSize = ClockUtils.dpToPx(48);
		previewIcon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
		// Draw the current clock face / hand to an icon
		final Bitmap clockBitmap = renderClockStyle(context,
				App.preferences.getInt(
						isFace ? "chosenClockFaceStyle" : "chosenClockHandStyle",
						isFace ? 3 : 0
				),
				null, isFace
		);
		previewIcon.setImageDrawable(new BitmapDrawable(context.getResources(), clockBitmap));
		return previewIcon;
	}

	/**
	 * Draws clock face or hand style {@code style} into a bitmap, reusing {@code elementView} if
	 * given.
	 */
	public static Bitmap renderClockStyle(final Context context, final int style, final View elementView, final boolean isFace) {
		// Measure runs before layout, and both run before createBitmap, because the bitmap size
		// comes from the measured size. Both sides are forced to exactly half of grid_icon_bound,
		// so a 96 px bound gives a 48 by 48 px bitmap.
		final View clock = ClockUtils.bindClockItem(style, context, elementView, isFace);
		final Resources res = clock.getResources();
		int w = res.getDimensionPixelSize(R.dimen.grid_icon_bound) / 2;
		clock.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY));
		clock.layout(0, 0, clock.getMeasuredWidth(), clock.getMeasuredHeight());
		Bitmap clockBitmap = Bitmap.createBitmap(
				clock.getMeasuredWidth(),
				clock.getMeasuredHeight(),
				Bitmap.Config.ARGB_8888
		);
		Canvas canvas = new Canvas(clockBitmap);
		// The canvas writes straight into clockBitmap, so drawing the view fills the bitmap that
		// is returned.
		clock.draw(canvas);
		return clockBitmap;
	}

	/**
	 * Creates every row and returns them in display order. Enabled and visible flags are read from
	 * preferences at the moment this runs, and requireActivity is called, so the fragment must be
	 * attached.
	 */
	@Override
	public final List buildItems() {
		final StringArrayPair timeZones = ClockUtils.getTimeZones();
		final PreferenceItem showVisualClock =
				newSwitchItem(R.string.ShowVisualClock, "showVisualClock", R.drawable.ic_fluent_clock_24_regular);
		// Each clock switch is enabled only while the other clock is shown, and both keys default
		// to true. With the digital clock turned off, the visual clock switch cannot be toggled,
		// and the reverse also holds.
		showVisualClock.enabled = App.preferences.getBoolean("showDigitalClock", true);
		showVisualClock.onBind = new ActionConsumer(this, (byte) 6);
		final PreferenceItem showDigitalClock =
				newSwitchItem(R.string.ShowDigitalClock, "showDigitalClock", R.drawable.ic_fluent_number_row_24_regular);
		showDigitalClock.enabled = App.preferences.getBoolean("showVisualClock", true);
		showDigitalClock.onBind = new ActionConsumer(this, (byte) 0);
		// Remove ad banner
		final PreferenceRow removeAds = newItem("removeAds", R.string.ProVersion,
				R.drawable.ic_fluent_premium_24_regular,
				new SettingsCallback((byte) 3));
		// The pro version row is shown only while ads are still active. onResume deals with ads
		// being turned off after the list was built.
		removeAds.visible = !App.isAdsDisabled();
		// Time group
		final SectionHeader timeHeader = new SectionHeader(
				"time", 0,
				getString(R.string.Time)
		);
		final ClockRequest timeserver = newItem("timeserver",
				R.string.Timeserver, R.drawable.ic_fluent_globe_clock_24_regular,
				new ActionConsumer(this, (byte) 4));
		// Only some rows get an onRefresh summary updater, and each gets its own byte code, so
		// rows that reuse a code would share the same summary logic.
		timeserver.onRefresh = new SummaryUpdater((byte) 0);
		// Time zone picker
		final ClockPreference timeZone = new ClockPreference(
				"timeZone",
				getString(R.string.TimeZone), R.drawable.ic_fluent_globe_24_regular,
				timeZones.keys, timeZones.values,
				App.preferences.getString("timeZone", "LOCAL"),
				new SettingsCallback(this, (byte) 2)
		);
		// Time format picker
		final ClockPreference timeFormat = newListItem("timeFormat",
				R.string.TimeFormat, R.drawable.ic_fluent_access_time_24_regular,
				R.array.timeFormat_names, R.array.timeFormat_values,
				new SettingsCallback(this, (byte) 2));
		// Date format picker
		final ClockRequest dateFormat = newItem("dateFormat",
				R.string.DateFormat, R.drawable.ic_fluent_calendar_date_24_regular,
				new ActionConsumer(this, (byte) 5));
		dateFormat.onRefresh = new SummaryUpdater((byte) 1);
		// Appearance group
		final SectionHeader appearanceHeader = new SectionHeader(
				"appearance", 0,
				getString(R.string.Appearance)
		);
		// Clock face picker
		final ClockRequest clockFace = newItem("clockFace",
				R.string.ClockFace, R.drawable.ic_fluent_circle_hint_24_regular,
				new ActionConsumer(this, (byte) 7));
		clockFace.onBind = new PreviewUpdater(this, (byte) 4);
		// Clock hand picker
		final ClockRequest clockHand = newItem("clockHand",
				R.string.ClockHand, R.drawable.ic_fluent_gauge_rotate_0_24_regular,
				new ActionConsumer(this, (byte) 8));
		clockHand.onBind = new PreviewUpdater(this, (byte) 5);
		// Select a font
		final ClockRequest font = newItem("font",
				R.string.FontFamily, R.drawable.ic_fluent_text_font_24_regular,
				new ActionConsumer(this, (byte) 9));
		font.onRefresh = new SummaryUpdater((byte) 2);
		// Select a light/dark theme
		final ClockPreference theme = newListItem("theme",
				R.string.Theme, R.drawable.ic_fluent_dark_theme_24_regular,
				R.array.theme_names, R.array.theme_values,
				new ActionConsumer(this, (byte) 10));
		// Select a color for the clock
		final ClockRequest clockColor = newItem("clockColor",
				R.string.ClockColor, R.drawable.ic_fluent_color_24_regular,
				new ActionConsumer(this, (byte) 11));
		// The colour row is the only one that gets both a summary updater and a preview binder.
		clockColor.onRefresh = new SummaryUpdater(this, (byte) 3);
		clockColor.onBind = new PreviewUpdater(this, (byte) 3);
		final PreferenceItem showWeekday =
				newSwitchItem(R.string.ShowWeekday, "showWeekday", R.drawable.ic_fluent_calendar_day_24_regular);
		final PreferenceItem showDate =
				newSwitchItem(R.string.ShowDate, "showDate", R.drawable.ic_fluent_calendar_24_regular);
		final ClockPreference milliseconds = newListItem("milliseconds",
				R.string.Milliseconds, R.drawable.ic_fluent_timer_24_regular,
				R.array.milliseconds_names, R.array.milliseconds_values,
				new SettingsCallback(this, (byte) 2));
		final PreferenceItem showInfoPanel =
				newSwitchItem(R.string.ShowInfoPanel, "showInfoPanel", R.drawable.ic_fluent_panel_bottom_24_regular);
		final PreferenceItem showStatusBar =
				newSwitchItem(R.string.ShowStatusBar, "showStatusBar", R.drawable.ic_fluent_phone_status_bar_24_regular);
		// Other group
		final SectionHeader otherHeader = new SectionHeader(
				"other", 0,
				getString(R.string.Other)
		);
		final PreferenceItem playSoundEffect =
				newSwitchItem(R.string.PlaySoundEffect, "playSoundEffect", R.drawable.ic_fluent_speaker_2_24_regular);
		final PreferenceItem preventLockScreen =
				newSwitchItem(R.string.PreventLockscreen, "preventLockScreen", R.drawable.ic_fluent_phone_screen_time_24_regular);
		final PreferenceItem fluidMinutes =
				newSwitchItem(R.string.FluidMinutes, "fluidMinutes", R.drawable.ic_fluent_arrow_clockwise_24_regular);
		final PreferenceItem fluidSeconds =
				newSwitchItem(R.string.FluidSeconds, "fluidSeconds", R.drawable.ic_fluent_arrow_clockwise_dashes_24_regular);
		// Greenwich signal frequencies
		final ClockPreference gtsFrequency = newListItem("gtsFrequency",
				R.string.GreenwichTimeSignal,
				R.drawable.ic_fluent_sound_wave_circle_24_regular,
				R.array.gtsFrequency_names, R.array.gtsFrequency_values,
				new SettingsCallback(this, (byte) 2));
		// Action which is performed when clock is tapped
		final ClockPreference tapAction = newListItem("tapAction",
				R.string.TapAction, R.drawable.ic_fluent_tap_single_24_regular,
				R.array.tapAction_names, R.array.tapAction_values,
				new ActionConsumer(this, (byte) 1));
		// Create a widget containing the clock
		final PreferenceRow createWidget = newItem("createWidget",
				R.string.CreateWidget, R.drawable.ic_fluent_square_hint_sparkles_24_regular,
				new ActionConsumer(this, (byte) 2));
		// The widget row is shown only when the system reports that pin requests for app widgets
		// are supported.
		createWidget.visible =
				requireActivity().getSystemService(AppWidgetManager.class).isRequestPinAppWidgetSupported();
		// The order of this array is the order on screen, and the about row is created inline at
		// the end.
		final PreferenceRow[] rows = {
				removeAds, timeHeader, timeserver, timeZone, timeFormat, dateFormat,
				appearanceHeader, clockFace, clockHand, font, theme, clockColor,
				showVisualClock, showDigitalClock, showWeekday, showDate, milliseconds, showInfoPanel, showStatusBar,
				otherHeader, playSoundEffect, preventLockScreen, fluidMinutes, fluidSeconds, gtsFrequency, tapAction,
				createWidget,
				// About the app
				newItem("about",
						R.string.About, R.drawable.ic_fluent_info_24_regular,
						new ActionConsumer(this, (byte) 3))
		};
		// The capacity and the loop bound of 28 match the number of entries in rows. Adding or
		// removing a row means changing both, or rows are dropped or the index runs past the
		// array.
		final ArrayList<PreferenceRow> settings = new ArrayList<>(28);
		for (int i = 0; i < 28; i++) {
			final PreferenceRow row = rows[i];
			// A null row fails here, before it can reach the returned list.
			Objects.requireNonNull(row);
			settings.add(row);
		}
		return Collections.unmodifiableList(settings);
	}

	/**
	 * Shows every face or hand style in a grid inside a dialog. The click listener is attached
	 * only after show(), so the listener can be given the created dialog together with the row
	 * being edited.
	 */
	public final void showStylePicker(
			final ClockRequest item,
			final boolean isFace) {
		// The inflated layout must have a GridView as its root, because the result is cast to
		// GridView.
		final GridView gridView = (GridView) LayoutInflater.from(getActivity())
				.inflate(NPFog.d(2141647515), null);
		{
			// The adapter gets its context and face flag by field assignment before it is
			// attached, so both are set before the grid first asks it for views.
			final ClockStyleAdapter clockStyleAdapter = new ClockStyleAdapter();
			clockStyleAdapter.context = (requireContext());
			clockStyleAdapter.isFace = isFace;
			gridView.setAdapter(clockStyleAdapter);
		}
		final int padding = ClockUtils.dpToPx(24);
		final DialogBuilder styleDialog =
				new DialogBuilder(requireContext());
		// Only vertical padding of 24 dp is applied, and horizontal insets are zero, so the grid
		// reaches the dialog's side edges.
		styleDialog.insets.top = padding;
		styleDialog.insets.bottom = padding;
		styleDialog.insets.left = 0;
		styleDialog.insets.right = 0;
		styleDialog.setNegativeButton(android.R.string.cancel);
		styleDialog.params.title = (
						styleDialog.params.context.getText(
				isFace ? R.string.ClockFace : R.string.ClockHand
				)
		);
		styleDialog.params.view = gridView;
		// Show custom layout in alert dialog
		final AlertDialog dialog = styleDialog.show();
		gridView.setOnItemClickListener(new StylePickListener(this, isFace, item, dialog));
	}

	/**
	 * If ads were turned off after the rows were built, this finds the removeAds row by key and
	 * updates it with a callback. Because of orElseThrow, a missing row throws instead of being
	 * skipped.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		if(App.isAdsDisabled()) {
			final SettingsCallback hideRow = new SettingsCallback((byte) 1);
			updateItem(
					items.stream()
							.filter(new NameMatchPredicate("removeAds"))
							.findFirst()
							.orElseThrow(new MissingItemSupplier("removeAds")),
					hideRow);
		}
	}
}
