/*
 * Holds untyped references that onClick casts according to kind. Only kind 1 is handled, and any
 * other kind does nothing. For kind 1 the owner is a stream-source callback whose adapter details
 * receive the response, the history row, the position and the first quality's URL.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.History;

import java.util.ArrayList;

import app.playback.AdEvents;
import app.playback.StreamSourceCallback;
import quality.QualityOption;
import responses.CommentsResponse;

/**
 * The app's-player row of the player-choice sheet; kind picks the owner. 1: a history card's
 * episode, played from the saved position with the first quality.
 */
public class StreamPlayClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object media;
    public final Object history;
    public final int position;
    public final Object qualities;
    public final Dialog dialog;

    public StreamPlayClickListener(Object owner, Object media, Object history, int position, Object qualities, Dialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.media = media;
        this.history = history;
        this.position = position;
        this.qualities = qualities;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                StreamSourceCallback callback = (StreamSourceCallback) owner;
                // An unchecked cast: an empty quality list makes get(0) throw.
                ArrayList<QualityOption> list = (ArrayList<QualityOption>) qualities;
                AdEvents.AdEventDetails.playStream(callback.adapter.details, (CommentsResponse) media, (History) history,
                        position, list.get(0).url);
                // hide keeps the dialog object rather than dismissing it.
                dialog.hide();
                break;
            }
        }
    }
}
