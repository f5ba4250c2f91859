/*
 * Runs the action the movie details screen deferred until a Vungle rewarded ad ends. play, fixed
 * at construction, chooses between playing the media and opening its downloads dialog.
 */
package com.dordalia.ui.moviedetails;

import com.dordalia.data.local.entity.Media;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

/**
 * Vungle rewarded ad on the movie details screen: when the ad ends, plays the media or, when play is
 * false, opens the downloads dialog for it.
 */
public class VungleRewardListener implements PlayAdCallback {
    public final MovieDetailsActivity activity;
    public final boolean play;
    public final Media media;

    public VungleRewardListener(MovieDetailsActivity activity, boolean play, Media media) {
        this.activity = activity;
        this.play = play;
        this.media = media;
    }

    @Override
    public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
        if (play) {
            activity.playMedia(media);
        } else {
            activity.showDownloadsDialog(media);
        }
    }

    @Override
    public void creativeId(String creativeId) {
    }

    @Override
    public void onAdStart(String id) {
    }

    @Override
    public void onAdEnd(String id) {
    }

    @Override
    public void onAdClick(String id) {
    }

    @Override
    public void onAdRewarded(String id) {
    }

    @Override
    public void onAdLeftApplication(String id) {
    }

    @Override
    public void onError(String id, VungleException exception) {
    }

    @Override
    public void onAdViewed(String id) {
    }
}
