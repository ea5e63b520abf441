/*
 * Reports an attempt to reuse a fragment: it logs a violation at debug level when fragment logging
 * level 3 is on, then walks the parent chain, which always ends in the lax default policy.
 */
package unnamed;

import android.util.Log;

public abstract class FragmentStrictMode {
    public static final StrictModePolicy DEFAULT = StrictModePolicy.LAX;

    public static final void reportReusedFragment(HostedFragment fragment, String withID) {
        // Throws NullPointerException for a null ID before any violation is built.
        withID.getClass();
        FragmentViolation reusingFragmentViolation = new FragmentViolation(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + withID);
        logStrictModeViolation(reusingFragmentViolation);
        StrictModePolicy strictMode = processParentChain(fragment);
        strictMode.getClass();
    }

    public static StrictModePolicy processParentChain(HostedFragment fragment) {
        while (fragment != null) {
            if (fragment.host != null && fragment.added) {
                fragment.getParentManager();
            }
            fragment = fragment.parent;
        }
        // A null fragment skips the loop and gets this default directly.
        return DEFAULT;
    }

    public static void logStrictModeViolation(FragmentViolation violation) {
        boolean verbose = FragmentManagerCore.isLoggingEnabled(3);
        if ((verbose)) {
            Log.d("FragmentManager", "StrictMode violation in " + violation.fragment.getClass().getName(), violation);
        }
    }
}
