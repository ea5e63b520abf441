// Stand-in for the ads SDK's ad session: the request and the session's handle (j).
package ads_mobile_sdk;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.AdConfig;
import unnamed.AdHandle;

public final class aj1 {
    public final AdConfig request;
    public final AtomicReference<Object> j = new AtomicReference<>(new AdHandle());

    public aj1(AdConfig request) {
        this.request = request;
    }
}
