/*
 * Vungle play callback for one media item. When the three-argument onAdEnd fires, it plays the
 * media through the EpisodeAdapter of the given holder and then asks Vungle to load another
 * interstitial at the placement from settings. Every other callback, errors included, does
 * nothing.
 */
package ads;

import com.dordalia.data.local.entity.Media;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleMediaAdCallback implements PlayAdCallback {

    public final Media media;
    public final EpisodeAdapter.MediaViewHolder parent;

    public VungleMediaAdCallback(EpisodeAdapter.MediaViewHolder parent, Media media) {
        this.parent = parent;
        this.media = media;
    }

    @Override
    public void creativeId(String s) {

    }

    @Override
    public void onAdStart(String s) {

    }

    @Override
    public void onAdEnd(String s, boolean b, boolean b1) {
        // Playback starts before the reload is requested, and the completion and click flags are
        // not checked, so a skipped ad still plays the media.
        parent.adapter.playMedia(media);
        // The result of this load is ignored whether it succeeds or fails.
        Vungle.loadAd(parent.adapter.settings.getSettings().getVungleInterstitialPlacement(), new LoadAdCallback() {
            @Override
            public void onAdLoad(String s) {

            }

            @Override
            public void onError(String s, VungleException e) {

            }
        });
    }

    @Override
    public void onAdEnd(String s) {

    }

    @Override
    public void onAdClick(String s) {

    }

    @Override
    public void onAdRewarded(String s) {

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
