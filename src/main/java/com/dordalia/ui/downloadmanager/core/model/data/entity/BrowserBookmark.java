/*
 * A saved browser page, kept as a Room row in browser_bookmarks and also passed between components
 * as a Parcelable. The URL is the primary key, so adding a bookmark whose URL is already stored
 * replaces that row through the DAO's REPLACE insert. The parcel layout is url, name, dateAdded,
 * and the Parcel constructor reads the fields back in that same order.
 */
package com.dordalia.ui.downloadmanager.core.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A page saved in the in-app browser; the URL identifies it. */
@Entity(tableName = "browser_bookmarks")
public class BrowserBookmark implements Parcelable {
    /**
     * Not null and unique, so two bookmarks of the same page always share one row.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "url")
    public String url;

    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "date_added")
    public long dateAdded;

    public BrowserBookmark(@NonNull String url, String name, long dateAdded) {
        this.url = url;
        this.name = name;
        this.dateAdded = dateAdded;
    }

    /**
     * Copies the three field values; the two strings are shared references, which String's
     * immutability makes harmless.
     */
    public BrowserBookmark(BrowserBookmark bookmark) {
        this(bookmark.url, bookmark.name, bookmark.dateAdded);
    }

    /**
     * Reads in writeToParcel's order; reordering either side would swap url and name on the
     * receiving end.
     */
    public BrowserBookmark(Parcel source) {
        this(source.readString(), source.readString(), source.readLong());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: url, then name, then dateAdded.
        dest.writeString(url);
        dest.writeString(name);
        dest.writeLong(dateAdded);
    }

    public static final Creator<BrowserBookmark> CREATOR = new Creator<BrowserBookmark>() {
        @Override
        public BrowserBookmark createFromParcel(Parcel source) {
            return new BrowserBookmark(source);
        }

        @Override
        public BrowserBookmark[] newArray(int size) {
            return new BrowserBookmark[size];
        }
    };
}
