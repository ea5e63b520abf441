// Stand-in: MainActivity.onCreate calls com.google.android.gms.activity.onCreate(this), which names
// no real library API. This is a do-nothing stand-in so that the call compiles and runs.
package com.google.android.gms;

import android.app.Activity;

public final class activity {
    public static void onCreate(Activity activity) {
    }
}
