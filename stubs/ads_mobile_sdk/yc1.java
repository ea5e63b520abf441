// Stand-in for the ads SDK's holder of its start-up configuration.
package ads_mobile_sdk;

public final class yc1 {
    public Object a;
}
