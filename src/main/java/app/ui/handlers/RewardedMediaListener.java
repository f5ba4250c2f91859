/*
 * IronSource rewarded-video listener that, when the reward arrives, plays the held media through
 * the host method chosen by its type string. Every other ad event is ignored, so a closed or
 * failed ad plays nothing.
 */
package app.ui.handlers;

import com.dordalia.data.local.entity.Media;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class RewardedMediaListener implements RewardedVideoListener {

    public final MediaAdapter.MediaDetailsHost host;
    /**
     * Must be serie, movie, streaming or anime; it is checked only when the reward arrives, so a
     * wrong value passes the constructor.
     */
    public final String type;
    public final Media media;

    public RewardedMediaListener(MediaAdapter.MediaDetailsHost host, String type, Media media) {
        this.host = host;
        this.type = type;
        this.media = media;
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean b) {

    }

    @Override
    public void onRewardedVideoAdStarted() {

    }

    @Override
    public void onRewardedVideoAdEnded() {

    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        // A switch on a String compares with equals and throws NullPointerException when type is
        // null; an unknown value throws IllegalStateException from within the reward callback.
        switch (type) {
            case "serie":
                host.playSerie(media);
                break;
            case "movie":
                host.playMovie(media);
                break;
            case "streaming":
                host.playStreaming(media);
                break;
            case "anime":
                host.playAnime(media);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + type);
        }

    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {

    }
}
