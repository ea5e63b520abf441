// Stand-in for the ads SDK's entry point: d marks the start-up launched, b holds the SDK's
// component graph (vh0) and a() gives it (null before start-up).
package ads_mobile_sdk;

import java.util.concurrent.atomic.AtomicBoolean;

public final class d21 {
    public static final AtomicBoolean d = new AtomicBoolean();
    public static final ay3 b = new ay3();

    public static Object a() {
        synchronized (b) {
            return b.b;
        }
    }
}
