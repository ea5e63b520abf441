/*
 * Dialog listener with two modes, chosen by which constructor runs. Mode 0 keeps a text field and
 * saves the date pattern typed into it. Mode 1 keeps a String array of choices and saves the
 * clicked one, or shows the pro-locked dialog when ads are not disabled. Both modes write under
 * item.key in App.preferences and then refresh that item's row in the owner's adapter.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.Locale;

import garvino.atomicclock.App;
import garvino.atomicclock.R;

public final class PreferenceChoiceListener implements DialogInterface.OnClickListener {
   public final SettingsBaseFragment owner;
   public final ClockRequest item;
   /**
    * Holds a TextInputEditText in mode 0 or a String[] in mode 1. onClick casts it according to
    * mode.
    */
   public final Object data;
   public final byte mode;

   public PreferenceChoiceListener(SettingsBaseFragment owner, ClockRequest item, String[] data) {
      this.mode = 1;
      this.owner = owner;
      this.item = item;
      this.data = data;
   }

   public PreferenceChoiceListener(SettingsBaseFragment owner, TextInputEditText input, ClockRequest item) {
      this.mode = 0;
      this.owner = owner;
      this.data = input;
      this.item = item;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Any mode other than 0 takes the choice-list path.
      switch (this.mode) {
         case 0:
            TextInputEditText input = (TextInputEditText) this.data;

            try {
               CharSequence text = input.getText();
               String format = text.toString();
               // Lowercase 'm' is accepted as month in the entered pattern
               SimpleDateFormat dateFormat = new SimpleDateFormat(format.replace('m', 'M'), Locale.getDefault());
               // Only a pattern SimpleDateFormat accepted reaches this write, and the saved text
               // is its toPattern form.
               App.preferences.edit().putString(this.item.key, dateFormat.toPattern()).apply();
               AdapterHolder holder = owner.adapter;
               // The item may no longer be in the list. A result of -1 skips the refresh.
               int index = holder.items.indexOf(this.item);
               if (index >= 0) {
                  holder.notifyItemChanged(index);
               }
            } catch (Exception e) {
               // A pattern SimpleDateFormat rejects throws before the write, so nothing is saved
               // and only the toast shows.
               Toast.makeText(App.instance, R.string.InvalidDateFormat, Toast.LENGTH_SHORT).show();
            }
            break;
         default:
            String[] choices = (String[]) this.data;
            // The dialog closes in both branches, before the ads check runs.
            dialog.dismiss();
            if (!App.isAdsDisabled()) {
               ClockUtils.showProLockedDialog(owner.requireActivity());
            } else {
               // which is the clicked position and indexes choices directly, so the array must
               // match the dialog's list order.
               App.preferences.edit().putString(this.item.key, choices[which]).apply();
               AdapterHolder holder = owner.adapter;
               int index = holder.items.indexOf(this.item);
               if (index >= 0) {
                  holder.notifyItemChanged(index);
               }
            }
            break;
      }
   }
}
