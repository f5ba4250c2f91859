/*
 * Pushes each new live data value into the favourites fragment's stream adapter, then rebinds the
 * fragment's recycler view and attaches the binding's empty view to it. kind is stored but
 * onChanged never reads it.
 */
package app.ui.streaming;

import androidx.lifecycle.Observer;

import com.dordalia.data.local.entity.Stream;

import java.util.List;

import app.databinding.EmptyStateBinding;
import app.ui.watchlist.StreamAdapter;
import app.ui.watchlist.StreamingFavouritesFragment;

/**
 * Shows the streams saved on the device in the streams favourites tab (kind 3, the only kind its
 * caller uses).
 */
public final class StreamingObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public StreamingObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        StreamingFavouritesFragment fragment = (StreamingFavouritesFragment) target;
        StreamAdapter adapter = fragment.streamAdapter;
        // A value that is not a List throws ClassCastException here; wrong element types only fail
        // later, when the adapter reads items.
        adapter.streamList = (List<Stream>) value;
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the value arrives.
        adapter.context = fragment.requireActivity();
        adapter.notifyDataSetChanged();
        fragment.binding.recyclerView.setAdapter(fragment.streamAdapter);
        EmptyStateBinding binding = fragment.binding;
        binding.recyclerView.setEmptyView(binding.emptyView);
    }
}
