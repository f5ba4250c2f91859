package com.dordalia.ui.animes;

import com.dordalia.data.local.entity.Animes;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved animes the anime screen shows as in the watchlist; removing one from the watchlist
 * drops it here too.
 */
public class SavedAnimesList {
    public final List<Animes> animes = new ArrayList<>();

    public void removeAnime(Animes anime) {
        animes.remove(anime);
    }
}
