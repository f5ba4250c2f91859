/*
 * Waits on a StartApp ad for the episode dialog, keeping the tapped episode, its position and the
 * context for the row handler's playEpisode.
 */
package ads;

import android.content.Context;

import episodes.Episode;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class AdDialogStartAppDisplayListener implements AdDisplayListener {
    public final Episode item;
    public final Context context;
    public final int position;
    public final AdDialogController.AdCompletionHandler handler;

    public AdDialogStartAppDisplayListener(AdDialogController.AdCompletionHandler handler, Episode item, int position, Context context) {
        this.handler = handler;
        this.item = item;
        this.position = position;
        this.context = context;
    }

    @Override
    public void adHidden(Ad ad) {
    }

    @Override
    public void adDisplayed(Ad ad) {
        // Playback starts as soon as the ad is displayed, not when it is hidden; adNotDisplayed
        // starts nothing, so an ad that never shows leaves the episode unplayed.
        this.handler.playEpisode(this.item, this.position, this.context);
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adNotDisplayed(Ad ad) {
    }
}
