/*
 * Starts the chosen episode once a Unity Ads show completes, using series playback when the
 * controller's media type is "1" and anime playback otherwise. The failure, start and click
 * callbacks are empty, so a failed show starts nothing.
 */
package app.player.callbacks;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import player.controls.PlayerController;

import responses.CommentsResponse;

public class EpisodeUnityAdShowListener implements IUnityAdsShowListener {

    public final EasyPlexMainPlayer player;
    public final CommentsResponse item;
    public final int index;

    public EpisodeUnityAdShowListener(EasyPlexMainPlayer player, CommentsResponse item, int index) {
        this.player = player;
        this.item = item;
        this.index = index;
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
        // The completion state is not checked, so a skipped ad starts the episode just as a
        // finished one does.
        if (((PlayerController) player.getPlayerController()).getMediaType().equals("1")) {

            player.playSeriesEpisode(item, index);
        } else {
            player.playAnimeEpisode(item, index);

        }
    }


}
