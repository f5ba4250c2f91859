/*
 * Wraps the bookmark DAO of the given database. Writes and one-off reads come back as lazy Rx
 * sources that repeat the DAO call on each subscribe, on the subscribing thread unless a scheduler
 * is set. The full list comes back as the DAO's own LiveData.
 */
package app.data;

import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;
import com.dordalia.ui.downloadmanager.core.storage.AppDatabase;

import java.util.List;

import androidx.lifecycle.LiveData;

import io.reactivex.Completable;
import io.reactivex.Single;

/** The browser's bookmarks in the download manager's database. */
public class BrowserRepository {
    public final AppDatabase database;
    /** The same database, under the name some callers use. */
    public final AppDatabase db;

    public BrowserRepository(AppDatabase database) {
        this.database = database;
        this.db = database;
    }

    public Completable addBookmark(BrowserBookmark bookmark) {
        return Completable.fromAction(() -> database.browserBookmarkDao().add(bookmark));
    }

    public Single<Integer> deleteBookmarks(List<BrowserBookmark> bookmarks) {
        return Single.fromCallable(() -> database.browserBookmarkDao().delete(bookmarks));
    }

    /** Whether url is bookmarked. */
    public Single<Boolean> isBookmarked(String url) {
        // A non-null row for url maps to true, and a null one maps to false.
        return Single.fromCallable(() -> database.browserBookmarkDao().getByUrl(url) != null);
    }

    public LiveData<List<BrowserBookmark>> observeBookmarks() {
        return database.browserBookmarkDao().observeAll();
    }
}
