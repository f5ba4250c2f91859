package app.ui.handlers;

import android.content.Context;

/**
 * Anime list rows; a row's navigator opens the anime's details screen from {@link #context}.
 */
public class AnimeListAdapter {
    public Context context;

    public class AnimeNavigator {
        public static final int VIEW_TYPE = 0;
        public static final int viewType = VIEW_TYPE;
        public final AnimeListAdapter owner = AnimeListAdapter.this;
        public final AnimeListAdapter outer = AnimeListAdapter.this;
    }

    /** A card as the related-animes click listener reaches it. */
    public class ViewHolder {
        public static final int instanceCount = 0;
        public final AnimeListAdapter outer = AnimeListAdapter.this;
    }
}
