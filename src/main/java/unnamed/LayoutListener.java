/*
 * A one-shot global layout listener on the ad container that reloads the ads once the layout after
 * a change has finished.
 */
package unnamed;

import android.view.ViewTreeObserver;

import garvino.atomicclock.MainActivity;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;
    public final byte kind;

    public LayoutListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Kind 3: runs once after the layout that follows a configuration change. */
    @Override
    public final void onGlobalLayout() {
        // Removing itself first makes it fire only once. Left in place, every later layout would
        // reload the ads.
        activity.adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The ads are loaded again for the new width.
        activity.loadAds(true);
    }
}
