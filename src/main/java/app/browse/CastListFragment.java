package app.browse;

import app.home.HomeFragment;

/**
 * A paged-list hand-off of the home screen's casters grid: the list observers read the screen
 * from here (as owner or fragment) and fill its paged grid.
 */
public class CastListFragment {
    public final HomeFragment owner;
    public final HomeFragment fragment;

    public CastListFragment(HomeFragment owner) {
        this.owner = owner;
        this.fragment = owner;
    }
}
