package com.dordalia.ui.downloadmanager.ui.browser.bookmarks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The bookmark rows as the tap listener (app.ui.bookmarks.DialogClickListener kind 0) sees them:
 * a row, whether the list is selecting it, and the screen that hears of a tap.
 */
public class BookmarkAdapter {

    /** The screen a tapped bookmark is handed back to; the bookmarks screen. */
    public interface BookmarkCallback {
    }

    public static class BookmarkViewHolder extends RecyclerView.ViewHolder {
        /** Set while the row is selected; a tap then opens nothing. */
        public boolean selected;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
        }
    }
}
