package adstates;

import adcontext.AdEventData;
import adplayer.AbstractAdPlayer;
import adplayer.AdEvent2;
import adplayer.AdPlayerCallback;
import app.ads.events.AdState;

/**
 * The session is over (the content ended or an event came that the state it was in has no
 * answer to): no more ads; the content is left as it is. A new item starts a new session.
 */
public class FinalAdState extends AbstractAdPlayer implements AdState {

    @Override
    public AdPlayerCallback withEvent(AdEvent2 event, AdEventData data) {
        return null;
    }
}
