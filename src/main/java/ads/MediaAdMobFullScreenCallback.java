/*
 * Full-screen callback for a live TV AdMob interstitial: when the ad is dismissed it clears the
 * adapter's stored ad and plays the media the load callback kept, so playback follows the ad;
 * showing only logs.
 */
package ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import timber.log.Timber;


public class MediaAdMobFullScreenCallback extends FullScreenContentCallback {
    public final MediaAdMobLoadCallback loadCallback;

    public MediaAdMobFullScreenCallback(MediaAdMobLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        loadCallback.owner.adMobAd = null;
        Timber.d("The ad was dismissed.", new Object[0]);
        LiveTvAdapter.playMedia(loadCallback.owner, loadCallback.media);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Timber.d("The ad was shown.", new Object[0]);
    }
}
