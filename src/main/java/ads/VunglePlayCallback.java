/*
 * Vungle play callback for episode rows. Only the three-argument onAdEnd acts: it forwards the
 * stored episode, its position and the context to onEpisodeCompleted on the view holder. Every
 * other callback is empty, including the single-argument onAdEnd and onError.
 */
package ads;

import android.content.Context;

import episodes.Episode;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

public class VunglePlayCallback implements PlayAdCallback {

    public final EpisodeListAdapter.EpisodeViewHolder callback;
    public final Episode item;
    public final int position;
    public final Context context;

    public VunglePlayCallback(EpisodeListAdapter.EpisodeViewHolder callback, Episode item, int position, Context context) {

        this.callback = callback;
        this.item = item;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onAdStart(String placementReferenceId) {

    }

    @Override
    public void onAdEnd(String placementReferenceId) {

    }

    @Override
    public void onAdEnd(String placementReferenceId, boolean completed, boolean isCTAClicked) {

        // Neither the completed flag nor the call-to-action flag is read, so an ad that is ended
        // early continues the same way as a finished one.
        callback.onEpisodeCompleted(item, position, context);
    }

    @Override
    public void onAdClick(String placementReferenceId) {

    }

    @Override
    public void onAdRewarded(String placementReferenceId) {

    }

    @Override
    public void onAdLeftApplication(String placementReferenceId) {

    }

    @Override
    public void onAdViewed(String placementReferenceId) {

    }

    /**
     * An error during play never reaches onEpisodeCompleted.
     */
    @Override
    public void onError(String placementReferenceId, VungleException exception) {

    }

    @Override
    public void creativeId(String creativeId) {

    }
}
