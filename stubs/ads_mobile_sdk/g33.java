// Stand-in for the ads SDK's destroyer of a loaded ad; b is the scope it runs in.
package ads_mobile_sdk;

public final class g33 {
    public Object b;
}
