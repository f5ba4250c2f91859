/*
 * Forwards an Appodeal rewarded-video completion to the anime details screen. When the video
 * finishes, playback resumes on the stored activity with the history entry and media captured at
 * construction; every other ad callback is left empty.
 */
package app.ui.listeners;

import com.appodeal.ads.RewardedVideoCallbacks;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;

public class AnimeAppodealRewardListener implements RewardedVideoCallbacks {
    public final AnimeDetailsActivity activity;
    public final History history;
    public final Media media;

    public AnimeAppodealRewardListener(AnimeDetailsActivity activity, History history, Media media) {
        this.activity = activity;
        this.history = history;
        this.media = media;
    }

    @Override
    public void onRewardedVideoClicked() {
    }

    @Override
    public void onRewardedVideoClosed(boolean finished) {
    }

    @Override
    public void onRewardedVideoExpired() {
    }

    @Override
    public void onRewardedVideoFailedToLoad() {
    }

    @Override
    public void onRewardedVideoFinished(double amount, String name) {
        AnimeDetailsActivity activity = this.activity;
        History history = this.history;
        Media media = this.media;
        int requestId = AnimeDetailsActivity.REQUEST_CODE;
        // The reward amount and name are not read. Reaching the end of the video is the only thing
        // that resumes playback.
        activity.resumePlayback(history, media);
    }

    @Override
    public void onRewardedVideoLoaded(boolean isPrecache) {
    }

    @Override
    public void onRewardedVideoShowFailed() {
    }

    @Override
    public void onRewardedVideoShown() {
    }
}
