/*
 * Turns a tap on a player-sheet row into playback of a chosen stream URL through an ImageLoader
 * helper. The general constructor stores every argument untyped, and onClick casts them back
 * according to kind, so each kind needs arguments of exactly the types its branch expects. Every
 * handled branch reaches the context and settings through the owner's outer objects and hides the
 * sheet after launching.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.seriedetails.EpisodeDetailsHost;

import java.util.ArrayList;

import app.playback.QualityListCallback2;
import app.streams.QualitySelectionListener;
import app.util.ImageLoader;
import quality.QualityOption;

/**
 * An outside-player row of the player-choice sheet; kind picks the owner and what the other
 * arguments hold. 0: the history row's sheet (QualityListCallback2), whose VLC row plays the
 * first quality of the title in VLC. 5: the serie resume sheet's MX row (the fetched episode),
 * 2: a latest episode's MX row, 4: the featured movie's VLC row; item is the picked quality's index.
 */
public class MxPlayerListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object items;
    public final Object item;
    public final Object extra;
    public final Dialog dialog;

    /**
     * The meaning of items, item and extra depends on kind. Arguments of the wrong types are
     * accepted here but throw ClassCastException later, in onClick.
     */
    public MxPlayerListener(Object owner, Object items, Object item, Object extra, Dialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
        this.item = item;
        this.extra = extra;
        this.dialog = dialog;
    }

    /**
     * Kind 0 shortcut: qualities become items, media becomes item, and position is boxed into
     * extra.
     */
    public MxPlayerListener(QualityListCallback2 owner, ArrayList<QualityOption> qualities, Media media, int position, Dialog dialog) {
        this(owner, qualities, media, position, dialog, 0);
    }

    @Override
    public void onClick(View view) {
        // A kind with no case below does nothing, and the sheet stays visible.
        switch (kind) {
            case 0: {
                QualityListCallback2 callback = (QualityListCallback2) owner;
                ArrayList<QualityOption> qualities = (ArrayList<QualityOption>) items;
                Media media = (Media) item;
                // Always takes the first quality, whatever row was tapped. An empty list throws
                // IndexOutOfBoundsException.
                ImageLoader.playMediaWithVlc(callback.owner.eventDetails.adEvents.context, qualities.get(0).url, media,
                        callback.owner.eventDetails.adEvents.preferences);
                dialog.hide();
                break;
            }
            case 5: {
                EpisodeDetailsHost host = (EpisodeDetailsHost) owner;
                // Here item is an Integer index into the quality list. The episode passed along is
                // the first episode of the host's fetched response.
                ImageLoader.startMxPlayer(host.holder.outer, ((ArrayList<QualityOption>) items).get((Integer) item).url,
                        host.response.getEpisodes().get(0), host.holder.outer.settingsProvider);
                dialog.hide();
                break;
            }
            case 2: {
                QualityResultListener listener = (QualityResultListener) owner;
                // For kind 2, extra carries the LatestEpisodes being played, and the context and
                // settings come from the listener's outer row.
                ImageLoader.startMxPlayer(listener.owner.outer.context, ((ArrayList<QualityOption>) items).get((Integer) item).url,
                        (LatestEpisodes) extra, listener.owner.outer.settingsManager);
                dialog.hide();
                break;
            }
            case 4: {
                QualitySelectionListener listener = (QualitySelectionListener) owner;
                // For kind 4, extra carries the Media, and the context and settings come from the
                // resolver's host.
                ImageLoader.playMediaWithVlc(listener.resolver.host.context, ((ArrayList<QualityOption>) items).get((Integer) item).url,
                        (Media) extra, listener.resolver.host.settingsManager);
                dialog.hide();
                break;
            }
        }
    }
}
