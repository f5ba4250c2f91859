package app.playback;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.History;

import java.util.ArrayList;

import responses.CommentsResponse;
import quality.QualityOption;

/**
 * Plays the quality at index with the stored history and position, then dismisses the chooser
 * dialog.
 */
public final class PlayAndDismissListener implements View.OnClickListener {

    public final StreamSourceCallback callback;
    public final CommentsResponse media;
    public final History history;
    public final int position;
    public final ArrayList qualities;
    public final int index;
    public final Dialog dialog;

    public PlayAndDismissListener(StreamSourceCallback callback, CommentsResponse media, History history, int position, ArrayList qualities, int index, Dialog dialog) {
        this.callback = callback;
        this.media = media;
        this.history = history;
        this.position = position;
        this.qualities = qualities;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AdEvents.AdEventDetails.playStream(this.callback.adapter.details, this.media, this.history, this.position, ((QualityOption) this.qualities.get(this.index)).url);
        // Runs after playStream has been called, so the dialog is dismissed only once playback has
        // been requested.
        this.dialog.dismiss();
    }
}
