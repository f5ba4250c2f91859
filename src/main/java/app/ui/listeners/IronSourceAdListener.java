package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.dordalia.ui.animes.AnimeDetailsActivity;

import app.util.ImageLoader;
import episodes.Episode;
import episodes.StreamLink;
import sources.MediaSourceGroup;

/**
 * The MX Player row of the anime player-choice sheet (kind 0): the group's first episode plays its
 * video at index in MX Player and the sheet closes.
 */
public final class IronSourceAdListener implements View.OnClickListener {
    public final int kind;
    public final AnimeDetailsActivity.StreamObserver owner;
    public final MediaSourceGroup group;
    public final int index;
    public final Dialog dialog;

    public IronSourceAdListener(AnimeDetailsActivity.StreamObserver owner, MediaSourceGroup group, int index, Dialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.group = group;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Episode episode = group.getEpisodes().get(0);
        String url = ((StreamLink) episode.getVideos().get(index)).getLink();
        ImageLoader.startMxPlayer(owner.outer, url, episode, owner.outer.settingsManager);
        dialog.hide();
    }
}
