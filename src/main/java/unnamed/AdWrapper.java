/*
 * Subclass of z11$a that only hands its delegate to the superclass constructor.
 */
package unnamed;

import ads_mobile_sdk.z11$a;

public final class AdWrapper extends z11$a
{
    public AdWrapper(ads_mobile_sdk.z11 delegate) {
        super(delegate);
    }
}
