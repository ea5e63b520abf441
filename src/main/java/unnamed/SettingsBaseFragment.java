/*
 * Base fragment for settings screens that shows rows from buildItems in a RecyclerView and edits
 * values in App.preferences. onCreateView keeps the full row list in items and gives the adapter
 * only the rows that pass one ItemPredicate. updateItem later keeps the two lists in step when a
 * row's visibility flips. The helpers create switch, text and list rows, show edit or
 * single-choice dialogs wired to preference listeners, and draw color swatches and alpha labels
 * from stored colors. adapter and items are set only in onCreateView, so updateItem must not run
 * before it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import np.NPFog;

import garvino.atomicclock.App;
import garvino.atomicclock.R;

public abstract class SettingsBaseFragment extends Fragment {

    public static final int DEFAULT_COLOR = 0;

    /**
     * Adapter that holds only the displayed rows, a subset of items in the same relative order.
     */
    public AdapterHolder adapter;
    /**
     * Every row from buildItems, hidden ones included; updateItem uses it to work out where a row
     * goes when it is shown again.
     */
    public List<PreferenceRow> items;

    /**
     * Returns a percentage label only for the widget background color, and only when a color is
     * stored and it is not fully opaque; other cases return no text.
     */
    public static String formatAlphaPercent(String key) {
        if ("widget_backgroundColor".equals(key)) {
            int color = App.preferences.getInt(key, DEFAULT_COLOR);
            if (color == DEFAULT_COLOR) return "";
            // Converts alpha from the 0 to 255 range to a rounded percent, e.g. alpha 128 gives
            // 128 × 100 / 255 ≈ 50.2, shown as 50%.
            if (Color.alpha(color) < 0xff) {
                return Math.round(Color.alpha(color) * 100f / 255f) + "%";
            }
        }
        return "";
    }

    /**
     * Builds a 36 dp oval swatch whose fill comes from the stored color. A stored 0 is replaced by
     * a theme attribute that depends on the key, and if that attribute cannot be resolved the fill
     * is 0.
     */
    public static View createColorSwatch(Context context, String key) {
        View view = new View(context);
        int swatchSize = ClockUtils.dpToPx(36);
        view.setLayoutParams(new LinearLayout.LayoutParams(swatchSize, swatchSize));
        int color = App.preferences.getInt(key, DEFAULT_COLOR);
        switch (key) {
            case "widget_backgroundColor":
                // The swatch shows the background color fully opaque; its transparency is reported
                // separately by formatAlphaPercent.
                if (color != 0) {
                    color = ColorUtils.setAlphaComponent(color, 255);
                } else {
                    Integer resolved = MaterialColors.getColorOrNull(context, R.attr.colorSurfaceContainer);
                    color = resolved != null ? resolved : 0;
                }
                break;
            case "widget_clockColor":
                if (color == 0) {
                    Integer resolved = MaterialColors.getColorOrNull(context, R.attr.colorOnSurface);
                    color = resolved != null ? resolved : 0;
                }
                break;
            default:
                // a stored 0 means the theme's accent color
                int stored = App.preferences.getInt(key, 0xffffffff);
                if (stored == 0) {
                    Integer resolved = MaterialColors.getColorOrNull(context, R.attr.colorAccent);
                    color = resolved != null ? resolved : 0;
                } else {
                    color = stored;
                }
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        // The 2 dp outline is the fill color blended 25% toward black, so the swatch stays visible
        // against a background of the same color.
        drawable.setStroke(ClockUtils.dpToPx(2), ColorUtils.blendARGB(color, 0xff000000, 0.25f));
        view.setBackground(drawable);
        return view;
    }

    /**
     * Wraps a key, resolved title text, icon and action into a ClockRequest for the text-edit
     * style of row.
     */
    public final ClockRequest newItem(String key, int title, int iconRes, Consumer action) {
        return new ClockRequest(key, getString(title), iconRes, action);
    }

    public abstract List buildItems();

    public final ClockPreference newListItem(String key, int title, int iconRes, int names, int valuesRes, Consumer action) {
        // The value array must have at least one entry, because its first entry is the default
        // when the key has no stored string.
        var values = getResources().getStringArray(valuesRes);
        return new ClockPreference(
                key, getString(title), iconRes, getResources().getStringArray(names), values,
                App.preferences.getString(key, values[0]), action);
    }

    /**
     * Writes the row's value field back under its key; apply saves asynchronously.
     */
    public static void resetPreference(ClockPreference item) {
        App.preferences.edit().putString(item.key, item.value).apply();
    }

    /**
     * Opens a dialog with a single-line text field prefilled from the stored string, with Cancel,
     * Reset and OK buttons. OK hands the field to PreferenceChoiceListener, and Reset goes to
     * ResetClickListener.
     */
    public final void showEditDialog(ClockRequest item) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_edit_dateformat, null);
        TextInputEditText editText = (TextInputEditText) view.findViewById(NPFog.d(2141319786));
        editText.setInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setKeyListener(DigitsKeyListener.getInstance(""));
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setText(App.preferences.getString(item.key, "???"));
        editText.selectAll();
        // Runs EditTextTask on the field 250 ms after the dialog is requested.
        editText.postDelayed(new EditTextTask(editText, (byte) 0), 250L);

        DialogBuilder builder = new DialogBuilder(requireActivity());
        DialogParams params = builder.params;
        params.title = item.title;
        params.view = view;
        builder.setNegativeButton(R.string.Cancel);
        ResetClickListener resetListener = new ResetClickListener(this, item, (byte) 0);
        // The neutral button is set directly on the params, not through a builder method like the
        // other two buttons.
        params.neutralText = params.context.getText(R.string.Reset);
        params.neutralListener = resetListener;
        builder.setPositiveButton(R.string.Ok, new PreferenceChoiceListener(this, editText, item));
        builder.show();
    }

    public final void showSingleChoiceDialog(ClockRequest item, String[] labels) {
        var adapter = new ArrayAdapter<>(requireContext(), R.layout.select_dialog_singlechoice_material, labels);
        // The stored string is matched against the labels themselves; the checked position is -1
        // when nothing is stored or the value is not among the labels.
        int selected = Arrays.asList(labels).indexOf(App.preferences.getString(item.key, null));
        DialogBuilder builder = new DialogBuilder(requireActivity());
        String title = item.title;
        DialogParams params = builder.params;
        params.title = title;
        builder.setNegativeButton(R.string.Cancel);
        PreferenceChoiceListener listener = new PreferenceChoiceListener(this, item, labels);
        params.adapter = adapter;
        params.itemListener = listener;
        params.checkedItem = selected;
        params.singleChoice = true;
        builder.show();
    }

    /**
     * The switch starts unchecked when the key has never been stored.
     */
    public final PreferenceItem newSwitchItem(int title, String key, int iconRes) {
        String titleText = getString(title);
        boolean checked = App.preferences.getBoolean(key, false);
        SwitchToggleListener listener = new SwitchToggleListener(this, (byte) 0);
        PreferenceItem item = new PreferenceItem(key, iconRes, titleText);
        item.checked = checked;
        item.changeListener = listener;
        return item;
    }

    /**
     * Runs action on the row, then updates the adapter in one of three ways depending on whether
     * the row's visible flag changed: refresh it in place, insert it, or remove it.
     */
    public final void updateItem(PreferenceRow item, Consumer action) {
        boolean wasVisible = item.visible;
        action.accept(item);
        boolean isVisible = item.visible;
        // Visibility did not change, so the row is refreshed only if it is currently displayed.
        if (wasVisible == isVisible) {
            AdapterHolder holder = adapter;
            int index = holder.items.indexOf(item);
            if (index >= 0) {
                holder.notifyItemChanged(index);
            }
        } else if (isVisible) {
            // insert position = number of visible rows before this one
            int index = 0;
            // E.g. with rows A visible, B hidden, then the target, the index is 1, so the target
            // is inserted just after A.
            for (PreferenceRow row : items) {
                if (row == item) break;
                if (row.visible) index++;
            }
            AdapterHolder holder = adapter;
            holder.items.add(index, item);
            holder.notifyItemInserted(index);
        } else {
            // The row was just hidden; it is removed from the adapter's list, and nothing happens
            // if it was not displayed.
            AdapterHolder holder = adapter;
            ArrayList visibleItems = holder.items;
            int index = visibleItems.indexOf(item);
            if (index >= 0) {
                visibleItems.remove(index);
                holder.notifyItemRemoved(index);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        var recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setId(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setClipToPadding(false);
        // Builds the full row list once per view; the adapter and updateItem both rely on this
        // list.
        List list = items = buildItems();
        // The adapter receives a new filtered list, so adding to or removing from it never changes
        // items.
        recyclerView.setAdapter(adapter = new AdapterHolder(this, (List) list.stream().filter(new ItemPredicate((byte) 0)).collect(Collectors.toList())));
        // The separator decoration is added only when at least one row matches the second
        // ItemPredicate.
        if (items.stream().anyMatch(new ItemPredicate((byte) 1))) {
            recyclerView.addItemDecoration(new SeparatorItemDecoration());
        }
        // Window insets go to ResultDispatcher; clip-to-padding is off so rows scroll into any
        // padding applied there.
        recyclerView.setOnApplyWindowInsetsListener(new ResultDispatcher(this, (byte) 0));
        return recyclerView;
    }
}
