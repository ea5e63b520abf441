/*
 * Builds a settings list row entirely in code and fills it from a PreferenceRow. createLayout
 * makes a horizontal row holding a tagged icon and a column with a title and a summary. The
 * constructor finds those children by the same tags, so it expects a layout made by createLayout.
 * bind sets the enabled state, icon size, texts and summary visibility, and swaps in the row's
 * optional widget.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.textview.MaterialTextView;

import garvino.atomicclock.R;

public class SettingsItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final MaterialTextView title;
    public final MaterialTextView summary;
    /**
     * Widget added by the last bind, or null; it is removed before the next one is added.
     */
    public View customView;
    public SettingsBaseFragment item;
    public PreferenceRow model;

    public SettingsItemViewHolder(LinearLayout layout) {
        super(layout);

        // Tags must match those set in createLayout; a missing tag gives null here.
        icon = (ImageView) layout.findViewWithTag("icon");
        title = (MaterialTextView) layout.findViewWithTag("title");
        summary = (MaterialTextView) layout.findViewWithTag("summary");

        // Each click on the row goes to a ClickDispatcher built from this holder and the code 6.
        layout.setOnClickListener(new ClickDispatcher(this, (byte) 6));
    }

    /**
     * Root stays horizontal by default and gets 16dp side padding, then a 24dp icon with a 16dp
     * gap, then a text column with the title and summary.
     */
    public static LinearLayout createLayout(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setMinimumHeight(ClockUtils.dpToPx(48));
        root.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectable background attribute to a resource id, following
        // references, so the row shows press feedback.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        root.setBackgroundResource(outValue.resourceId);

        int horizontalPadding = ClockUtils.dpToPx(16);
        root.setPadding(horizontalPadding, 0, horizontalPadding, 0);

        ImageView icon = new ImageView(context);
        icon.setTag("icon");
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ClockUtils.dpToPx(24), ClockUtils.dpToPx(24));
        iconParams.rightMargin = ClockUtils.dpToPx(16);
        root.addView(icon, iconParams);

        LinearLayout textContainer = new LinearLayout(context);
        textContainer.setOrientation(LinearLayout.VERTICAL);
        int verticalPadding = ClockUtils.dpToPx(16);
        textContainer.setPadding(0, verticalPadding, 0, verticalPadding);
        // Zero width with weight 1 lets the text column take all width left after the icon and any
        // widget; -2 is WRAP_CONTENT height.
        root.addView(textContainer, new LinearLayout.LayoutParams(0, -2, 1.0f));

        MaterialTextView title = new MaterialTextView(context, null, R.attr.textAppearanceTitleMedium);
        title.setTag("title");
        textContainer.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        MaterialTextView summary = new MaterialTextView(context, null, R.attr.textAppearanceBodyMedium);
        summary.setTag("summary");
        
        int colorEnabled = MaterialColors.getColor(summary, R.attr.colorOnSurfaceVariant);
        // The disabled summary colour is colorOnSurface at 38% over colorSurface: each channel is
        // surface × 0.62 + onSurface × 0.38.
        int colorDisabled = ColorUtils.blendARGB(
                MaterialColors.getColor(summary, R.attr.colorSurface),
                MaterialColors.getColor(summary, R.attr.colorOnSurface),
                0.38f
        );
        // ColorStateList takes the first matching entry, so the not-enabled set must come before
        // the empty set, which matches every state.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{}
        };
        int[] colors = new int[]{
                colorDisabled,
                colorEnabled
        };
        ColorStateList textColor = new ColorStateList(states, colors);
        summary.setTextColor(textColor);

        textContainer.addView(summary, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        return root;
    }

    public static void setEnabledRecursive(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledRecursive(group.getChildAt(i), enabled);
            }
        }
    }

    public void bind(SettingsBaseFragment item, PreferenceRow model) {
        this.item = item;
        this.model = model;
        
        // Disabling the row also disables the summary, which switches it to the disabled colour.
        setEnabledRecursive(itemView, model.enabled);

        // Large icons are 48dp square and others are 24dp; the existing params are edited in
        // place.
        int size = ClockUtils.dpToPx(model.largeIcon ? 48 : 24);
        icon.getLayoutParams().width = size;
        icon.getLayoutParams().height = size;
        icon.setImageResource(model.iconRes);

        title.setText(model.title);

        String summaryText = model.getSummary();
        summary.setText(summaryText);
        // An empty summary is hidden with GONE so it takes no space in the column.
        summary.setVisibility(summaryText.isEmpty() ? View.GONE : View.VISIBLE);

        LinearLayout root = (LinearLayout) itemView;

        // Holders are reused across rows, so the previous widget must be removed before another is
        // added.
        if (customView != null) {
            root.removeView(customView);
            customView = null;
        }

        customView = model.createWidget(itemView.getContext());
        
        if (customView != null) {
            ViewGroup.LayoutParams params = customView.getLayoutParams();
            LinearLayout.LayoutParams lp;
            // Keeps any LinearLayout params the widget already carries, such as weights; other
            // params are replaced by wrap-content ones.
            if (params instanceof LinearLayout.LayoutParams) {
                lp = (LinearLayout.LayoutParams) params;
            } else {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            lp.leftMargin = ClockUtils.dpToPx(16);
            root.addView(customView, lp);
            
            // The earlier recursive call ran before this widget was attached, so the widget gets
            // the enabled state here.
            setEnabledRecursive(customView, model.enabled);
        }
    }

    public void recycle() {
    }
}
