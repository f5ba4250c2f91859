package com.dordalia.ui.player.activities;

import app.player.callbacks.GenresCallback;

/** The genre spinner as the suggested-titles panel fills it; see {@link GenreSelectedListener}. */
public class GenresItemSelectedListener extends GenreSelectedListener {

    public GenresItemSelectedListener(GenresCallback callback) {
        super(callback.player);
    }
}
