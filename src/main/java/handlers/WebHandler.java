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
 * The viewer clicked an ad: its page shows in the web view (going back walks the page's history)
 * until the viewer returns to the content.
 */
public class WebHandler extends AbstractAdPlayer implements AdState {

    @Override
    public void setup(AdPlaybackSession session) {
        super.setup(session);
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
        switch (event) {
            case BACK_TO_PLAYER_FROM_VAST_AD:
            case AD_FINISH:
            case VPAID_FINISH:
                return data.get(DefaultAdState.class);
            default:
                return null;
        }
    }
}
