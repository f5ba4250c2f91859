package com.dordalia.ui.downloadmanager.ui.browser.bookmarks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;

import java.util.Objects;

/**
 * The bookmark list: one row per bookmark with its name and address. The list comes in through
 * submitList (app.listeners.MultiCallback kind 1).
 */
public class BookmarksListAdapter extends ListAdapter<BrowserBookmark, BookmarksListAdapter.ViewHolder> {

    public BookmarksListAdapter() {
        super(new DiffUtil.ItemCallback<BrowserBookmark>() {
            @Override
            public boolean areItemsTheSame(@NonNull BrowserBookmark oldItem, @NonNull BrowserBookmark newItem) {
                return Objects.equals(oldItem.url, newItem.url);
            }

            @Override
            public boolean areContentsTheSame(@NonNull BrowserBookmark oldItem, @NonNull BrowserBookmark newItem) {
                return Objects.equals(oldItem.url, newItem.url) && Objects.equals(oldItem.name, newItem.name);
            }
        });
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
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView url;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.bookmarkName);
            url = itemView.findViewById(R.id.bookmarkUrl);
        }
    }
}
