/*
 * Applies a fixed visibility to a wrapped view unless it has been suppressed, and can also force
 * the view visible.
 */
package unnamed;

import android.view.View;

public final class VisibilityController extends ViewStateCallback {
    public final ViewWrapper target;
    /**
     * Narrowed to a byte; the View visibility constants fit in that range.
     */
    public final byte visibility;
    public boolean suppressed;

    @Override
    public final void applyVisibility() {
        // Once suppress has run, this does nothing.
        if (!suppressed) target.view.setVisibility(visibility);
    }

    @Override
    public final void suppress() {
        // Nothing shown here clears the flag again, so suppression lasts for the life of this
        // object.
        suppressed = true;
    }

    @Override
    public final void show() {
        // Ignores suppressed and always makes the view visible.
        target.view.setVisibility(View.VISIBLE);
    }

    public VisibilityController(ViewWrapper target, int visibility) {
        this.target = target;
        this.visibility = (byte) visibility;
        this.suppressed = false;
    }
}
