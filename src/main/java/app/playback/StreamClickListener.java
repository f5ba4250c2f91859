/*
 * Created by QualityClickListener with the tapped quality row's position as index, so a tap on the
 * sheet plays the quality the user already picked from the list. Streaming goes through the
 * owner's parent details. The sheet is dismissed only after startStreaming returns.
 */
package app.playback;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.History;

import java.util.ArrayList;

import quality.QualityOption;
import responses.CommentsResponse;

/**
 * Row listener for the built-in player in the chooser sheet. It streams the quality at index and
 * then dismisses the sheet.
 */
public final class StreamClickListener implements View.OnClickListener {
    public final SourceSelectionCallback owner;
    public final CommentsResponse source;
    public final History history;
    /**
     * Untyped list; onClick casts the element at index to QualityOption.
     */
    public final ArrayList qualities;
    public final int index;
    public final Dialog dialog;

    public StreamClickListener(SourceSelectionCallback owner,
                               CommentsResponse source,
                               History history,
                               ArrayList qualities,
                               int index,
                               Dialog dialog) {
        this.owner = owner;
        this.source = source;
        this.history = history;
        this.qualities = qualities;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SourceSelectionCallback owner = this.owner;
        CommentsResponse source = this.source;
        History history = this.history;
        ArrayList qualities = this.qualities;
        int position  = this.index;
        Dialog dialog = this.dialog;

        // The fourth argument is 0, as on QualityClickListener's direct path; index only selects
        // which url is streamed.
        AdEvents.AdEventDetails.startStreaming(owner.parent.details, source, history,0 ,((QualityOption) qualities.get(position)).url);
        dialog.dismiss();
    }
}
