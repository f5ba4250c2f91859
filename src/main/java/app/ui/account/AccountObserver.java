/*
 * Takes a media page and shows its live-stream entries in the streaming favourites tab's list,
 * with the tab's empty view shown when none remain.
 */
package app.ui.account;

import androidx.lifecycle.Observer;

import app.databinding.EmptyStateBinding;
import app.media.paging.MediaPage;
import app.ui.watchlist.StreamingFavouritesFragment;
import app.ui.watchlist.StreamingMediaAdapter;

/**
 * Shows the live streams of the signed-in user's remote watchlist in the streams favourites tab
 * (kind 6, the only kind its caller uses).
 */
public final class AccountObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public AccountObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        StreamingFavouritesFragment fragment = (StreamingFavouritesFragment) target;
        MediaPage page = (MediaPage) value;
        StreamingMediaAdapter adapter = fragment.mediaAdapter;
        adapter.mediaList = page.getMedia();
        // Keeps only entries whose type is "streaming"; one with a null type is removed too. The
        // page's list must allow removal, or removeIf throws.
        adapter.mediaList.removeIf(m -> !"streaming".equals(m.getType()));
        adapter.context = fragment.requireActivity();
        adapter.notifyDataSetChanged();
        // The adapter is set on each change, after its list and context are in place.
        fragment.binding.recyclerView.setAdapter(fragment.mediaAdapter);
        EmptyStateBinding binding = fragment.binding;
        // Set after the adapter so the empty view follows the filtered list.
        binding.recyclerView.setEmptyView(binding.emptyView);
    }
}
