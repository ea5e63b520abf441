/*
 * A font callback bound to one TextView. On success it applies the typeface; on failure the reason
 * code is ignored.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

/**
 * Sets a font loaded from resources on its view; a failed load leaves the view as it is.
 */
public final class TextViewFontCallback extends ResourcesCompat.FontCallback {
    public final TextView view;

    public TextViewFontCallback(TextView view) {
        this.view = view;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        view.setTypeface(typeface);
    }

    /**
     * Left empty, so the view keeps whatever typeface it already had.
     */
    @Override
    public final void onFontRetrievalFailed(int reason) {
    }
}
