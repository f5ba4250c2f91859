/*
 * Holds the card's handler and the title until Vungle grants the reward, then opens the title.
 * Every other callback is left empty.
 */
package cast;

import com.dordalia.data.local.entity.Media;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

/** Vungle rewarded ad before a featured title: the reward opens the title. */
public class VunglePlayListener implements PlayAdCallback {
    public final CastAdapter.CastMediaHandler handler;
    public final String type;
    public final Media media;

    public VunglePlayListener(CastAdapter.CastMediaHandler handler, String type, Media media) {
        this.handler = handler;
        this.type = type;
        this.media = media;
    }

    @Override
    public void creativeId(String s) {
    }

    @Override
    public void onAdStart(String s) {
    }

    @Override
    public void onAdEnd(String s, boolean completed, boolean isCTAClicked) {
    }

    @Override
    public void onAdEnd(String s) {
    }

    @Override
    public void onAdClick(String s) {
    }

    @Override
    public void onAdRewarded(String s) {
        // The placement id is not read.
        handler.openByType(type, media);
    }

    @Override
    public void onAdLeftApplication(String s) {
    }

    @Override
    public void onError(String s, VungleException e) {
    }

    @Override
    public void onAdViewed(String s) {
    }
}
