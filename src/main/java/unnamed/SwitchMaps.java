/*
 * Lookup table sized to the number of z11$d constants, with indices 3, 4, 2, 5 and 6 set to 1
 * through 5 in that order; every other index stays 0. Each store sits in its own catch for
 * NoSuchFieldError.
 */
package unnamed;

import ads_mobile_sdk.z11$d;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$ads_mobile_sdk$z11$d = new int[z11$d.values().length];

    static {
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[3] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$ads_mobile_sdk$z11$d[4] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$ads_mobile_sdk$z11$d[2] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$ads_mobile_sdk$z11$d[5] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$ads_mobile_sdk$z11$d[6] = 5;
        } catch (NoSuchFieldError e) {
        }

    }
}
