package app.network;

/**
 * An ad session that also reports the cue points still to come.
 */
public interface ExtendedSessionListener extends PlaybackSessionListener {
}
