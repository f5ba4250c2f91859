package app.browse;

/**
 * A genre grid's first page hand-off: the grid is laid out when the first page arrives. The browse observers read the fragment from here and fill its grid.
 */
public class PlayClickListener {
    public final GenreListFragment fragment;

    public PlayClickListener(GenreListFragment fragment) {
        this.fragment = fragment;
    }
}
