package app.ui.handlers;

import app.cast.CastController;
import app.details.StreamPlayCallback;

/**
 * A featured card's quality request as its picker and player-choice buttons see it; the same
 * request is read as StreamPlayCallback by the in-app player button and as StreamActionCallback
 * by the web-cast button.
 */
public class MediaQualityCallback extends app.stream.StreamActionCallback {

    public MediaQualityCallback(CastController.CastMediaHandler owner) {
        super(owner);
    }
}
