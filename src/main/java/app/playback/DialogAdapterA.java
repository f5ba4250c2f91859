package app.playback;

import com.dordalia.data.local.entity.History;

/**
 * One "continue watching" play request that lists the movie's servers: the card that asked and the history
 * entry to resume. The server, quality and player listeners reach it under this name and as
 * {@link AdEvents.AdEventDetails.DialogAdapterA}, which holds the body.
 */
public class DialogAdapterA extends AdEvents.AdEventDetails.DialogAdapterA {
    public DialogAdapterA(AdEvents.AdEventDetails details, History history) {
        super(details, history);
    }
}
