/*
 * Appodeal interstitial listener for a MediaAdapter and a Media. A loaded interstitial is shown
 * over the adapter's context, and closing it plays the stored media. Every other event is left
 * empty, so a failed load or show starts no playback from this listener.
 */
package ads;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

public class AppodealDismissCallback implements InterstitialCallbacks {
    public final MediaAdapter owner;
    public final Media media;

    public AppodealDismissCallback(MediaAdapter owner, Media media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public void onInterstitialClosed() {
        // Playback goes through the static MediaAdapter.playMedia, so the owning adapter is passed
        // explicitly.
        MediaAdapter.playMedia(owner, media);
    }

    @Override
    public void onInterstitialExpired() {

    }

    @Override
    public void onInterstitialLoaded(boolean isPrecache) {
        // The owner's context must be an EasyPlexMainPlayer, or the cast throws.
        Appodeal.show((EasyPlexMainPlayer) owner.context, Appodeal.INTERSTITIAL);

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
