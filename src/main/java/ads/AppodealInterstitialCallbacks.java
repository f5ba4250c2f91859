/*
 * Appodeal interstitial callbacks for a live TV item: once an interstitial loads it is shown over
 * the adapter's context, and closing it plays the stored media through LiveTvAdapter.playMedia, so
 * playback waits for the ad.
 */
package ads;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

public class AppodealInterstitialCallbacks implements InterstitialCallbacks {
    public final LiveTvAdapter owner;
    public final Media media;

    public AppodealInterstitialCallbacks(LiveTvAdapter owner, Media media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public void onInterstitialLoaded(boolean isPrecache) {
        // The adapter's context must be the player activity, or this cast throws
        // ClassCastException.
        Appodeal.show(((EasyPlexMainPlayer)owner.context), Appodeal.INTERSTITIAL);
    }

    @Override
    public void onInterstitialFailedToLoad() {

    }

    @Override
    public void onInterstitialShown() {

    }

    @Override
    public void onInterstitialShowFailed() {

    }

    @Override
    public void onInterstitialClicked() {

    }

    @Override
    public void onInterstitialClosed() {
        LiveTvAdapter.playMedia(owner, media);
    }

    @Override
    public void onInterstitialExpired() {

    }
}
