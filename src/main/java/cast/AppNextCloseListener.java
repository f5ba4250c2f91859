/*
 * Holds the card's handler and the title to open until AppNext reports that its video closed.
 */
package cast;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.core.callbacks.OnAdClosed;
import com.dordalia.data.local.entity.Media;

/** AppNext rewarded video before a featured title: closing it opens the title. */
public class AppNextCloseListener implements OnAdClosed {
    public final CastAdapter.CastMediaHandler handler;
    public final RewardedVideo rewardedVideo;
    public final String type;
    public final Media media;

    public AppNextCloseListener(CastAdapter.CastMediaHandler handler, RewardedVideo rewardedVideo, String type, Media media) {
        this.handler = handler;
        this.rewardedVideo = rewardedVideo;
        this.type = type;
        this.media = media;
    }

    @Override
    public void onAdClosed() {
        // Runs on every close, with no check that the video was watched to the end.
        handler.openByType(type, media);
    }
}
