package app.ui.handlers;

import io.reactivex.functions.Action;

/**
 * Type 0 takes the series the watchlist toggle set on the screen off the saved series. Any other
 * type deletes the screen's history entry.
 */
public final class DeferredTask implements Action {
    public final int type;
    public final DetailScreen.FeaturedHolder owner;

    public DeferredTask(DetailScreen.FeaturedHolder featuredHolder, int type) {
        this.type = type;
        this.owner = featuredHolder;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // The series and history are read from the screen when run() executes, not when the
                // task is created.
                DetailScreen detailScreen = this.owner.screen;
                detailScreen.repository.removeSeries(detailScreen.series);
                return;
            default:
                DetailScreen screen = this.owner.screen;
                screen.repository.historyDao.deleteHistory(screen.history);
                return;
        }
    }
}
