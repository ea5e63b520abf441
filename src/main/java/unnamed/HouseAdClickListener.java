/*
 * Opens what a house ad key promotes. One key opens the pro version dialog, another opens the
 * developer page, and any other key opens the Play Store details page of the package listed for it
 * in HouseAdView.APP_PACKAGES.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

// A click on the house ad opens what its key promotes (kind 0).
public final class HouseAdClickListener implements View.OnClickListener {
    public final HouseAdView view;
    public final String key;
    public final Activity activity;
    public final byte kind;

    public HouseAdClickListener(HouseAdView view, String key, Activity activity, byte kind) {
        this.view = view;
        this.key = key;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (key) {
            case "atomicclockpro" -> ClockUtils.showProDialog();
            case "moreapps" -> ClockUtils.openDeveloperPage(activity);
            // Any key other than the two above is looked up in APP_PACKAGES, and its package name
            // ends the store link.
            default -> ClockUtils.openUrl(activity,
                    "https://play.google.com/store/apps/details?id=" + HouseAdView.APP_PACKAGES.get(key));
        }
    }
}
