// Stand-in for the ads SDK's banner load task: it runs the load (ads_mobile_sdk.lp).
package unnamed;

import ads_mobile_sdk.dp1;
import ads_mobile_sdk.lp;

public final class LoadAdTask implements Runnable {
    private final lp load;

    public LoadAdTask(dp1 loader, lp load, Object continuation, byte kind) {
        this.load = load;
    }

    @Override
    public void run() {
        load.run();
    }
}
