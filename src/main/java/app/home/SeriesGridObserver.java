/*
 * Shows every non-null PagedList that its LiveData emits as a three-column grid in one
 * RecyclerView, backed by HomeFragment's adapter, which other observers also fill. Each emission
 * resets the layout manager, replaces the leading decoration and reattaches the adapter. The view
 * therefore shows the latest list from whichever observer fired last. The two switch branches are
 * identical.
 */
package app.home;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;
import app.util.SpacingItemDecoration;


import java.util.Objects;
import androidx.paging.PagedList;

public final class SeriesGridObserver implements Observer {
    /**
     * Only the switch reads this, and no value changes what onChanged does.
     */
    public final int type;
    public final HomeFragment owner;
    public final RecyclerView recyclerView;

    public SeriesGridObserver(HomeFragment homeFragment, RecyclerView recyclerView, int i) {
        this.type = i;
        this.owner = homeFragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                HomeFragment homeFragment = this.owner;
                RecyclerView recyclerView = this.recyclerView;
                PagedList mediaList = (PagedList) obj;
                int tag = HomeFragment.tag;
                Objects.requireNonNull(homeFragment);
                if (mediaList != null) {
                    // A new GridLayoutManager is installed on each emission, so the scroll
                    // position held by the previous manager is not carried over.
                    recyclerView.setLayoutManager(new GridLayoutManager(homeFragment.requireActivity(), 3));
                    if (recyclerView.getItemDecorationCount() > 0) {
                        // Dropping decoration 0 before adding a new one keeps emissions from
                        // piling up spacing.
                        recyclerView.removeItemDecorationAt(0);
                    }
                    recyclerView.addItemDecoration(new SpacingItemDecoration(3, ImageLoader.dpToPx(homeFragment.requireActivity(), 0), true));
                    homeFragment.adapter.setData(mediaList);
                    recyclerView.setAdapter(homeFragment.adapter);
                    return;
                }
                return;
            }
            default: {
                HomeFragment homeFragment = this.owner;
                RecyclerView recyclerView = this.recyclerView;
                PagedList mediaList = (PagedList) obj;
                int tag = HomeFragment.tag;
                Objects.requireNonNull(homeFragment);
                // A null list skips every step and returns.
                if (mediaList != null) {
                    recyclerView.setLayoutManager(new GridLayoutManager(homeFragment.requireActivity(), 3));
                    if (recyclerView.getItemDecorationCount() > 0) {
                        recyclerView.removeItemDecorationAt(0);
                    }
                    recyclerView.addItemDecoration(new SpacingItemDecoration(3, ImageLoader.dpToPx(homeFragment.requireActivity(), 0), true));
                    homeFragment.adapter.setData(mediaList);
                    recyclerView.setAdapter(homeFragment.adapter);
                    return;
                }
                return;
            }
        }
    }
}
