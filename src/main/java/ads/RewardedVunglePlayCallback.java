/*
 * Starts a live TV item after a Vungle ad ends. The three-argument onAdEnd calls the static
 * LiveTvAdapter.playMedia with the row's player and the stored media, regardless of the completed
 * and CTA flags. The remaining play callbacks are empty, including the one-argument onAdEnd and
 * onError, so playback follows that callback alone.
 */
package ads;

import com.dordalia.data.local.entity.Media;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

public class RewardedVunglePlayCallback implements PlayAdCallback {
    public final LiveTvAdapter.LiveTvViewHolder owner;
    public final Media media;

    public RewardedVunglePlayCallback(LiveTvAdapter.LiveTvViewHolder owner, Media media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public void creativeId(String id) {
    }

    @Override
    public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
        LiveTvAdapter.playMedia(this.owner.player, this.media);
    }

    @Override
    public void onAdEnd(String id) {

    }

    @Override
    public void onAdStart(String id) {

    }

    @Override
    public void onAdViewed(String id) {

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
}
