package app.ui.handlers;

import android.content.Context;

/**
 * A list of animes whose cards open the anime details screen (ItemActionListener kind 5); a card
 * is a {@link MovieNavigator} and reaches the list as outer.
 */
public class MovieNavigation {
    public Context context;

    public class MovieNavigator {
        public static final int VIEW_TYPE = 0;
        public final MovieNavigation outer = MovieNavigation.this;
    }
}
