package app.ui.handlers;

import android.content.Context;

/**
 * A list of animes whose cards open the anime details screen (ActionClickListener7 kind 3); a
 * card is a {@link MediaViewHolder} and reaches the list as outer.
 */
public class AnimeAdapter {
    public Context context;

    public class MediaViewHolder {
        public final AnimeAdapter outer = AnimeAdapter.this;
    }
}
