package app.tasks;

import app.ui.watchlist.FavoriteAdapter;

/**
 * Runs on the main looper a moment after a change to a list, picked by kind. Kind 4 follows the
 * removal of a favourite movie: the favourites tab reloads. Any other kind does nothing.
 */
public final class DelayedRefresh implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRefresh(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ((FavoriteAdapter.FavoriteHolder) target).owner.listener.setLoading(true);
                return;
            default:
        }
    }
}
