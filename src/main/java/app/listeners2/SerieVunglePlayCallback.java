/*
 * Play callback for an ad on the series details screen. When the three-argument end event fires,
 * it passes the stored history entry and media to the activity's continueAfterAd. The two booleans
 * are not read, so the activity continues however the ad ended. Errors and other events do
 * nothing, and no next ad is loaded here.
 */
package app.listeners2;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

public class SerieVunglePlayCallback implements PlayAdCallback {
    public final SerieDetailsActivity activity;
    public final History history;
    public final Media media;

    public SerieVunglePlayCallback(
            SerieDetailsActivity activity,
            History history,
            Media media
    ) {
        this.activity = activity;
        this.history = history;
        this.media = media;
    }

    @Override
    public void onAdEnd(String s, boolean b, boolean b1) {
        activity.continueAfterAd(history, media);
    }

    @Override
    public void onAdStart(String s) {

    }

    @Override
    public void onAdEnd(String s) {

    }

    @Override
    public void onAdLeftApplication(String s) {

    }

    @Override
    public void creativeId(String s) {

    }

    @Override
    public void onAdViewed(String s) {

    }

    @Override
    public void onAdClick(String s) {

    }

    @Override
    public void onAdRewarded(String s) {

    }

    @Override
    public void onError(String s, VungleException e) {

    }
}
