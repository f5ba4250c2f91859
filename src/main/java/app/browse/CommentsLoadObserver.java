package app.browse;

/**
 * A genre grid's paged-list hand-off (the first of its list observers). The browse observers read the fragment from here and fill its grid.
 */
public class CommentsLoadObserver {
    public final GenreListFragment fragment;

    public CommentsLoadObserver(GenreListFragment fragment) {
        this.fragment = fragment;
    }
}
