/*
 * Listens to the rating bar inside the rating prompt dialog. The first rating change closes the
 * dialog and decides whether to ask for a store review.
 */
package unnamed;

import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import garvino.atomicclock.MainActivity;

/** The rating prompt closes on a rating; four or five stars ask for a store review. */
public final class RatingListener implements RatingBar.OnRatingBarChangeListener {
    public final AlertDialog dialog;
    public final MainActivity activity;

    public RatingListener(AlertDialog dialog, MainActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The dialog closes on any rating change, whether or not the user made it.
        dialog.dismiss();
        // The rating is a float, so 3.5 stars does not ask for a review.
        if (rating >= 4) ClockUtils.requestAppReview(activity);
    }
}
