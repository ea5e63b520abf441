/*
 * Click listener that closes a screen; target must be an Activity, because onClick casts it.
 */
package common;

import android.app.Activity;
import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Kind 2, the only one the code makes: the toolbar's navigation button closes the screen.
    @Override
    public final void onClick(View view) {
        ((Activity) target).finish();
    }
}
