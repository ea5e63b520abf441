/*
 * Declares child-view lookups by count, index and view, leaving the mapping to implementations.
 */
package unnamed;

import android.view.View;

public interface ChildViewResolver {
    public int getChildCount();

    public int indexOfChild(View view);

    public View getChildAt(int index);

    public int getLastChildIndex();

    public int getDecoratedChildIndex(View view);
}
