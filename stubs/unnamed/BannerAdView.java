// Stand-in for the ads SDK's banner view: it spans the width, takes the height of its ad and holds
// the loaded ad. The stand-in loads at once, so no load is ever pending and there is no state to
// clear.
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class BannerAdView extends FrameLayout {
    public LoadedBannerAd ad;
    public AdHandle adHandle;

    public BannerAdView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void cancelPendingLoad() {
    }

    public void clearState() {
    }
}
