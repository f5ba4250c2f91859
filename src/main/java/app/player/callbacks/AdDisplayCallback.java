/*
 * Starts playback of one movie on the player activity when a StartApp ad reports that it is
 * displayed. The hidden, clicked and not-displayed events have empty bodies, so playback is tied
 * to the ad appearing rather than to it closing.
 */
package app.player.callbacks;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class AdDisplayCallback implements AdDisplayListener {

    public final EasyPlexMainPlayer controller;
    public final Media movie;

    public AdDisplayCallback(EasyPlexMainPlayer controller, Media movie) {
        this.controller = controller;
        this.movie = movie;
    }

    @Override
    public void adDisplayed(Ad ad) {
        controller.playMovie(movie);
    }

    @Override
    public void adHidden(Ad ad) {

    }

    @Override
    public void adClicked(Ad ad) {

    }

    @Override
    public void adNotDisplayed(Ad ad) {

    }
}
