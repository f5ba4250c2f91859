/*
 * Handles the app-player row of the bottom stream sheets. The constructor stores owner, first and
 * second untyped, and onClick casts them back according to kind before handing the stream at
 * position to the owner's playback method. Passing types that do not match the kind throws
 * ClassCastException on click.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.model.episode.LatestEpisodes;

import java.util.ArrayList;

import app.playback.AdEvents;
import quality.QualityOption;
import responses.CommentsResponse;

/**
 * The app-player choice of the bottom stream sheets, by kind: 2 plays the picked quality of a
 * latest episode, 9 plays link i of a history title's first episode. The sheet is hidden
 * afterwards.
 */
public final class SerieDetailsPresenter implements View.OnClickListener {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int position;
    public final Dialog dialog;
    public final int kind;

    /**
     * Kind 2 expects a QualityListCallback, a LatestEpisodes and a quality list. Kind 9 expects a
     * DialogAdapterB, a CommentsResponse and a History.
     */
    public SerieDetailsPresenter(Object owner, Object first, Object second, int position, Dialog dialog, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.position = position;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                QualityListCallback callback = (QualityListCallback) owner;
                LatestEpisodes episode = (LatestEpisodes) first;
                ArrayList<QualityOption> qualities = (ArrayList<QualityOption>) second;
                // The same position picks the quality URL and is also passed on to startStream.
                callback.owner.startStream(episode, qualities.get(position).url, position);
                break;
            }
            case 9: {
                AdEvents.AdEventDetails.DialogAdapterB adapter = (AdEvents.AdEventDetails.DialogAdapterB) owner;
                CommentsResponse response = (CommentsResponse) first;
                History history = (History) second;
                // Position indexes the links of the response's first episode. An out-of-range
                // position throws before playback starts.
                AdEvents.AdEventDetails.playStream(adapter.details, response, history, position,
                        response.getEpisodes().get(0).getLinks().get(position).getLink());
                break;
            }
        }
        // Runs for every kind, so an unmatched kind just closes the sheet without playing
        // anything.
        dialog.hide();
    }
}
