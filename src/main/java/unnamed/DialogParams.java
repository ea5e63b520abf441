/*
 * A plain, mutable bag of dialog parts that DialogBuilder.create reads. A null text or view means
 * that part is left out, and the defaults are a cancelable dialog with no checked list item.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;

/**
 * What a DialogBuilder's dialog shows, set field by field before show().
 */
public class DialogParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public View view;
    public boolean cancelable = true;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence neutralText;
    public DialogInterface.OnClickListener neutralListener;
    public ListAdapter adapter;
    public DialogInterface.OnClickListener itemListener;
    /**
     * Only read when singleChoice is true and an adapter is set.
     */
    public int checkedItem = -1;
    public boolean singleChoice;

    public DialogParams(Context context) {
        this.context = context;
    }
}
