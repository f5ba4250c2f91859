/*
 * Click handler that hands the stored media, history and position, plus the URL of the first
 * QualityOption in qualities, to AdEventDetails.launchPlayer through the callback adapter's
 * details, then closes the dialog it was built with.
 */
package app.playback;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.History;

import java.util.ArrayList;

import responses.CommentsResponse;
import quality.QualityOption;

/**
 * Always launches the first quality, so qualities must be non-empty, and then dismisses the
 * dialog.
 */
public final class FirstPlayAndDismissListener implements View.OnClickListener {

    public final StreamLaunchCallback callback;
    public final CommentsResponse media;
    public final History history;
    public final int position;
    public final ArrayList qualities;
    public final Dialog dialog;

    public FirstPlayAndDismissListener(StreamLaunchCallback callback, CommentsResponse media, History history, int position, ArrayList qualities, Dialog dialog) {
        this.callback = callback;
        this.media = media;
        this.history = history;
        this.position = position;
        this.qualities = qualities;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AdEvents.AdEventDetails.launchPlayer(this.callback.adapter.details, this.media, this.history, this.position, ((QualityOption) this.qualities.get(0)).url);
        // Dismissal follows launchPlayer, so if get(0) throws on an empty list the dialog stays
        // open.
        this.dialog.dismiss();
    }
}
