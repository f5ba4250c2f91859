package app.ads.events;

import adplayer.AdPlayerCallback;

/**
 * A state of the player's ad session, as the progress ticks see it.
 */
public interface AdState extends AdPlayerCallback {
}
