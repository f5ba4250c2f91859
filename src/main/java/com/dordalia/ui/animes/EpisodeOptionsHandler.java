package com.dordalia.ui.animes;

/**
 * The receiver of an anime stream's qualities ({@link AnimeDetailsFragment}) under the name the
 * player-choice rows of a source group take it by.
 */
public abstract class EpisodeOptionsHandler extends AnimeDetailsHost {

    protected EpisodeOptionsHandler(AnimeDetailsActivity.StreamObserver parent) {
        super(parent);
    }
}
