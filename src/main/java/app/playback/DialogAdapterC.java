package app.playback;

import com.dordalia.data.local.entity.History;

/**
 * One "continue watching" play request that lists the anime episode's links: the card that asked and the history
 * entry to resume. The server, quality and player listeners reach it under this name and as
 * {@link AdEvents.AdEventDetails.DialogAdapterC}, which holds the body.
 */
public class DialogAdapterC extends AdEvents.AdEventDetails.DialogAdapterC {
    public DialogAdapterC(AdEvents.AdEventDetails details, History history) {
        super(details, history);
    }
}
