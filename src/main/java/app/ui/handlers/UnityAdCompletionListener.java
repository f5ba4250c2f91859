/*
 * Starts playback of the stored episode at the stored position once an ad show completes, whatever
 * the completion state. Failure, start and click events do nothing, so this listener never starts
 * playback after a failed show.
 */
package app.ui.handlers;

import com.dordalia.data.model.episode.LatestEpisodes;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import app.ui.handlers.ViewerFragment.AdController;

public class UnityAdCompletionListener implements IUnityAdsShowListener {

    public final AdController owner;
    public final LatestEpisodes episodes;
    public final int position;

    public UnityAdCompletionListener(AdController owner, LatestEpisodes episodes, int position) {

        this.owner = owner;
        this.episodes = episodes;
        this.position = position;

    }

    @Override
    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {}

    @Override
    public void onUnityAdsShowStart(String s) {}

    @Override
    public void onUnityAdsShowClick(String s) {}

    @Override
    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {

        owner.startEpisodePlayback(episodes, position);

    }

}
