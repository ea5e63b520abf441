/*
 * Forwards animation settings to the ViewPropertyAnimator of a view held only weakly. Once the
 * view has been garbage-collected, every method becomes a no-op. Calls configure the same
 * animate() instance, so duration, listener and targets set one after another apply to the same
 * running animation.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimator {
    /**
     * The weak reference lets the view be collected while this animator is still referenced.
     */
    public final WeakReference viewRef;

    public ViewAnimator(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public final void setAlpha(float alpha) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().alpha(alpha);
        }
    }

    public final void cancelAnimation() {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final void setDuration2(long duration) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
    }

    public final void setListener2(ViewAnimationListener listener) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            // A non-null listener is wrapped in an AnimatorListenerBridge together with the view,
            // and a null listener clears any listener already set.
            if (listener != null) {
                view.animate().setListener(new AnimatorListenerBridge(listener, view));
                return;
            }
            view.animate().setListener(null);
        }
    }

    public final void setTranslationY(float translationY) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().translationY(translationY);
        }
    }
}
