package app.media;

import adcontext.AdEventData;
import adplayer.AdEvent2;
import app.ads.events.AdState;

/**
 * The player's ad session: the state machine of AdPlaybackSession, with the current state also kept
 * as state for the progress ticks and the content position at which the next cue's ad is due.
 */
public class PlayerAdSession extends ExtendedAdPlaybackSession {
    public AdState state;
    public long adTime;

    public PlayerAdSession(AdEventData adEventData) {
        super(adEventData);
    }

    @Override
    public void transitionState(AdEvent2 adEvent2) {
        super.transitionState(adEvent2);
        state = (AdState) currentState;
    }

    public void dispatch(AdEvent2 adEvent2) {
        transitionState(adEvent2);
    }

    public void setAdTime(long adTime) {
        this.adTime = adTime;
    }
}
