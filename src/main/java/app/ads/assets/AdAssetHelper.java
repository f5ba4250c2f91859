package app.ads.assets;

import app.ads.NativeAdAdvertiserBinder;

/** Another name for {@link NativeAdAdvertiserBinder}. */
public final class AdAssetHelper extends NativeAdAdvertiserBinder {
    private AdAssetHelper() {
    }
}
