/*
 * Activity that hosts a single fragment as its content view.
 */
package garvino.atomicclock;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Shows {@link AboutFragment}; started from the settings' about row. */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new AboutFragment()).commit();
        }
    }
}
