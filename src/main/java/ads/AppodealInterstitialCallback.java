/*
 * Appodeal interstitial callback bound to one episode pick. It shows the interstitial as soon as
 * it loads and, when the ad closes, plays the episode at the stored position through the episode
 * list's view holder. Load, show and expiry failures do nothing, so in those cases the episode is
 * not played from here.
 */
package ads;

import android.content.Context;

import episodes.Episode;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

public class AppodealInterstitialCallback implements InterstitialCallbacks {

    public final Episode item;
    public final Context context;
    public final int position;
    public final EpisodeListAdapter.EpisodeViewHolder handler;

    public AppodealInterstitialCallback(EpisodeListAdapter.EpisodeViewHolder handler, Context context, Episode item, int position) {
        this.handler = handler;
        this.context = context;
        this.item = item;
        this.position = position;
    }

    /**
     * The stored context must be an EasyPlexMainPlayer, because it is cast to one to show the ad.
     */
    @Override
    public void onInterstitialLoaded(boolean isPrecache) {
        // Call Appodeal.show method to show interstitial ad when it's loaded
        Appodeal.show(((EasyPlexMainPlayer) context), Appodeal.INTERSTITIAL);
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
        // Playback waits for the close event rather than the shown event.
        handler.playEpisode(item, position, context);
    }

    @Override
    public void onInterstitialExpired() {

    }
}
