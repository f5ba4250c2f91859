package app.browse;

/**
 * A genre grid's paged-list hand-off (the second of its list observers). The browse observers read the fragment from here and fill its grid.
 */
public class AdFullScreenListener {
    public final GenreListFragment fragment;

    public AdFullScreenListener(GenreListFragment fragment) {
        this.fragment = fragment;
    }
}
