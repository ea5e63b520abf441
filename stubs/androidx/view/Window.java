// Stand-in: MainActivity.onResume calls androidx.view.Window.getWindow(this), which names no real
// library API. This is a do-nothing stand-in so that the call compiles and runs.
package androidx.view;

import android.app.Activity;

public final class Window {
    public static void getWindow(Activity activity) {
    }
}
