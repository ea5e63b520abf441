// Stand-in for the ads SDK's loaded banner ad: a plain placeholder, an amber box of the ad's size
// with the word "Ad". e is its destroyer (g33).
package ads_mobile_sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.AdSize;
import unnamed.LoadedBannerAd;

public final class n83 implements LoadedBannerAd {
    public final g33 e = new g33();
    public final TextView view;

    public n83(Context context, AdSize size) {
        float density = context.getResources().getDisplayMetrics().density;
        view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(0xFFFFC107);
        view.setLayoutParams(new FrameLayout.LayoutParams(Math.round(size.widthDp * density),
                Math.round(size.heightDp * density), Gravity.CENTER));
    }
}
