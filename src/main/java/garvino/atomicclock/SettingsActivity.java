/*
 * Activity that shows ClockSettingsFragment as its whole content view.
 */
package garvino.atomicclock;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ClockSettingsFragment;

/** Shows the settings screen; the main screen's button opens it. */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after a recreation, such as a theme change, the fragment manager
        // restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new ClockSettingsFragment())
                    .commit();
        }
    }
}
