/*
 * Narrows the base genre listener to series. The constructor puts an EpisodeAdapter on
 * player.lockHelper once, and each pick reuses it. A pick pages that genre's titles from the id
 * string, moves the one observation over from the previous list, and on every page sets the
 * related row to horizontal with that adapter before submitting.
 */
package com.dordalia.ui.player.activities;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordalia.data.model.genres.Genre;

import ads.EpisodeAdapter;
import app.dispatch.ResultDispatcher;
import app.player.callbacks.GenresCallback;

/**
 * The genre spinner of a serie's up-next panel: the series of the picked genre are paged
 * (ResultDispatcher kind 1) into the related row as EpisodeAdapter rows, each playing its serie.
 */
public class GenresItemSelectedListener extends GenreSelectedListener {

    public GenresItemSelectedListener(GenresCallback callback) {
        super(callback.player);
        // This overwrites lockHelper, so the adapter of the newest listener is the one used.
        player.lockHelper = new EpisodeAdapter(player, player.playerHost, player.authManager, player.settingsManager,
                player.adManager, player.preferences, player.repository);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Genre genre = (Genre) parent.getItemAtPosition(position);
        // The genre id goes in as a string; ResultDispatcher is given kind 1.
        LiveData<PagedList> titles = (LiveData<PagedList>) new ResultDispatcher(player, 1).apply(String.valueOf(genre.getId()));
        // Removing the previous list's observers keeps pages of an older genre from replacing the
        // current rows. There is nothing to remove on the first pick.
        if (shownTitles != null) shownTitles.removeObservers(player);
        shownTitles = titles;
        titles.observe(player, items -> {
            // Setting layout and adapter on each page lets this listener reclaim the row if
            // another adapter was set there meanwhile.
            player.binding.relatedList.setLayoutManager(new LinearLayoutManager(player, LinearLayoutManager.HORIZONTAL, false));
            player.binding.relatedList.setAdapter(player.lockHelper);
            player.lockHelper.submitList(items);
        });
    }
}
