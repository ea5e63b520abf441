/*
 * Static helpers used by the settings code.
 */
package common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import garvino.atomicclock.App;

public final class Utils {

	/** The package's version name, e.g. "2.1.24". */
	public static String getVersionName(Context context) {
		try {
			// Flag 0 asks for no extra package details.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns an empty name when the package lookup fails.
			return "";
		}
	}

	public static Drawable toIcon(Bitmap bitmap) {
		// Built with the application's resources, so the drawable takes the device's density.
		return new BitmapDrawable(App.instance.getResources(), bitmap);
	}
}
