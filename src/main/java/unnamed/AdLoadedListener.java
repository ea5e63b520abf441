/*
 * Passes the banner SDK's load callback to the UI thread and swaps the loaded banner in for the
 * house ad.
 */
package unnamed;

import garvino.atomicclock.MainActivity;

// The banner's load callback (kind 28).
public final class AdLoadedListener implements Runnable {
    public final MainActivity activity;
    public final BannerAdView slot;
    public final byte kind;

    public AdLoadedListener(MainActivity activity, BannerAdView slot, byte kind) {
        this.activity = activity;
        this.slot = slot;
        this.kind = kind;
    }

    /** The ads SDK may call this off the main thread, so the work is posted to it. */
    public final void onAdLoaded(LoadedBannerAd ad) {
        activity.runOnUiThread(this);
    }

    /**
     * The loaded banner takes the house ad's place below the clock, unless another banner has
     * replaced it since.
     */
    @Override
    public final void run() {
        // Compared by identity: the slot captured for this load must still be the activity's
        // banner.
        if (activity.banner != slot) return;
        activity.adContainer.removeView(activity.houseAd);
        new VisibilityRunnable(activity, slot, true).run();
    }
}
