package app.playback;

import com.dordalia.data.local.entity.History;

/**
 * One "continue watching" play request that lists the series episode's links: the card that asked and the history
 * entry to resume. The server, quality and player listeners reach it under this name and as
 * {@link AdEvents.AdEventDetails.DialogAdapterB}, which holds the body.
 */
public class DialogAdapterB extends AdEvents.AdEventDetails.DialogAdapterB {
    public DialogAdapterB(AdEvents.AdEventDetails details, History history) {
        super(details, history);
    }

    /** The card, as the episode dialog (app.ui.bookmarks.DialogClickListener) names it. */
    public static class ViewHolder {
        /** The card's links observer under the name the episode dialog reads it by. */
        public static class ResponseObserver extends AdEvents.AdEventDetails.DialogAdapterB {
            public ResponseObserver(AdEvents.AdEventDetails details, History history) {
                super(details, history);
            }
        }
    }
}
