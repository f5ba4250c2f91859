/*
 * Room query interface for browser bookmarks, implemented by BrowserBookmarksDao_Impl. observeAll
 * gives a live list sorted by date_added with the newest first. getByUrl, add and delete run
 * synchronously on the calling thread, while update is deferred into an RxJava Single.
 */
package com.dordalia.ui.downloadmanager.core.storage;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;

import java.util.List;

import io.reactivex.Single;

/** The browser's bookmarks, newest first. */
@Dao
public interface BrowserBookmarksDao {

    @Query("SELECT * FROM browser_bookmarks ORDER BY date_added DESC")
    LiveData<List<BrowserBookmark>> observeAll();

    /**
     * Returns null when no bookmark has this URL.
     */
    @Query("SELECT * FROM browser_bookmarks WHERE url = :url")
    BrowserBookmark getByUrl(String url);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(BrowserBookmark bookmark);

    @Update
    Single<Integer> update(BrowserBookmark bookmark);

    default Single<Integer> updateBookmark(BrowserBookmark bookmark) {
        return update(bookmark);
    }

    /**
     * Returns how many rows were removed; a bookmark whose URL is not stored adds zero.
     */
    @Delete
    int delete(List<BrowserBookmark> bookmarks);
}
