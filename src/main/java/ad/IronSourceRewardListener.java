/*
 * Plays a live stream once IronSource grants the reward for its rewarded video. The listener holds
 * the screen and the media to play from construction. Open, close, start, end, availability
 * changes and show failures leave playback untouched.
 */
package ad;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * The IronSource rewarded video of a live stream's screen: the reward plays the stream; every
 * other callback does nothing.
 */
public class IronSourceRewardListener implements RewardedVideoListener {
    public final StreamingetailsActivity activity;
    public final Media media;

    public IronSourceRewardListener(StreamingetailsActivity activity, Media media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
    }

    @Override
    public void onRewardedVideoAdStarted() {
    }

    @Override
    public void onRewardedVideoAdEnded() {
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        // Playback is tied to the reward, not to the close or end events, so a video closed
        // without a reward plays nothing.
        activity.playMedia(media);
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
    }
}
