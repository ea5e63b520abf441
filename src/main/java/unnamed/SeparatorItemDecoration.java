/*
 * Draws a thin line across the RecyclerView above each visible section header row, skipping
 * position 0. The paint is created on the first draw from the list's theme color. Rows are matched
 * to headers through the adapter's items list, so the adapter must be an AdapterHolder.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.color.MaterialColors;

import garvino.atomicclock.R;

public final class SeparatorItemDecoration extends RecyclerView.ItemDecoration {
    public final int separatorHeight;
    public Paint separatorPaint;

    public SeparatorItemDecoration() {
        // Converted from 1 dp once, at construction.
        this.separatorHeight = ClockUtils.dpToPx(1);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int top;
        AdapterHolder adapter = (AdapterHolder)parent.getAdapter();
        if (adapter == null) {
            return;
        }
        if (this.separatorPaint == null) {
            // Built lazily because the theme color needs a view to resolve against; later draws
            // reuse it.
            this.separatorPaint = new Paint();
            this.separatorPaint.setColor(MaterialColors.getColor(parent, R.attr.colorOutlineVariant));
        }
        int i = 0;
        while (i < parent.getChildCount()) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            // Position stays -1 without a holder, and getBindingAdapterPosition also returns -1
            // for an unbound row, so the check below skips both.
            int position = -1;
            if (holder != null) {
                position = holder.getBindingAdapterPosition();
            }
            // a separator line is drawn above every section item except the first row
            if (position > 0 && adapter.items.get(position) instanceof SectionHeader) {
                // The line starts at the child's top edge: a child at y 240 with a 3 px height
                // fills 240 to 243. Because this is onDraw, it is drawn beneath the item views.
                top = (int)child.getY();
                canvas.drawRect(0.0f, (float)top, (float)parent.getWidth(), (float)(top + this.separatorHeight), this.separatorPaint);
            }
            ++i;
        }
    }
}
