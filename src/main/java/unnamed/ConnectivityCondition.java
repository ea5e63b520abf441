/*
 * Checks one of five device conditions used to schedule work, chosen by the mode byte: charging,
 * battery not low, two network requirements, or storage not low. hasConstraint decides whether a
 * work item's constraints ask for that condition, and isConstrained judges an observed value of
 * it.
 */
package unnamed;

import android.os.Build;

public final class ConnectivityCondition extends ConstraintController {
    public final byte mode;

    public ConnectivityCondition(ConstraintTracker tracker, byte b) {
        super(tracker);
        this.mode = b;
    }

    @Override // unnamed.ConstraintController
    public final boolean hasConstraint(NetworkState networkState) {
        // Modes 0 and 1, and any value other than 0 to 3, read boolean flags; modes 2 and 3
        // compare the required network type.
        switch (this.mode) {
            case 0:
                return networkState.constraints.requiresCharging;
            case 1:
                return networkState.constraints.requiresBatteryNotLow;
            case 2:
                return networkState.constraints.requiredNetworkType == 2;
            case 3:
                int i = networkState.constraints.requiredNetworkType;
                if (i != 3) {
                    // Type 6 also counts for mode 3, but only from API level 30.
                    if (Build.VERSION.SDK_INT >= 30 && i == 6) {
                        return true;
                    }
                    return false;
                }
                return true;
            default:
                return networkState.constraints.requiresStorageNotLow;
        }
    }

    @Override // unnamed.ConstraintController
    public final boolean isConstrained(Object obj) {
        byte b = this.mode;
        // Both network modes receive a ConnectionInfo and are constrained unless it is connected
        // and unmetered; every other mode receives a Boolean and is constrained when it is false.
        if (b == 2) {
            ConnectionInfo network = (ConnectionInfo) obj;
            if (!network.connected || !network.unmetered) {
                return true;
            }
            return false;
        }
        if (b != 3) {
            boolean value = ((Boolean) obj).booleanValue();
            return !value;
        }
        ConnectionInfo network2 = (ConnectionInfo) obj;
        if (!network2.connected || !network2.unmetered) {
            return true;
        }
        return false;
    }
}
