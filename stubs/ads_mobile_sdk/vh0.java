// Stand-in for the ads SDK's component graph: c is the application, d the start-up configuration
// (yc1), P0 the settings store (o93), D3 the ad loader (dp1).
package ads_mobile_sdk;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

public final class vh0 {
    public final Application c;
    public final AtomicReference<Object> d = new AtomicReference<>(new yc1());
    public final AtomicReference<Object> P0 = new AtomicReference<>(new o93());
    public final AtomicReference<Object> D3 = new AtomicReference<>(new dp1());

    public vh0(Application c) {
        this.c = c;
    }
}
