// Stand-in for the consent SDK's manager: it gives the consent information and the executor that
// runs its update requests. The consent status is kept in the consent store's preferences
// (x2.i0_2), so each call of get() sees the same state.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import x2.i0_2;

public final class AdsManager {
    public final SharedPreferences preferences;
    public final ConsentProvider consentProvider;
    public final TaskExecutor executor = new TaskExecutor();

    private AdsManager(Context context) {
        preferences = ((i0_2) x2.c_2.a(context).h.c()).a.b;
        consentProvider = new ConsentProvider(new AdConsentInfo(this));
    }

    public static AdsManager get(Context context) {
        return new AdsManager(context);
    }
}
