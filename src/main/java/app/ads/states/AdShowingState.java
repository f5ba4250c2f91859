package app.ads.states;

import android.view.View;

import adcontext.AdEventData;
import adplayer.AbstractAdPlayer;
import adplayer.AdEvent2;
import adplayer.AdPlayerCallback;
import adstates.DefaultAdState;
import adstates.SerieDetailsPresenter;
import app.ads.events.AdState;
import app.media.AdPlaybackSession;
import handlers.WebHandler;

/**
 * The ad at the head of the ad break is shown over the paused content, in the ad container; the
 * session then moves on to the next ad of the break or back to the content.
 */
public class AdShowingState extends AbstractAdPlayer implements AdState {

    @Override
    public void setup(AdPlaybackSession session) {
        super.setup(session);
        if (adConfig != null) {
            if (adConfig.player != null) {
                adConfig.player.setPlayWhenReady(false);
            }
            if (adConfig.adContainer != null) {
                adConfig.adContainer.setVisibility(View.VISIBLE);
            }
        }
        session.advanceAd();
    }

    @Override
    public AdPlayerCallback withEvent(AdEvent2 event, AdEventData data) {
        switch (event) {
            case NEXT_AD:
                return this;
            case VPAID_MANIFEST:
                return data.get(SerieDetailsPresenter.class);
            case AD_CLICK:
                return data.get(WebHandler.class);
            case AD_FINISH:
            case ERROR:
                return data.get(DefaultAdState.class);
            default:
                return null;
        }
    }
}
