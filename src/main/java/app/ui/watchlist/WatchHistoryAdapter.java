package app.ui.watchlist;

import android.content.Context;

import app.repository.ContentRepository;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The saved animes list; a row's remove dialog (app.observers.ActionClickListener kind 6) reaches
 * the list through its HistoryViewHolder's outer.
 */
public class WatchHistoryAdapter {
    public Context context;
    /** Where the saved animes are kept; a row's remove task deletes from it. */
    public ContentRepository repository;
    /** The rows' background work, disposed together. */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public class HistoryViewHolder {
        public final WatchHistoryAdapter outer = WatchHistoryAdapter.this;
        /** The adapter under the name the remove dialog's confirm button reads it by. */
        public final WatchHistoryAdapter parent = WatchHistoryAdapter.this;
    }
}
