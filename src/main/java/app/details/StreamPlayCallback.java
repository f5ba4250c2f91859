package app.details;

import app.cast.CastController;

/**
 * The link request of a featured card as the player-choice buttons see it: owner is the card,
 * whose carousel gives the context and the settings.
 */
public class StreamPlayCallback {
    public final CastController.CastMediaHandler owner;

    public StreamPlayCallback(CastController.CastMediaHandler owner) {
        this.owner = owner;
    }
}
