// Stand-in for the ads SDK's start-up task of its ad loader; the stand-in loader needs no
// preparing.
package ads_mobile_sdk;

public final class to1 implements Runnable {
    public to1(dp1 loader, Object continuation, byte kind) {
    }

    @Override
    public void run() {
    }
}
