/*
 * Subclass of z11.a that only forwards its z11 source to the parent constructor.
 */
package unnamed;

import ads_mobile_sdk.z11;

public final class AppStatsBuilder extends z11.a {
    public AppStatsBuilder(z11 source) {
        super(source);
    }
}
