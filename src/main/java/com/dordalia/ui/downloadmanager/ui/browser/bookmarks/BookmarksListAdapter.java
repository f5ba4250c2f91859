/*
 * Binds each bookmark to a row that shows its name and address. When a new list is submitted, the
 * list diffing decides which rows to insert, remove or rebind. Rows are matched by address, and a
 * row counts as unchanged only when both its address and its name match. Each bind attaches fresh
 * tap and long-press listeners that capture that row's bookmark and the owning screen. A long
 * press builds a popup menu whose choices go to a dispatching callback.
 */
package com.dordalia.ui.downloadmanager.ui.browser.bookmarks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.dordalia.R;
import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;

import java.util.Objects;

import app.ui.bookmarks.DialogClickListener;
import app.ui.bookmarks.DispatchingCallback;

/**
 * The bookmark list: one row per bookmark with its name and address. The list comes in through
 * submitList (app.listeners.MultiCallback kind 1). A tap hands the bookmark to the screen
 * (app.ui.bookmarks.DialogClickListener kind 0), a long press opens its share/edit/delete menu
 * (app.ui.bookmarks.DispatchingCallback kind 0).
 */
public class BookmarksListAdapter extends ListAdapter<BrowserBookmark, BookmarksListAdapter.ViewHolder> {
    /** The bookmarks screen, which hears of taps and menu choices. */
    public final BrowserBookmarksActivity screen;

    public BookmarksListAdapter(BrowserBookmarksActivity screen) {
        super(new DiffUtil.ItemCallback<BrowserBookmark>() {
            @Override
            public boolean areItemsTheSame(@NonNull BrowserBookmark oldItem, @NonNull BrowserBookmark newItem) {
                // The address is a bookmark's identity: two bookmarks with the same address count
                // as one row, so renaming a bookmark rebinds its row in place instead of moving
                // it.
                return Objects.equals(oldItem.url, newItem.url);
            }

            @Override
            public boolean areContentsTheSame(@NonNull BrowserBookmark oldItem, @NonNull BrowserBookmark newItem) {
                // Both fields the row displays are compared, and if either differs the row is
                // rebound with the new text.
                return Objects.equals(oldItem.url, newItem.url) && Objects.equals(oldItem.name, newItem.name);
            }
        });
        this.screen = screen;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_browser_bookmark, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BrowserBookmark bookmark = getItem(position);
        holder.name.setText(bookmark.name);
        holder.url.setText(bookmark.url);
        // Listeners are set again on every bind because a recycled holder keeps the listeners of
        // the last row it showed. Without this, a tap could act on a bookmark that holder
        // displayed earlier.
        holder.itemView.setOnClickListener(new DialogClickListener(holder, screen, bookmark, 0));
        holder.itemView.setOnLongClickListener(v -> {
            // The menu is built anew on each long press and anchored to the pressed row.
            PopupMenu menu = new PopupMenu(v.getContext(), v);
            menu.inflate(R.menu.browser_bookmark_item_popup);
            menu.setOnMenuItemClickListener(new DispatchingCallback(screen, bookmark, 0));
            menu.show();
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
    }

    /**
     * Extends BookmarkViewHolder, whose selected flag the tap listener reads from the holder it
     * receives.
     */
    public static final class ViewHolder extends BookmarkAdapter.BookmarkViewHolder {
        final TextView name;
        final TextView url;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.bookmarkName);
            url = itemView.findViewById(R.id.bookmarkUrl);
        }
    }
}
