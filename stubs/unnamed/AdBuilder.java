// Stand-in for the ads SDK's banner request builder. The stand-in serves no real ads, so only the
// size is kept.
package unnamed;

import android.os.Bundle;

public final class AdBuilder {
    private final AdSize adSize;

    public AdBuilder(String adUnitId, AdSize adSize) {
        this.adSize = adSize;
    }

    public AdBuilder setExtras(Bundle extras) {
        return this;
    }

    public AdConfig build() {
        return new AdConfig(adSize);
    }
}
