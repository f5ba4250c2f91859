/*
 * Unity Ads show listener for episode rows. When a show completes, it forwards the stored episode,
 * its position and the context to onEpisodeCompleted on the view holder.
 */
package ads;

import android.content.Context;

import episodes.Episode;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityPlaybackListener implements IUnityAdsShowListener {

    public final EpisodeListAdapter.EpisodeViewHolder callback;
    public final Episode item;
    public final int position;
    public final Context context;

    public UnityPlaybackListener(EpisodeListAdapter.EpisodeViewHolder callback, Episode item, int position, Context context) {

        this.callback = callback;
        this.item = item;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {

    }

    @Override
    public void onUnityAdsShowStart(String placementId) {

    }

    @Override
    public void onUnityAdsShowClick(String placementId) {

    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {

        // The completion state is not read, so both a completed and a skipped show continue to the
        // episode. The failure, start and click callbacks are empty, so a failed show never
        // reaches onEpisodeCompleted.
        callback.onEpisodeCompleted(item, position, context);
    }
}
