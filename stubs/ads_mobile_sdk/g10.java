// Stand-in for a constant of the ads SDK that its start-up reads.
package ads_mobile_sdk;

public final class g10 {
    public static int l;
}
