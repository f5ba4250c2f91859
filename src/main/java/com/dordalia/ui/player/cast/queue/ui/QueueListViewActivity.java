/*
 * Lists the Cast queue on a RecyclerView whose inner adapter keeps no copy: every count and item
 * is read live from the CastQueueHelper from getInstance. The activity is the helper's queue
 * listener only between onResume and onPause. Each refreshAdapter call redraws every row and shows
 * the empty label exactly when the count is zero.
 */
package com.dordalia.ui.player.cast.queue.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;

import cast.CastQueueHelper;

/**
 * Lists the items of the Cast queue by title, or says that the queue is empty. The list follows
 * the queue while the screen is shown.
 */
public class QueueListViewActivity extends AppCompatActivity implements CastQueueHelper.QueueListener {

    /**
     * The adapter reads counts and items from this helper, so the rows are only as current as its
     * data at bind time.
     */
    private CastQueueHelper queueHelper;
    private QueueAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queue_list);
        queueHelper = CastQueueHelper.getInstance(this);
        emptyView = findViewById(R.id.queue_empty);
        RecyclerView recyclerView = findViewById(R.id.queue_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QueueAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing right away covers queue changes made while no listener was set.
        queueHelper.setQueueListener(this);
        refreshAdapter();
    }

    @Override
    protected void onPause() {
        // Clearing the listener stops refresh calls from reaching a paused screen.
        queueHelper.setQueueListener(null);
        super.onPause();
    }

    @Override
    public void refreshAdapter() {
        // No detail of what changed is passed along, so every visible row is rebound.
        adapter.notifyDataSetChanged();
        // For example, a count of 0 shows the label, while 3 hides it and leaves three rows.
        emptyView.setVisibility(queueHelper.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private final class QueueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass wraps the single row layout.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // A missing media or metadata leaves the title null, and that row shows blank.
            MediaQueueItem item = queueHelper.getItem(position);
            MediaInfo media = item.getMedia();
            MediaMetadata metadata = media == null ? null : media.getMetadata();
            String title = metadata == null ? null : metadata.getString(MediaMetadata.KEY_TITLE);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(title);
        }

        @Override
        public int getItemCount() {
            // The count is read live, matching the positions passed to getItem when rows are
            // bound.
            return queueHelper.getCount();
        }
    }
}
