// Stand-in for the ads SDK's ad loader; b is the scope its loads run in.
package ads_mobile_sdk;

public final class dp1 {
    public Object b;
}
