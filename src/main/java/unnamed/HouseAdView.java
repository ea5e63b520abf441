/*
 * An ImageView that shows a house ad. HouseAdDownloader fills in its image, and
 * HouseAdClickListener looks up its package map to build store links.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import java.util.Map;

// The house ad below the clock: an image promoting the pro version, the developer's other apps or
// one app of APP_PACKAGES.
public final class HouseAdView extends ImageView {
    /** Ad keys of other apps to promote, each with its package; an installed app is not promoted. */
    public static final Map<String, String> APP_PACKAGES = Map.of();

    public HouseAdView(Context context) {
        super(context);
    }
}
