/*
 * Serves two unrelated callbacks, told apart only by which interface method the caller invokes.
 * run treats target as consent state and owner as the main activity. onComplete treats owner as a
 * review manager and target as the activity to review from. Both fields are untyped and cast
 * inside each method, so a wrong pair fails with a ClassCastException only when the callback
 * fires.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import garvino.atomicclock.MainActivity;

// Kind 6: the consent update succeeded (run). Kind 1: the in-app review request completed
// (onComplete).
public final class ServiceBundle implements Runnable, OnCompleteListener {
    public final Object owner;
    public final Object target;
    public final byte kind;

    public ServiceBundle(Object owner, Object target, byte kind) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    /** The banner loads once the updated consent lets ads be requested. */
    @Override
    public final void run() {
        // With no consent to request ads, nothing is loaded and no retry is scheduled here.
        if (((AdConsentInfo) target).canRequestAds()) ((MainActivity) owner).loadBannerAd();
    }

    /** A granted request launches the review flow; a failed one is dropped. */
    @Override
    public final void onComplete(Task task) {
        // getResult is read only after isSuccessful, because Task.getResult throws on a failed
        // task.
        if (task.isSuccessful())
            ((ReviewManager) owner).launchReviewFlow((Activity) target, (ReviewInfo) task.getResult());
    }
}
