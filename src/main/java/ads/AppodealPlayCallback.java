/*
 * Appodeal interstitial listener for a row holder of MediaAdapter2. A loaded interstitial is shown
 * over the player reached through the holder's adapter. Closing it asks the holder to play the
 * stored media. Every other event is left empty, so a failed load or show starts no playback here.
 */
package ads;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

public class AppodealPlayCallback implements InterstitialCallbacks {
    public final MediaAdapter2.MediaViewHolder owner;
    public final Media media;

    public AppodealPlayCallback(MediaAdapter2.MediaViewHolder owner, Media media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public void onInterstitialClosed() {
        owner.playMedia(media);
    }

    @Override
    public void onInterstitialExpired() {

    }

    @Override
    public void onInterstitialLoaded(boolean isPrecache) {
        // The context comes from the holder's adapter, not the holder itself, and must be an
        // EasyPlexMainPlayer.
        Appodeal.show((EasyPlexMainPlayer) owner.adapter.context, Appodeal.INTERSTITIAL);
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
