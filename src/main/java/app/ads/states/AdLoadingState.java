package app.ads.states;

import adcontext.AdEventData;
import adplayer.AbstractAdPlayer;
import adplayer.AdEvent2;
import adplayer.AdPlayerCallback;
import adstates.DefaultAdState;
import app.ads.events.AdState;
import app.media.AdPlaybackSession;

/**
 * An ad is asked for: the content pauses. The ads come as the session's ad break; with one waiting
 * the ad is received, with none the content goes on.
 */
public class AdLoadingState extends AbstractAdPlayer implements AdState {

    @Override
    public void setup(AdPlaybackSession session) {
        super.setup(session);
        if (adConfig != null && adConfig.player != null) {
            adConfig.player.setPlayWhenReady(false);
        }
        if (helper != null && helper.items != null && !helper.items.isEmpty()) {
            session.transitionState(AdEvent2.AD_RECEIVED);
        } else {
            session.transitionState(AdEvent2.EMPTY_AD);
        }
    }

    @Override
    public AdPlayerCallback withEvent(AdEvent2 event, AdEventData data) {
        switch (event) {
            case AD_RECEIVED:
            case PRE_ROLL_AD_RECEIVED:
            case SHOW_ADS:
                return data.get(AdShowingState.class);
            case EMPTY_AD:
            case ERROR:
                return data.get(DefaultAdState.class);
            default:
                return null;
        }
    }
}
