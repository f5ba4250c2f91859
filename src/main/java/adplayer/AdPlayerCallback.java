package adplayer;

import adevents.AdEventData;

import app.media.AdPlaybackSession;

public interface AdPlayerCallback {
    void setup(AdPlaybackSession session);
    AdPlayerCallback withEvent(AdEvent2 event, AdEventData data);

}
