/*
 * Narrows the base genre listener to anime. The constructor puts a MediaAdapter2 on
 * player.castHelper once, and every pick reuses it. Each pick builds a new paged LiveData from the
 * genre id, moves the single observation over from the previous pick's list, and on every page
 * puts the related row into a horizontal layout with that adapter before submitting the page.
 */
package com.dordalia.ui.player.activities;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordalia.data.model.genres.Genre;

import ads.MediaAdapter2;
import app.dispatch.PlayerConfigFunction;
import app.player.callbacks.GenreListCallback;

/**
 * The genre spinner of an anime's up-next panel: the anime of the picked genre are paged
 * (PlayerConfigFunction) into the related row as MediaAdapter2 rows, each playing its anime.
 */
public class GenreListItemSelectedListener extends GenreSelectedListener {

    public GenreListItemSelectedListener(GenreListCallback callback) {
        super(callback.player);
        // This replaces whatever castHelper held before, so the newest listener's adapter is the
        // one the row shows.
        player.castHelper = new MediaAdapter2(player, player.playerHost, player.authManager, player.settingsManager,
                player.adManager, player.preferences, player.repository, player.cacheHelper);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Genre genre = (Genre) parent.getItemAtPosition(position);
        // The genre id is passed as a string key; 0 is the kind given to PlayerConfigFunction.
        LiveData<PagedList> titles = (LiveData<PagedList>) new PlayerConfigFunction(player, 0).apply(String.valueOf(genre.getId()));
        // Dropping the old list's observers stops its late pages from overwriting the new genre's
        // rows. On the first pick there is nothing to drop.
        if (shownTitles != null) shownTitles.removeObservers(player);
        shownTitles = titles;
        titles.observe(player, items -> {
            // Layout and adapter are set again on every page, so the row takes this adapter back
            // even if another listener installed its own in between.
            player.binding.relatedList.setLayoutManager(new LinearLayoutManager(player, LinearLayoutManager.HORIZONTAL, false));
            player.binding.relatedList.setAdapter(player.castHelper);
            player.castHelper.submitList(items);
        });
    }
}
