// Stand-in for the ads SDK's ad formats.
package ads_mobile_sdk;

public enum ma3 {
    BANNER
}
