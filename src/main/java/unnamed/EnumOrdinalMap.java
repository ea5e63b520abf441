/*
 * Lookup table from AdEventKind ordinals to small case numbers, filled once when the class loads.
 */
package unnamed;

import ads_mobile_sdk.AdEventKind;

/**
 * Maps {@link AdEventKind} ordinals to switch case indices.
 */
public abstract class EnumOrdinalMap {
    /**
     * Sized to the enum's constant count; any ordinal not assigned below keeps 0. For example,
     * ordinal 4 maps to 2, while ordinal 0 stays 0.
     */
    public static final int[] $SwitchMap$ads_mobile_sdk$AdEventKind = new int[AdEventKind.values().length];

    static {
        // Each assignment has its own try block, so an error on one does not stop the rest.
        try {
            $SwitchMap$ads_mobile_sdk$AdEventKind[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$AdEventKind[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$AdEventKind[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$AdEventKind[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$AdEventKind[6] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
