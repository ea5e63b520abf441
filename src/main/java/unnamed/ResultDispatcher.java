/*
 * One callback object serving several roles: two window-inset listeners, a permission result
 * callback and a billing follow-up. What target holds depends on the role. It is a View for the
 * compat inset listener, a TimeServerListFragment for the activity result and an App for
 * launchPurchase, while the platform inset listener reads only kind. A mismatched target fails
 * with ClassCastException at the first cast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;

import billing.BillingResult;
import billing.ProductSpec;
import billing.QueryParams;

import garvino.atomicclock.App;

public final class ResultDispatcher implements View.OnApplyWindowInsetsListener, OnApplyWindowInsetsListener, ActivityResultCallback {
    /**
     * Owner or partner view for the callback; its type must match the method that will be called.
     */
    public final Object target;
    public final byte kind;

    public ResultDispatcher(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Insets values = ClockUtils.getSystemInsets(windowInsets);
        // kind 0 pads the settings list, kind 1 the main screen's root
        view.setPadding(values.left, this.kind == 0 ? 0 : values.top, values.right, values.bottom);
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        View bottomView = (View)this.target;
        // IME insets are included so the bottom padding grows while the keyboard is open.
        Insets values = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout() | WindowInsetsCompat.Type.ime());
        // The top and sides pad the given view, while the bottom inset goes to the target view
        // instead, keeping its content above the navigation bar or keyboard.
        view.setPadding(values.left, values.top, values.right, 0);
        bottomView.setPadding(0, 0, 0, values.bottom);
        // Consuming the insets stops them from reaching children, so those views are not padded a
        // second time.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public final void onActivityResult(Object object) {
        TimeServerListFragment timeServerListFragment = (TimeServerListFragment)this.target;
        // The callback receives the permission grant result as a Boolean.
        Boolean granted = (Boolean)object;
        String selected = timeServerListFragment.selectedServer;
        boolean showRationale = false;
        // Only a granted request with a pending server choice saves it; a grant with no choice
        // changes nothing except clearing the field below.
        if (selected != null && granted) {
            App.preferences.edit().putString("timeserver", selected).apply();
            Fragment parent = timeServerListFragment.getParentFragment();
            if (parent instanceof ClockSettingsFragment) {
                ClockSettingsFragment settingsFragment = (ClockSettingsFragment)parent;
                // orElseThrow raises the supplier's exception if the settings list has no
                // timeserver row, so that row must exist whenever this fragment sits inside
                // ClockSettingsFragment.
                PreferenceRow item = settingsFragment.items.stream().filter(new NameMatchPredicate("timeserver")).findFirst().orElseThrow(new MissingItemSupplier("timeserver"));
                AdapterHolder adapterHolder = settingsFragment.adapter;
                int index = adapterHolder.items.indexOf(item);
                // Refreshes only that row so it shows the newly saved server.
                if (index >= 0) {
                    adapterHolder.notifyItemChanged(index);
                }
            }
            timeServerListFragment.dismiss();
        } else if (!granted) {
            Activity activity = timeServerListFragment.getActivity();
            if (activity != null) {
                // The rationale check differs by API level; with no activity, showRationale stays
                // false.
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 32) {
                    showRationale = activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_LOCAL_NETWORK");
                } else if (sdk == 31) {
                    // API 31 only exposes this check on PackageManager through reflection
                    try {
                        PackageManager packageManager = activity.getApplication().getPackageManager();
                        Class[] parameterTypes = {String.class};
                        showRationale = (Boolean)PackageManager.class.getMethod("shouldShowRequestPermissionRationale", parameterTypes)
                                .invoke(packageManager, "android.permission.ACCESS_LOCAL_NETWORK");
                    }
                    catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                        showRationale = activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_LOCAL_NETWORK");
                    }
                } else {
                    showRationale = activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_LOCAL_NETWORK");
                }
            }
            // With no rationale to show, the remaining path is the app's details settings screen,
            // where the user can grant the permission by hand.
            if (!showRationale) {
                Toast.makeText(timeServerListFragment.requireContext(), "Enable Local Network permission to use this time server", Toast.LENGTH_LONG).show();
                timeServerListFragment.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + timeServerListFragment.requireContext().getPackageName())));
            }
        }
        // Cleared on every path so a later result does not reuse a stale choice.
        timeServerListFragment.selectedServer = null;
    }

    public final void launchPurchase(BillingResult billingResult, List list) {
        App app = (App)this.target;
        // Purchases are handled first. Products are then queried only when ads are still enabled
        // and no product config has been loaded, with a single ProductSpec in the query.
        app.handlePurchases(billingResult, list);
        if (!App.isAdsDisabled() && App.productConfig == null) {
            List products = Collections.singletonList(new ProductSpec());
            QueryParams query = new QueryParams(products);
            app.billingClient.queryProducts(query, new CallbackDispatcher((byte)17));
        }
    }
}
