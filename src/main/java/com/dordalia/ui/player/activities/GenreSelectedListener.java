package com.dordalia.ui.player.activities;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.LiveData;

import com.dordalia.data.model.genres.Genre;

import ads.MediaAdapter;
import app.browse.ResultObserver;
import app.browse.SourceFactory;

/**
 * The genre spinner of the player's genres panel: the titles of the picked genre are paged into
 * the player's related row.
 */
public class GenreSelectedListener implements AdapterView.OnItemSelectedListener {
    public final EasyPlexMainPlayer player;
    /** The titles of the genre picked last; a new pick stops observing them. */
    public LiveData shownTitles;

    public GenreSelectedListener(EasyPlexMainPlayer player) {
        this.player = player;
        // the genres and their titles show as the panel's genres come, unless the up-next panel was closed before them
        if (player.binding.movieNextLayout.isShown() || player.binding.episodeNextLayout.isShown()) {
            player.binding.extraLayout.setVisibility(View.VISIBLE);
        }
        player.relatedAdapter = new MediaAdapter(player, player.playerHost, player.authManager, player.settingsManager,
                player.adManager, player.preferences, player.repository);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Genre genre = (Genre) parent.getItemAtPosition(position);
        // SourceFactory kind 2 pages the player's titles of a genre; ResultObserver kind 4 shows
        // them in the related row.
        LiveData titles = (LiveData) new SourceFactory(player, 2).apply(String.valueOf(genre.getId()));
        if (shownTitles != null) shownTitles.removeObservers(player);
        shownTitles = titles;
        titles.observe(player, new ResultObserver(new PlayerContentCallback(player), 4));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
