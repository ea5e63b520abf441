/*
 * Sends every editor action from the server text field to the fragment's addTimeServer. It passes
 * both the layout and the edit text, so the fragment works on the field itself.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The keyboard's action key in the server field adds the server typed in. */
public final class ServerEditorListener implements TextView.OnEditorActionListener {
    public final TimeServerListFragment fragment;
    public final TextInputLayout layout;
    public final TextInputEditText editText;

    public ServerEditorListener(TimeServerListFragment fragment, TextInputLayout layout, TextInputEditText editText) {
        this.fragment = fragment;
        this.layout = layout;
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Every action id and key event takes this path. Returning true marks the action as
        // handled, so the text view's default handling, such as closing the keyboard, does not
        // run.
        fragment.addTimeServer(layout, editText);
        return true;
    }
}
