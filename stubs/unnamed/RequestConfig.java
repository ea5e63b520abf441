// Stand-in for the ads SDK's request configuration, with the SDK's defaults.
package unnamed;

public final class RequestConfig {
}
