/*
 * Drives the ad session while a web-based ad is on screen. setup pauses the content and opens the
 * helper's payload url in the web view, and withEvent names the next state. A received or shown ad
 * goes to StreamHandler, a click to WebHandler, and a finish, error or back event to
 * DefaultAdState, which resumes the content.
 */
package adstates;

import android.view.View;

import adcontext.AdEventData;
import adplayer.AbstractAdPlayer;
import adplayer.AdEvent2;
import adplayer.AdPlayerCallback;
import app.ads.events.AdState;
import app.media.AdPlaybackSession;
import handlers.StreamHandler;
import handlers.WebHandler;

/**
 * A VPAID ad: its page (the ad's url) is loaded in the web view over the paused content.
 */
public class SerieDetailsPresenter extends AbstractAdPlayer implements AdState {

    @Override
    public void setup(AdPlaybackSession session) {
        super.setup(session);
        // adConfig and helper are read only after super.setup(session). With no config there is
        // nothing to pause or show.
        if (adConfig == null) {
            return;
        }
        if (adConfig.player != null) {
            adConfig.player.setPlayWhenReady(false);
        }
        // The web view is shown and loaded only when both it and the helper exist. Otherwise the
        // content stays paused without a visible ad.
        if (adConfig.webView != null && helper != null) {
            adConfig.webView.setVisibility(View.VISIBLE);
            adConfig.webView.loadUrl(helper.getPayload().url);
        }
    }

    @Override
    public AdPlayerCallback withEvent(AdEvent2 event, AdEventData data) {
        switch (event) {
            case AD_RECEIVED:
            case SHOW_ADS:
                return data.get(StreamHandler.class);
            case AD_CLICK:
                return data.get(WebHandler.class);
            case VPAID_FINISH:
            case AD_FINISH:
            case ERROR:
            case BACK_TO_PLAYER_FROM_VAST_AD:
                return data.get(DefaultAdState.class);
            // Any event not listed returns null, for example an event that has no answer in this
            // state.
            default:
                return null;
        }
    }
}
