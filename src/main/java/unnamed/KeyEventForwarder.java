/*
 * Passes each key event to the target dispatcher and returns its boolean result unchanged.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventForwarder implements KeyEventHandler {
    public final KeyEventDispatcher target;

    public KeyEventForwarder(KeyEventDispatcher target) {
        this.target = target;
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent event) {
        return target.dispatchKeyEvent(event);
    }
}
