/*
 * Routes one tap on a stream-sheet row to a launch helper in ImageLoader. The branch is chosen by
 * kind, and owner, first and second are cast to the types that branch expects. The constructor
 * only stores its arguments, and all work happens in onClick. Every branch launches the URL of the
 * first QualityOption in its list, so an empty list throws before the dialog is hidden.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;

import java.util.ArrayList;

import app.listeners2.StreamPickerCallbackImpl;
import app.listeners2.StreamSelectCallback;
import app.playback.AdEvents;
import app.playback.CastQualityCallback;
import app.ui.handlers.CastStreamCallback;
import app.util.ImageLoader;
import episodes.Episode;
import quality.QualityOption;
import sources.MediaSourceGroup;

/**
 * One player choice of the bottom stream sheets, by kind: 4 and 8 open the first quality in MX
 * Player (a featured title's first episode, a title), 6 sends it to Web Video Cast (a season
 * episode), 7 plays it in the app's player (a latest episode). The sheet is hidden afterwards.
 */
public final class ActionClickListener6 implements View.OnClickListener {
    /**
     * Which callback type owner must be depends on kind; a wrong pairing fails with
     * ClassCastException only when the row is tapped.
     */
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Dialog dialog;
    public final int kind;

    public ActionClickListener6(Object owner, Object first, Object second, Dialog dialog, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 4, 6 or 7 falls to the default branch, which is how kind 8 is
        // handled.
        switch (kind) {
            case 4: {
                CastStreamCallback callback = (CastStreamCallback) owner;
                ArrayList qualities = (ArrayList) first;
                Media media = (Media) second;
                // The episode passed is the first episode of the media's first source group, so
                // both of those lists must be non-empty.
                ImageLoader.startMxPlayer(callback.host.screen.context, ((QualityOption) qualities.get(0)).url,
                        (Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0),
                        callback.host.screen.settingsProvider);
                break;
            }
            case 6: {
                StreamPickerCallbackImpl callback = (StreamPickerCallbackImpl) owner;
                ArrayList qualities = (ArrayList) first;
                Episode episode = (Episode) second;
                ImageLoader.castToWebCaster(callback.outer.controller.context, ((QualityOption) qualities.get(0)).url,
                        episode, callback.outer.controller.playerSettings);
                break;
            }
            case 7: {
                StreamSelectCallback callback = (StreamSelectCallback) owner;
                // Here the argument order flips: first is the episode and second is the quality
                // list.
                LatestEpisodes episode = (LatestEpisodes) first;
                ArrayList qualities = (ArrayList) second;
                ImageLoader.playLatestEpisode(callback.activity, ((QualityOption) qualities.get(0)).url, episode,
                        callback.activity.settings);
                break;
            }
            default: {
                CastQualityCallback callback = (CastQualityCallback) owner;
                ArrayList qualities = (ArrayList) first;
                Media media = (Media) second;
                AdEvents events = callback.owner.eventDetails.adEvents;
                ImageLoader.launchMediaExternal(events.context, ((QualityOption) qualities.get(0)).url, media,
                        events.preferences);
                break;
            }
        }
        // Reached after every branch that returns normally; an exception from a launch helper
        // skips it and leaves the sheet showing.
        dialog.hide();
    }
}
