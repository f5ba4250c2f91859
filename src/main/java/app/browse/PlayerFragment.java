package app.browse;

import app.home.HomeFragment;

/**
 * A paged-list hand-off of the home screen: the list observers read the screen from here and
 * fill its paged grid.
 */
public class PlayerFragment {
    public final HomeFragment owner;

    public PlayerFragment(HomeFragment owner) {
        this.owner = owner;
    }
}
