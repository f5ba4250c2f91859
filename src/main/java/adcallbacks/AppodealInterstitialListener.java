package adcallbacks;

import com.appodeal.ads.InterstitialCallbacks;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

/**
 * Starts the movie of the player's unlock dialog after the Appodeal interstitial closes. Load,
 * show and expiry callbacks do nothing.
 */
public class AppodealInterstitialListener implements InterstitialCallbacks {

    public final EasyPlexMainPlayer player;
    public final Media media;

    public AppodealInterstitialListener(EasyPlexMainPlayer player, Media media) {
        this.player = player;
        this.media = media;
    }

    @Override
    public void onInterstitialLoaded(boolean isPrecache) {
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
        player.playMovie(media);
    }

    @Override
    public void onInterstitialExpired() {
    }
}
