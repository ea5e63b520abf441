// Stand-in for the ads SDK's banner load: it loads at once a placeholder ad (n83) of the
// session's size and hands it to the load callback (od).
package ads_mobile_sdk;

import unnamed.BannerAdView;

public final class lp implements Runnable {
    private final aj1 session;
    private final od callback;
    private final BannerAdView view;

    public lp(aj1 session, od callback, BannerAdView view, Object continuation, byte kind) {
        this.session = session;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void run() {
        callback.onLoaded(new n83(view.getContext(), session.request.adSize));
    }
}
