/*
 * On every Media it receives, this rebuilds the player's subtitles list. It gives the list a
 * linear layout and a fixed size, fills a fresh SourceListAdapter with the media's subtitle
 * servers, the player host and the player, and attaches that adapter.
 */
package app.player.callbacks;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import ads.SourceListAdapter;

/**
 * A movie's details arrived for the player's subtitles panel: its subtitle servers fill the list.
 */
public final class MediaSubtitlesObserver implements Observer<Media> {
    public final int kind;
    public final EasyPlexMainPlayer player;

    public MediaSubtitlesObserver(EasyPlexMainPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public void onChanged(Media media) {
        player.binding.subtitlesRecyclerView.setLayoutManager(new LinearLayoutManager(player));
        player.binding.subtitlesRecyclerView.setHasFixedSize(true);
        // Each emission replaces player.sourceHelper, so code holding the earlier adapter no
        // longer drives the list.
        player.sourceHelper = new SourceListAdapter();
        player.sourceHelper.setData(media.getSubtitles(), player.playerHost, player);
        // The adapter is attached only after setData, so the list first draws with the servers
        // already in place.
        player.binding.subtitlesRecyclerView.setAdapter(player.sourceHelper);
    }
}
