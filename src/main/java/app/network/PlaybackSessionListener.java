package app.network;

/**
 * What the player's ad session is to the screen that plays it: the screen drives it with
 * transitionState(AdEvent2).
 */
public interface PlaybackSessionListener {
}
