/*
 * Contract for ad players: setup binds a session first, then withEvent handles each event and
 * returns a callback.
 */
package adplayer;

import adcontext.AdEventData;

import app.media.AdPlaybackSession;

public interface AdPlayerCallback {
    void setup(AdPlaybackSession session);
    AdPlayerCallback withEvent(AdEvent2 event, AdEventData data);

}
