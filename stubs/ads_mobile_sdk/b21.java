// Stand-in for the ads SDK's factory of its component graph (vh0).
package ads_mobile_sdk;

import android.app.Application;
import android.content.Context;

public final class b21 {
    private final Application app;

    public b21(Context owner, Application app, byte kind) {
        this.app = app;
    }

    public Object invoke() {
        return new vh0(app);
    }
}
