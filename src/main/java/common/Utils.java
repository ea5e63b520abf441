package common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import garvino.atomicclock.App;
import garvino.atomicclock.R;

import unnamed.ClockUtils;

public final class Utils {

	/** The package's version name, e.g. "2.1.24". */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** Draws clock face or hand style {@code style} into a bitmap, reusing {@code view} if given. */
	public static Bitmap renderClockStyle(Context context, int style, View view, boolean isFace) {
		View clock = ClockUtils.bindClockItem(style, context, view, isFace);
		int w = context.getResources().getDimensionPixelSize(R.dimen.grid_icon_bound) / 2;
		clock.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY));
		clock.layout(0, 0, clock.getMeasuredWidth(), clock.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(clock.getMeasuredWidth(), clock.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		clock.draw(new Canvas(bitmap));
		return bitmap;
	}

	public static Drawable toIcon(Bitmap bitmap) {
		return new BitmapDrawable(App.instance.getResources(), bitmap);
	}
}
