// Stand-in for the ads SDK's task that destroys a loaded ad; the placeholder ad holds nothing to
// release.
package ads_mobile_sdk;

public final class o23 implements Runnable {
    public o23(g33 destroyer, Object continuation, byte kind) {
    }

    @Override
    public void run() {
    }
}
