// Stand-in for the ads SDK's WebView start-up task; the stand-in shows no web content, so there is
// nothing to start.
package ads_mobile_sdk;

import android.app.Application;

public final class ck implements Runnable {
    public ck(Application app, Object continuation, byte kind) {
    }

    @Override
    public void run() {
    }
}
