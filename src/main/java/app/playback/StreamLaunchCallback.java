package app.playback;

/**
 * The resolved-quality callback of an anime episode, as the player-choice listeners that it builds
 * reach it: they read the play request it serves.
 */
public abstract class StreamLaunchCallback {
    public DialogAdapterC adapter;
}
