package app.ui.handlers;

import android.content.Context;

/**
 * A list of series whose cards open the series details screen (ItemActionListener kind 4); a card
 * is a {@link SerieHolder} and reaches the list as outer.
 */
public class SerieNavigation {
    public Context context;

    public class SerieHolder {
        public static final int VIEW_TYPE = 0;
        public final SerieNavigation outer = SerieNavigation.this;
    }
}
