/*
 * A click listener for the server field's end icon. It passes the layout and the field it was
 * built with on to TimeServerListFragment.addTimeServer and decides nothing itself.
 */
package unnamed;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Kind 1: the server field's end icon adds the server typed in. */
public final class InputActionListener implements View.OnClickListener {
    public final TimeServerListFragment fragment;
    public final TextInputLayout layout;
    public final TextInputEditText editText;
    public final byte kind;

    public InputActionListener(TimeServerListFragment fragment, TextInputLayout layout, TextInputEditText editText, byte kind) {
        this.fragment = fragment;
        this.layout = layout;
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The layout and field are the ones captured when the listener was made, not the clicked
        // view.
        fragment.addTimeServer(layout, editText);
    }
}
