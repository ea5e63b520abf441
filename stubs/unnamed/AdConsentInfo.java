// Stand-in for the consent SDK's consent information. Ads may be requested once consent is not
// required (status 1) or obtained (status 3); the stand-in shows no consent form, and its update
// request (ConsentRequestTask) answers "not required".
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

public final class AdConsentInfo {
    public final Object lock = new Object();
    public boolean updateRequested;
    public ConsentCallback requestParams;
    public final Metrics metrics = new Metrics();
    public final AdsManager manager;

    public AdConsentInfo(AdsManager manager) {
        this.manager = manager;
    }

    public boolean canRequestAds() {
        int status = manager.preferences.getInt("consent_status", 0);
        return status == 1 || status == 3;
    }

    public static final class Metrics {
        public final AtomicReference<Object> requestTimestamps = new AtomicReference<>(new ConcurrentLinkedQueue<Long>());
    }
}
