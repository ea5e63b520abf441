// Stand-in for the ads SDK's loaded banner ad (ads_mobile_sdk.n83).
package unnamed;

public interface LoadedBannerAd {
}
