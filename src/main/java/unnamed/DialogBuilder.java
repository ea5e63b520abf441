/*
 * A Material alert dialog builder that collects a dialog's parts in a DialogParams object and a
 * Rect of background insets. It copies them onto itself only when create runs, so all fields must
 * be set before create or show.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Material's alert dialog builder, with the dialog's parts in params and its background insets
 * (a side below 0 keeps the theme's inset) applied when the dialog is created.
 */
public class DialogBuilder extends MaterialAlertDialogBuilder {
    public final DialogParams params;
    /**
     * -1 on a side means unset, and create leaves the theme's inset on that side.
     */
    public final Rect insets = new Rect(-1, -1, -1, -1);

    public DialogBuilder(Context context) {
        super(context);
        // params gets the builder's themed context, not the raw one passed in.
        params = new DialogParams(getContext());
    }

    public final DialogBuilder setNegativeButton(int textId) {
        setNegativeButton(textId, null);
        return this;
    }

    @Override
    public AlertDialog create() {
        // Null fields are skipped, leaving whatever was already set on the builder directly.
        if (params.title != null) setTitle(params.title);
        if (params.message != null) setMessage(params.message);
        if (params.view != null) setView(params.view);
        // Always applied, so the default of true in DialogParams wins unless it is changed.
        setCancelable(params.cancelable);
        if (params.positiveButtonText != null) setPositiveButton(params.positiveButtonText, params.positiveButtonListener);
        if (params.neutralText != null) setNeutralButton(params.neutralText, params.neutralListener);
        if (params.adapter != null) {
            // Both list modes share itemListener. A checkedItem of -1 shows no item checked.
            if (params.singleChoice) setSingleChoiceItems(params.adapter, params.checkedItem, params.itemListener);
            else setAdapter(params.adapter, params.itemListener);
        }
        // Start and end follow layout direction, so the Rect's left and right act as start and
        // end.
        if (insets.left >= 0) setBackgroundInsetStart(insets.left);
        if (insets.top >= 0) setBackgroundInsetTop(insets.top);
        if (insets.right >= 0) setBackgroundInsetEnd(insets.right);
        if (insets.bottom >= 0) setBackgroundInsetBottom(insets.bottom);
        return super.create();
    }
}
