package com.dordalia.ui.player.activities;

import app.player.callbacks.GenreListCallback;

/** The genre spinner as the genre-list panel fills it; see {@link GenreSelectedListener}. */
public class GenreListItemSelectedListener extends GenreSelectedListener {

    public GenreListItemSelectedListener(GenreListCallback callback) {
        super(callback.player);
    }
}
