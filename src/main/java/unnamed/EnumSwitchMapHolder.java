/*
 * Fills a static int array with one slot per z11.d value, so that slots 3, 4, 2, 5 and 6 hold 1 to
 * 5 and the rest hold 0.
 */
package unnamed;

import ads_mobile_sdk.z11;

/** Enum switch-map holder for z11.d. */
public abstract class EnumSwitchMapHolder {
    public static final int[] $SwitchMap$ads_mobile_sdk$z11$d = new int[z11.d.values().length];

    static {
        // A NoSuchFieldError is caught per entry, which leaves that slot at 0 and the other
        // entries still set.
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[6] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
