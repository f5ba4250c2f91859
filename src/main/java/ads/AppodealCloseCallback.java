/*
 * Appodeal interstitial listener tied to an EpisodeAdapter and a Media. A loaded interstitial is
 * shown over the adapter's context, and closing it calls the adapter's playMedia with the stored
 * media. Every other event is left empty, so a failed load or show starts no playback here.
 */
package ads;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

public class AppodealCloseCallback implements InterstitialCallbacks {
    public final EpisodeAdapter helper;
    public final Media media;

    public AppodealCloseCallback(EpisodeAdapter helper, Media media) {
        this.helper = helper;
        this.media = media;
    }

    @Override
    public void onInterstitialClosed() {
        helper.playMedia(media);
    }

    @Override
    public void onInterstitialExpired() {

    }

    @Override
    public void onInterstitialLoaded(boolean isPrecache) {
        // The adapter's context must be an EasyPlexMainPlayer for this cast to succeed.
        Appodeal.show((EasyPlexMainPlayer) helper.context, Appodeal.INTERSTITIAL);

    }

    @Override
    public void onInterstitialFailedToLoad() {

    }

    @Override
    public void onInterstitialShowFailed() {

    }

    @Override
    public void onInterstitialShown() {

    }

    @Override
    public void onInterstitialClicked() {

    }
}
