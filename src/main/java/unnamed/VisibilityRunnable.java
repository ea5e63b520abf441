/*
 * Applies a queued visibility change to the activity's banner, and adjusts the ad container's
 * height to match.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import garvino.atomicclock.App;
import garvino.atomicclock.MainActivity;

public final class VisibilityRunnable implements Runnable {
    public final MainActivity activity;
    public final BannerAdView expected;
    public final boolean visible;

    public VisibilityRunnable(MainActivity mainActivity, BannerAdView expected, boolean visible) {
        this.activity = mainActivity;
        this.expected = expected;
        this.visible = visible;
    }

    @Override
    public final void run() {
        boolean initialized = Delayer.ready;
        // The change applies only if the activity still shows the banner this task was made for
        // and ads are enabled, so a task queued for a replaced banner does nothing.
        if (this.activity.banner == this.expected && !App.isAdsDisabled()) {
            View adView = this.activity.banner;
            // 0 is View.VISIBLE and 8 is View.GONE, so hiding also removes the banner from layout.
            adView.setVisibility(this.visible ? 0 : 8);
            ViewGroup.LayoutParams layoutParams = this.activity.adContainer.getLayoutParams();
            // When shown, the container takes the banner's layout height. When hidden, the
            // container returns to -2, which is WRAP_CONTENT.
            if (this.visible) {
                layoutParams.height = this.activity.banner.getLayoutParams().height;
            } else {
                layoutParams.height = -2;
            }
            this.activity.adContainer.setLayoutParams(layoutParams);
        }
    }
}
