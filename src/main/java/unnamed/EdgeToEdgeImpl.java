/*
 * Puts a window into edge-to-edge mode: it checks its arguments for null, makes both system bars
 * transparent, then picks a bar appearance controller by API level to set light or dark bar icons.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class EdgeToEdgeImpl implements EdgeToEdgeHandler {
    @Override
    public void applyEdgeToEdge(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean statusBarIsInverted, boolean navigationBarIsInverted) {
        // Each getClass call throws NullPointerException for a null argument before any window
        // state changes.
        statusBarStyle.getClass();
        navigationBarStyle.getClass();
        window.getClass();
        view.getClass();
        ContextMerger.setFitsSystemWindows(window, false);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(true);
        ViewController viewController = new ViewController(view);
        BarAppearanceController controller;
        // API 35 and above, 30 to 34, and older levels each get their own controller class.
        if (Build.VERSION.SDK_INT >= 35) {
            controller = new BarAppearanceControllerApi35(window, viewController);
        } else if (Build.VERSION.SDK_INT >= 30) {
            controller = new BarAppearanceControllerApi30(window, viewController);
        } else {
            controller = new BarAppearanceControllerLegacy(window, viewController);
        }
        // A bar that is not inverted gets the light appearance.
        controller.setLightStatusBar(!statusBarIsInverted);
        controller.setLightNavigationBar(!navigationBarIsInverted);
    }
}
