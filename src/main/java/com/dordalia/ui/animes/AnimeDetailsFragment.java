package com.dordalia.ui.animes;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;

import java.util.ArrayList;

import app.util.ImageLoader;
import quality.QualityOption;
import app.ui.listeners.StreamOptionClickListener;
import resolver.LinkResolver;
import responses.CommentsResponse;
import sources.MediaSourceGroup;

/**
 * Receives the qualities resolved for an anime stream picked from the history entry. Several
 * qualities are offered to pick from (StreamOptionClickListener); a single one plays at once. host is the stream sheet's
 * owner and outer the anime screen.
 */
public class AnimeDetailsFragment extends EpisodeOptionsHandler implements LinkResolver.QualitySelectionListener {
    public final AnimeDetailsActivity.StreamObserver host;
    public final AnimeDetailsActivity.StreamObserver viewHolder;
    public final AnimeDetailsActivity outer;
    public final History history;
    public final MediaSourceGroup group;
    public final Media media;

    public AnimeDetailsFragment(AnimeDetailsActivity.StreamObserver host, History history, MediaSourceGroup group, Media media) {
        super(host);
        this.host = host;
        this.viewHolder = host;
        this.outer = host.outer;
        this.history = history;
        this.group = group;
        this.media = media;
    }

    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> qualities, boolean multipleQualities) {
        if (multipleQualities) {
            CharSequence[] names = new CharSequence[qualities.size()];
            for (int i = 0; i < qualities.size(); i++) {
                names[i] = qualities.get(i).label;
            }
            new AlertDialog.Builder(outer, R.style.MyAlertDialogTheme)
                    .setTitle(outer.getString(R.string.select_qualities))
                    .setCancelable(true)
                    .setItems(names, new StreamOptionClickListener(this, qualities, history,
                            new CommentsResponse(group.getEpisodes()), media))
                    .show();
        } else {
            AnimeDetailsActivity.startPlayback(outer, qualities.get(0).url, history, group, media);
        }
    }

    @Override
    public void onError() {
        ImageLoader.showToast(outer, "Error");
    }
}
