package com.dordalia.ui.animes;

/**
 * A resumed anime's stream request as the MX Player option of its player sheet sees it: the
 * request's holder reaches the anime details screen as outer (its settings and its startActivity).
 */
public class AnimePlayerHandler {
    public final Holder holder;

    public AnimePlayerHandler(Holder holder) {
        this.holder = holder;
    }

    /** The episode row that asked for the stream, on the anime details screen. */
    public static class Holder {
        public final AnimeDetailsActivity outer;

        public Holder(AnimeDetailsActivity outer) {
            this.outer = outer;
        }
    }
}
