package app.media;

/**
 * An ad session, which the viewer closes by going back to the content (the
 * BACK_TO_PLAYER_FROM_VAST_AD event).
 */
public interface CloseClickListener {
}
