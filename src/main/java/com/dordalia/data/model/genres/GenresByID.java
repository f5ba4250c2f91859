/*
 * Holds the genre and network lists that Gson parses from one JSON object; a list is null when its
 * key is absent.
 */
package com.dordalia.data.model.genres;

import com.dordalia.data.model.networks.Network;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The genres and the networks the backend lists for browsing.
 */
public class GenresByID {

    @SerializedName("genres")
    @Expose
    private List<Genre> genres;

    @SerializedName("networks")
    @Expose
    private List<Network> networks;

    public List<Genre> getGenres() {
        return genres;
    }

    public List<Network> getNetworks() {
        return networks;
    }

}
