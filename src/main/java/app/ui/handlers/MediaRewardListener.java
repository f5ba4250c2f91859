/*
 * Plays a Media item after a rewarded AppLovin MAX video completes. The type string given at
 * construction chooses which player method of the featured holder is called. When the ad is
 * displayed, the owner is also asked to load the next ad.
 */
package app.ui.handlers;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.dordalia.data.local.entity.Media;

import java.util.Objects;

public class MediaRewardListener implements MaxRewardedAdListener {
    public final DetailScreen.FeaturedHolder owner;
    public final String type;
    public final Media media;

    public MediaRewardListener(DetailScreen.FeaturedHolder owner, String type, Media media) {
        this.owner = owner;
        this.type = type;
        this.media = media;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {

    }

    /**
     * The next ad starts loading as soon as this one is on screen, not after it closes.
     */
    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        owner.loadNextAd();

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {

    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

    }

    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {

    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {

        // A null type throws NullPointerException here. Any string other than the four cases
        // throws IllegalStateException. MediaLoadObserver uses "movie".
        switch (Objects.requireNonNull(type)) {
            case "streaming":

                owner.playStreaming(media);
                break;
            case "movie":
                owner.playMovie(media);

                break;
            case "serie":
                owner.playSerie(media);

                break;
            case "anime":

                owner.playAnime(media);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + type);
        }
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {

    }
}
