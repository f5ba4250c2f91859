/*
 * Handles a tap on one player row of the bottom sheet that QualityListCallback2 opens when no
 * picker was requested. The tap starts playback at the stored position with the stored history,
 * then dismisses the sheet.
 */
package app.playback;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;

import java.util.ArrayList;

import quality.QualityOption;

public final class DefaultStreamClickListener implements View.OnClickListener {
    public final Media media;
    public final int position;
    public final History history;
    public final ArrayList list;
    public final Dialog dialog;
    public final QualityListCallback2 owner;

    public DefaultStreamClickListener(QualityListCallback2 owner, Media media, int position, History history, ArrayList list, Dialog dialog) {
        this.owner = owner;
        this.media = media;
        this.position = position;
        this.history = history;
        this.list = list;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Always reads element 0, matching the single-option path; the list must hold at least one
        // option.
        AdEvents.AdEventDetails.startPlayback(this.owner.owner.eventDetails, this.media, this.position, this.history, ((QualityOption) this.list.get(0)).url);
        this.dialog.dismiss();
    }
}
