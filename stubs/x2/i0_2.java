// Stand-in for the consent SDK's store of consent information: a.b are the preferences that hold
// "consent_status" (0 unknown, 1 not required, 2 required, 3 obtained).
package x2;

import android.content.SharedPreferences;

public final class i0_2 {
    public final Preferences a;

    public i0_2(SharedPreferences preferences) {
        a = new Preferences(preferences);
    }

    public static final class Preferences {
        public final SharedPreferences b;

        Preferences(SharedPreferences b) {
            this.b = b;
        }
    }
}
