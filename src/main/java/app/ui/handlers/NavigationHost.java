package app.ui.handlers;

/** The anime list rows under the name the click dispatcher uses; see {@link AnimeListAdapter}. */
public class NavigationHost extends AnimeListAdapter {
}
