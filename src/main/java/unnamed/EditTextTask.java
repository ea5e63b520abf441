/*
 * A task that focuses a Material text field and asks the input method to show the keyboard for it.
 * It ignores its kind field.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import com.google.android.material.textfield.TextInputEditText;

/** Kind 0: focuses the edit field and opens the keyboard. */
public final class EditTextTask implements Runnable {
    public final TextInputEditText editText;
    public final byte kind;

    public EditTextTask(TextInputEditText editText, byte kind) {
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Focus comes first, because showSoftInput only opens the keyboard for the view that holds
        // focus.
        editText.requestFocus();
        editText.getContext().getSystemService(InputMethodManager.class).showSoftInput(editText, 0);
    }
}
