/*
 * StartApp video listener that resumes the stream flow once a video ad completes. With rewarded
 * true it plays the link at linkIndex through the AdController; otherwise it shows the episode's
 * stream list on the controller's outer presenter.
 */
package app.listeners2;

import com.startapp.sdk.adsbase.adlisteners.VideoListener;

import episodes.Episode;

public final class VideoCompletedListener implements VideoListener {
    public final SerieDetailsPresenter.AdController clickHandler;

    public final boolean rewarded;

    public final Episode serverGroup;

    public final int linkIndex;

    @Override
    public final void onVideoCompleted() {
        SerieDetailsPresenter.AdController controller = this.clickHandler;
        boolean rewarded = this.rewarded;
        Episode episode = this.serverGroup;
        int index = this.linkIndex;
        // rewarded is fixed at construction, so the same completed video always leads to the same
        // one of the two paths.
        if (rewarded) {
            controller.playStream(episode, index);
        } else {
            SerieDetailsPresenter.showStreams(controller.outer, episode);
        }
    }

    public VideoCompletedListener(SerieDetailsPresenter.AdController clickHandler, boolean rewarded,
                                  Episode serverGroup, int linkIndex) {
        this.clickHandler = clickHandler;
        this.rewarded = rewarded;
        this.serverGroup = serverGroup;
        this.linkIndex = linkIndex;
    }
}
