package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.History;

import java.util.ArrayList;

import app.playback.AdEvents;
import app.playback.StreamFetchCallback;
import quality.QualityOption;
import sources.MediaSourceGroup;

/**
 * The "app player" row of a history card's player-choice sheet: the picked quality of the group's
 * first episode plays in the app's own player and the sheet closes.
 */
public final class EpisodeEasyplexClickListener implements View.OnClickListener {
    public final StreamFetchCallback owner;
    public final MediaSourceGroup group;
    public final History history;
    public final ArrayList qualities;
    public final int index;
    public final Dialog dialog;

    public EpisodeEasyplexClickListener(StreamFetchCallback owner, MediaSourceGroup group, History history, ArrayList qualities, int index, Dialog dialog) {
        this.owner = owner;
        this.group = group;
        this.history = history;
        this.qualities = qualities;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AdEvents.AdEventDetails.startStream(owner.parent.outer, group, history, 0, ((QualityOption) qualities.get(index)).url);
        dialog.hide();
    }
}
