/*
 * An ad-player state for VPAID ads: setup pauses the content player and shows the web view, and
 * withEvent chooses the next state from the incoming event.
 */
package handlers;

import android.view.View;

import adcontext.AdEventData;
import adplayer.AbstractAdPlayer;
import adplayer.AdEvent2;
import adplayer.AdPlayerCallback;
import adstates.DefaultAdState;
import app.ads.events.AdState;
import app.media.AdPlaybackSession;

/**
 * A VPAID ad plays in the web view; the content waits paused.
 */
public class StreamHandler extends AbstractAdPlayer implements AdState {

    @Override
    public void setup(AdPlaybackSession session) {
        super.setup(session);
        // With no ad config there is nothing to pause or show, so setup ends after the base setup.
        if (adConfig == null) {
            return;
        }
        if (adConfig.player != null) {
            adConfig.player.setPlayWhenReady(false);
        }
        if (adConfig.webView != null) {
            adConfig.webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public AdPlayerCallback withEvent(AdEvent2 event, AdEventData data) {
        // A click moves to the WebHandler state; a finish, an error or returning from a VAST ad
        // moves to DefaultAdState; any other event returns null.
        switch (event) {
            case AD_CLICK:
                return data.get(WebHandler.class);
            case VPAID_FINISH:
            case AD_FINISH:
            case ERROR:
            case BACK_TO_PLAYER_FROM_VAST_AD:
                return data.get(DefaultAdState.class);
            default:
                return null;
        }
    }
}
