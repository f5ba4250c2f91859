/*
 * Carries a target and payload into one of two callbacks: as a mapper it saves a bookmark through
 * the view model's database, and as an action it forwards a media item to a list listener.
 */
package app.ui.bookmarks;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;
import com.dordalia.ui.downloadmanager.core.storage.AppDatabase;

import app.actions.VoidAction;
import transform.ValueMapper;
import app.ui.watchlist.MovieAdapter;

/**
 * Each method belongs to one interface and ignores kind.
 */
public final class CallbackAdapter implements
        ValueMapper,
        VoidAction {
    public final int kind;
    public final Object target;
    public final Object payload;

    public CallbackAdapter(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public Object apply(Object input) {
        BrowserViewModel viewModel = (BrowserViewModel) target;
        BrowserBookmark bookmark = (BrowserBookmark) payload;
        Integer integer = (Integer) input;
        // The mapped value is whatever the bookmark DAO's update returns for the payload bookmark;
        // the repository's database field is cast, so it must hold an AppDatabase.
        return ((AppDatabase) viewModel.repository.database).browserBookmarkDao().update(bookmark);
    }

    @Override
    public void run() {
        MovieAdapter.ViewHolder holder = (MovieAdapter.ViewHolder) target;
        Media media = (Media) payload;
        holder.this$0.listener.onMediaSelected(media);
    }
}
