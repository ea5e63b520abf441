package common;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

/**
 * androidx.preference's PreferenceFragmentCompat under the short names the older screens call:
 * T builds the preferences, V adds them from XML, W finds one, A and B run on start and resume,
 * b shows a preference's dialog.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    public abstract void T();

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        T();
    }

    public final void V(int preferencesResId) {
        addPreferencesFromResource(preferencesResId);
    }

    public final Preference W(String key) {
        return findPreference(key);
    }

    public final Context K() {
        return requireContext();
    }

    public void A() {
    }

    public void B() {
    }

    @Override
    public final void onStart() {
        super.onStart();
        A();
    }

    @Override
    public final void onResume() {
        super.onResume();
        B();
    }

    public void b(Preference preference) {
        super.onDisplayPreferenceDialog(preference);
    }

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        b(preference);
    }
}
