// Stand-in for the consent SDK's consent update request. No consent form is shown: the answer is
// that consent is not required (status 1), so ads may be requested, and the success listener runs.
package unnamed;

import android.app.Activity;

public final class ConsentRequestTask implements Runnable {
    private final AdsManager manager;
    private final Runnable onSuccess;

    public ConsentRequestTask(AdsManager manager, Activity activity, ConsentCallback params, Runnable onSuccess,
                              RequestCallback onFailure, byte kind, boolean force) {
        this.manager = manager;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        // Always 1, and failure is never reported; the consent SDK's real update can answer
        // required (2) or fail.
        manager.preferences.edit().putInt("consent_status", 1).apply();
        onSuccess.run();
    }
}
