/*
 * Handles a tap on one player row of the sheet that QualityPickerClickListener opens. The tap
 * plays the option at index, the entry the user picked in the quality dialog, from the stored
 * position and with the stored history. Then it closes the sheet.
 */
package app.playback;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;

import java.util.ArrayList;

import quality.QualityOption;

public final class StreamOptionClickListener implements View.OnClickListener {
    public final Media media;
    public final int position;
    public final History history;
    public final ArrayList list;
    /**
     * The picker's tapped index into list; it must lie within the list's bounds or the get in
     * onClick throws.
     */
    public final int index;
    public final Dialog dialog;
    public final QualityListCallback2 owner;

    public StreamOptionClickListener(QualityListCallback2 owner, Media media, int position, History history, ArrayList list, int index, Dialog dialog) {
        this.owner = owner;
        this.media = media;
        this.position = position;
        this.history = history;
        this.list = list;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AdEvents.AdEventDetails.startPlayback(this.owner.owner.eventDetails, this.media, this.position, this.history, ((QualityOption) this.list.get(this.index)).url);
        // Runs only after playback has been started.
        this.dialog.dismiss();
    }
}
