// Stand-in for the ads SDK's banner load callback: it puts the loaded ad into the banner view,
// then tells the app's listener.
package ads_mobile_sdk;

import unnamed.AdLoadedListener;
import unnamed.BannerAdView;

public final class od {
    private final AdLoadedListener listener;
    private final BannerAdView view;

    public od(AdLoadedListener listener, BannerAdView view, byte kind) {
        this.listener = listener;
        this.view = view;
    }

    public void onLoaded(n83 ad) {
        view.ad = ad;
        view.removeAllViews();
        view.addView(ad.view);
        listener.onAdLoaded(ad);
    }
}
