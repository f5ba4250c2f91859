/*
 * Reacts to Vungle ad playback events for a featured item. When an ad ends with its completion
 * details, the stored placement picks which holder method opens the stored media. The
 * single-argument end event requests another ad for the placement id held in settings, and every
 * other event is ignored.
 */
package app.ui.handlers;

import com.dordalia.data.local.entity.Media;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class AdPlaybackCallback implements PlayAdCallback {
    public final DetailScreen.FeaturedHolder owner;

    /**
     * Chooses the destination in onAdEnd; only "movie", "serie", "anime" and "streaming" are
     * accepted.
     */
    public final String placement;
    public final Media media;

    public AdPlaybackCallback(DetailScreen.FeaturedHolder holder, String placement, Media media) {
        this.owner = holder;
        this.placement = placement;
        this.media = media;
    }

    @Override
    public void creativeId(String creativeId) {
    }

    @Override
    public void onAdEnd(String placementId, boolean completed, boolean isCtaClicked) {
        // Branches on the placement given at construction, not on placementId, and ignores
        // completed and isCtaClicked, so the media opens even for an ad that was not watched to
        // the end.
        switch (this.placement) {
            case "movie":
                owner.openMovie(media);
                break;
            case "serie":
                owner.openSerie(media);
                break;
            case "anime":
                owner.openAnime(media);
                break;
            case "streaming":
                owner.openStreaming(media);
                break;
            default:
                // Any other string throws here; a null placement fails earlier, with a
                // NullPointerException from the string switch.
                throw new IllegalStateException("Unexpected value: " + this.placement);
        }
    }

    // Preload the next ad once this one has finished
    @Override
    public void onAdEnd(String placementId) {

        // Both the load success and the load error callbacks are empty, so a failed preload goes
        // unnoticed.
        Vungle.loadAd(owner.screen.settingsProvider.
                getSettings().getVunglePlacementId(), new LoadAdCallback(){
            @Override
            public void onAdLoad(String id) {

            }
            @Override
            public void onError(String id, VungleException throwable) {
            }
        });
    }

    @Override
    public void onAdStart(String placementId) {

    }
    @Override
    public void onAdViewed(String s) {

    }
    @Override
    public void onAdClick(String s) {

    }
    @Override
    public void onError(String s, VungleException e) {

    }
    @Override
    public void onAdLeftApplication(String id) {

    }

    @Override
    public void onAdRewarded(String s) {

    }
}
