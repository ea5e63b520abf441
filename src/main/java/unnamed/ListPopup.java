/*
 * Contract for a popup that shows a list from a ListAdapter, has a title and background, is
 * positioned through pixel offsets and can report whether it is showing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface ListPopup {
    boolean isShowing();

    int getHorizontalOffset();

    Drawable getBackground();

    void dismiss();

    void setTitle(CharSequence title);

    void setBackground(Drawable drawable);

    void setVerticalOffset(int px);

    void setBaseHorizontalOffset(int px);

    void setHorizontalOffset(int px);

    void show(int direction, int alignment);

    int getVerticalOffset();

    CharSequence getTitle();

    void setAdapter(ListAdapter adapter);
}
