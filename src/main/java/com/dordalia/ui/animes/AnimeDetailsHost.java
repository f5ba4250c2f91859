package com.dordalia.ui.animes;

/**
 * The receiver of an anime stream's qualities ({@link AnimeDetailsFragment}) under the name the
 * player-choice rows take it by; parent and holder name the stream sheet's owner, whose outer is
 * the anime screen.
 */
public abstract class AnimeDetailsHost {
    public final AnimeDetailsActivity.StreamObserver parent;
    public final AnimeDetailsActivity.StreamObserver holder;

    protected AnimeDetailsHost(AnimeDetailsActivity.StreamObserver parent) {
        this.parent = parent;
        this.holder = parent;
    }
}
