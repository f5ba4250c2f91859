package app.ui.handlers;

import android.content.Context;

/**
 * Anime list rows; a row's navigator opens the anime's details screen from {@link #context}.
 */
public class AnimeListAdapter {
    public Context context;

    public class AnimeNavigator {
        public static final int VIEW_TYPE = 0;
        public final AnimeListAdapter owner = AnimeListAdapter.this;
    }
}
