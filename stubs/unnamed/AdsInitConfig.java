// Stand-in for the ads SDK's start-up configuration.
package unnamed;

public final class AdsInitConfig {
    public final RequestConfig requestConfig;

    public AdsInitConfig(RequestConfig requestConfig) {
        this.requestConfig = requestConfig;
    }
}
