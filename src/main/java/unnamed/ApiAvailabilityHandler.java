/*
 * Handles message code 1 by checking service availability and, for a resolvable status, posting a
 * notification. Messages run on the creating thread's looper, or on the main looper when that
 * thread has none. The handler keeps the availability checker and an application context for that
 * check. Any other message code is logged as a warning and dropped.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class ApiAvailabilityHandler extends LooperHandler {
    public final AvailabilityChecker apiAvailability;
    public final Context applicationContext;

    public ApiAvailabilityHandler(AvailabilityChecker checker, Context context) {
        // Falling back to the main looper lets the handler be created on a thread that has no
        // looper of its own.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), (byte) 0);
        this.apiAvailability = checker;
        // Only the application context is stored, so the context passed in is not retained.
        this.applicationContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if(what != 1) {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + what);
            return;
        }

        int versionCode = ServicesVersion.VERSION_CODE;
        AvailabilityChecker checker = this.apiAvailability;
        Context context = this.applicationContext;
        int status = checker.getStatus(context, versionCode);
        int utilVersionCode = ServicesUtil.VERSION_CODE;
        // Status 1 and statuses 2, 3 and 9 go on to the notification step; every other status
        // returns without showing anything.
        if(status != 1) {
            switch(status) {
                case 2: 
                case 3: 
                case 9: {
                    break;
                }
                default: {
                    return;
                }
            }
        }

        // The resolution intent may be null; the notification is then shown with a null
        // PendingIntent.
        Intent intent = checker.getResolutionIntent(status, context, "");
        // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
        checker.showNotification(context, status, (intent == null ? null : PendingIntent.getActivity(context, 0, intent, 0x8000000 | 0x4000000)));
    }
}
