package app.browse;

/**
 * A genre grid's recommended-titles hand-off; the networks observer reaches the fragment as owner. The browse observers read the fragment from here and fill its grid.
 */
public class RecommendedObserver {
    public final GenreListFragment fragment;
    public final GenreListFragment owner;

    public RecommendedObserver(GenreListFragment fragment) {
        this.fragment = fragment;
        this.owner = fragment;
    }
}
