// Stand-in for the ads SDK's adaptive banner sizes: the given width and the 50 dp that the main
// screen keeps for the ad.
package unnamed;

import android.content.Context;

public final class AdSizeUtils {
    public static AdSize getAdaptiveSize(Context context, int widthDp, int maxHeightDp) {
        return new AdSize(widthDp, 50);
    }
}
