package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;

import java.util.ArrayList;

import app.cast.CastController;
import links.MediaLink;

import episodes.Episode;
import episodes.StreamLink;
import quality.QualityOption;
import sources.MediaSourceGroup;

/**
 * The "app player" row of a player-choice sheet: the picked stream plays in the app's own player
 * and the sheet closes. The owner tells the two sheets apart: an anime episode group
 * (AnimeDetailsActivity.StreamObserver) or a quality picked for an episode row
 * (DetailsAdapterHolder.ItemViewHolder.AdapterOwner).
 */
public final class EasyplexClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final History history;
    public final MediaSourceGroup group;
    public final Media media;
    public final Dialog dialog;
    public final Episode episode;
    public final int index;
    public final ArrayList options;
    public final int which;

    public EasyplexClickListener(AnimeDetailsActivity.StreamObserver owner, History history, MediaSourceGroup group, Media media, Dialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.history = history;
        this.group = group;
        this.media = media;
        this.dialog = dialog;
        this.episode = null;
        this.index = 0;
        this.options = null;
        this.which = 0;
    }

    public EasyplexClickListener(Object owner, Episode episode, int index, ArrayList options, int which, Dialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.episode = episode;
        this.index = index;
        this.options = options;
        this.which = which;
        this.dialog = dialog;
        this.history = null;
        this.group = null;
        this.media = null;
    }

    /** The app-player row of a featured card's quality sheet; null for the other rows. */
    public Runnable play;

    /** The app-player row of a featured card's quality sheet: the title plays from the quality at which. */
    public EasyplexClickListener(CastController.CastMediaHandler.MediaHolder.QualityCallback owner, Media media, ArrayList options, int which, int index, Dialog dialog) {
        this(owner, null, index, options, which, dialog, 0);
        this.play = () -> CastController.CastMediaHandler.MediaHolder.playMedia(owner.handler, media,
                ((QualityOption) options.get(which)).url, ((MediaLink) media.getVideos().get(index)).getServer());
    }

    @Override
    public void onClick(View view) {
        if (play != null) {
            play.run();
            dialog.hide();
            return;
        }
        if (owner instanceof DetailsAdapterHolder.ItemViewHolder.AdapterOwner) {
            DetailsAdapterHolder.ItemViewHolder.AdapterOwner ad = (DetailsAdapterHolder.ItemViewHolder.AdapterOwner) owner;
            ad.holder.playEpisode(episode, index, ((QualityOption) options.get(which)).url, (StreamLink) episode.getStreamLinks().get(0));
        } else {
            AnimeDetailsActivity.StreamObserver holder = (AnimeDetailsActivity.StreamObserver) owner;
            AnimeDetailsActivity.startStreaming(holder.outer, history, group, media);
        }
        dialog.hide();
    }
}
