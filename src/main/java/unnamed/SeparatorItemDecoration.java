package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import garvino.atomicclock.R;

public final class SeparatorItemDecoration extends ListDecoration {
    public final int separatorHeight;
    public Paint separatorPaint;

    public SeparatorItemDecoration() {
        this.separatorHeight = ClockUtils.dpToPx(1);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent) {
        int top;
        AdapterHolder adapter = (AdapterHolder)parent.getAdapter();
        if (adapter == null) {
            return;
        }
        if (this.separatorPaint == null) {
            this.separatorPaint = new Paint();
            this.separatorPaint.setColor(ThemeColors.getColor(parent, R.attr.colorOutlineVariant));
        }
        int i = 0;
        while (i < parent.getChildCount()) {
            View child = parent.getChildAt(i);
            ItemHolder holder = RecyclerView.F(child);
            int position = -1;
            if (holder != null) {
                RecyclerView owner = holder.owner;
                if (owner != null) {
                    position = owner.D(holder);
                }
            }
            // a separator line is drawn above every section item except the first row
            if (position > 0 && adapter.items.get(position) instanceof SectionItem) {
                top = (int)child.getY();
                canvas.drawRect(0.0f, (float)top, (float)parent.getWidth(), (float)(top + this.separatorHeight), this.separatorPaint);
            }
            ++i;
        }
    }
}
