/*
 * Appodeal interstitial listener for an ad shown before an episode plays. Once an interstitial
 * loads, it is shown on the player activity. When it closes, the AdDialogHolder plays the stored
 * episode at the stored index. Expiry, load failure, show failure, shown and click events are left
 * empty, so in those cases this listener starts no playback.
 */
package ads;

import android.content.Context;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import episodes.Episode;

public class AppodealAdCallback implements InterstitialCallbacks {
    public final EpisodeListAdapter.AdDialogHolder holder;
    public final Context context;
    public final Episode episode;
    public final int index;

    public AppodealAdCallback(EpisodeListAdapter.AdDialogHolder holder, Context context, Episode episode, int i) {
        this.holder = holder;
        this.context = context;
        this.episode = episode;
        this.index = i;
    }


    @Override
    public void onInterstitialClosed() {
        // The same context, episode and index captured at construction are handed back to the
        // holder.
        holder.playEpisode(episode, index, context);
    }

    @Override
    public void onInterstitialExpired() {

    }

    @Override
    public void onInterstitialLoaded(boolean isPrecache) {
        // The cast requires context to be an EasyPlexMainPlayer, or it throws ClassCastException.
        Appodeal.show((EasyPlexMainPlayer) context, Appodeal.INTERSTITIAL);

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
