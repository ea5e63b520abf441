// Stand-in for the ads SDK's holder of its component graph.
package ads_mobile_sdk;

public final class ay3 {
    public Object b;
}
