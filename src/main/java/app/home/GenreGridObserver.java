package app.home;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;
import app.util.SpacingItemDecoration;


import java.util.Objects;
import androidx.paging.PagedList;

/**
 * Binds a PagedList into a three-column grid through the fragment's grid adapter. Both branches are
 * identical, so every type value gives the same grid.
 */
public final class GenreGridObserver implements Observer {
    public final int type;
    public final HomeFragment owner;
    public final RecyclerView recyclerView;

    public GenreGridObserver(HomeFragment homeFragment, RecyclerView recyclerView, int i) {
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
                // A null value is ignored, and the view keeps its earlier layout manager and
                // adapter.
                if (mediaList != null) {
                    recyclerView.setLayoutManager(new GridLayoutManager(homeFragment.requireActivity(), 3));
                    // The decoration's span count of 3 matches the grid's columns. A fresh
                    // decoration replaces the one an earlier emission added.
                    if (recyclerView.getItemDecorationCount() > 0) {
                        recyclerView.removeItemDecorationAt(0);
                    }
                    recyclerView.addItemDecoration(new SpacingItemDecoration(3, ImageLoader.dpToPx(homeFragment.requireActivity(), 0), true));
                    // The other home observers fill this same grid adapter, so a later emission
                    // from any of them changes what this grid shows.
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
