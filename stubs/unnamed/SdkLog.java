// Stand-in for the ads SDK's log.
package unnamed;

import android.util.Log;

public final class SdkLog {
    public static void report(String message) {
        Log.w("Ads", message);
    }
}
