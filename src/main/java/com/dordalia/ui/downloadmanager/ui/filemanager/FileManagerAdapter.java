/*
 * Keeps its own copy of the entries to display and redraws every row when setNodes replaces them.
 * Each row shows the entry's name, adding a trailing slash for folders other than "..". A disabled
 * entry's row is disabled and dimmed. A tap on a row is passed to the binder given at
 * construction.
 */
package com.dordalia.ui.downloadmanager.ui.filemanager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;

import java.util.ArrayList;
import java.util.List;

import app.filemanager.FileNode;

/** The entries of the folder shown in the file manager; folders end with '/'. */
public class FileManagerAdapter extends RecyclerView.Adapter<FileManagerAdapter.ViewHolder> {
    private final List<FileNode> nodes = new ArrayList<>();
    private final ViewHolder.FileManagerBinder binder;

    public FileManagerAdapter(ViewHolder.FileManagerBinder binder) {
        this.binder = binder;
    }

    /**
     * The list is copied, so later changes to the caller's list do not show until setNodes is
     * called again. The full data-change notice redraws every row.
     */
    public void setNodes(List<FileNode> list) {
        nodes.clear();
        nodes.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filemanager, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FileNode node = nodes.get(position);
        // Example: a folder named "Music" shows as "Music/", while ".." stays ".." and a file
        // "a.txt" is shown unchanged.
        holder.name.setText(node.isDirectory() && !node.name.equals("..") ? node.name + "/" : node.name);
        // A disabled row ignores taps, and its name is drawn at half opacity so the state is
        // visible.
        holder.itemView.setEnabled(node.enabled);
        holder.name.setAlpha(node.enabled ? 1f : 0.5f);
        holder.itemView.setOnClickListener(v -> binder.onItemClicked(node));
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        /** Told which entry was tapped. */
        public interface FileManagerBinder {
            void onItemClicked(FileNode node);
        }

        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.nodeName);
        }
    }
}
