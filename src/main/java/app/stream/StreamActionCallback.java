package app.stream;

import app.cast.CastController;
import app.details.StreamPlayCallback;

/**
 * A featured card's link request as the web-cast option of its player sheet sees it: the card is
 * reached as holder (the same as owner).
 */
public class StreamActionCallback extends StreamPlayCallback {
    public final CastController.CastMediaHandler holder;
    public final CastController.CastMediaHandler host;

    public StreamActionCallback(CastController.CastMediaHandler owner) {
        super(owner);
        this.holder = owner;
        this.host = owner;
    }
}
