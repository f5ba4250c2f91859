/*
 * Reacts to LiveData emissions of a PagedList by rebuilding the RecyclerView's layout manager,
 * swapping its spacing decoration and handing the list to one of two adapters held by the
 * fragment. The type is fixed at construction and picks the branch, so one instance always renders
 * the same way. contentLoader and adapter belong to HomeFragment and other observers fill them
 * too, so the last list set on an adapter is what it shows wherever it is attached. Null emissions
 * return without changing the view.
 */
package app.home;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;
import app.util.SpacingItemDecoration;


import java.util.Objects;
import androidx.paging.PagedList;

/**
 * Feeds a PagedList from LiveData into the given RecyclerView. When type is 0 it uses a
 * single-column list backed by contentLoader. Any other type uses a three-column grid backed by
 * grid adapter.
 */
public final class PagedMediaListObserver implements Observer {
    public final int type;
    public final HomeFragment owner;
    public final RecyclerView recyclerView;

    public PagedMediaListObserver(HomeFragment homeFragment, RecyclerView recyclerView, int i) {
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
                    recyclerView.setLayoutManager(new LinearLayoutManager(homeFragment.getActivity()));
                    // Each non-null emission replaces the RecyclerView's one decoration.
                    // Its spacing is 0 dp.
                    if (recyclerView.getItemDecorationCount() > 0) {
                        recyclerView.removeItemDecorationAt(0);
                    }
                    recyclerView.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(homeFragment.requireActivity(), 0), true));
                    // setHasFixedSize(true) tells RecyclerView that adapter changes do not alter
                    // its own size, so it can skip a full layout of itself on item changes.
                    recyclerView.setHasFixedSize(true);
                    homeFragment.contentLoader.setData(mediaList);
                    recyclerView.setAdapter(homeFragment.contentLoader);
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
                    // The 3 columns here and the span count of 3 passed to the decoration below
                    // are kept equal.
                    recyclerView.setLayoutManager(new GridLayoutManager(homeFragment.requireActivity(), 3));
                    if (recyclerView.getItemDecorationCount() > 0) {
                        recyclerView.removeItemDecorationAt(0);
                    }
                    recyclerView.addItemDecoration(new SpacingItemDecoration(3, ImageLoader.dpToPx(homeFragment.requireActivity(), 0), true));
                    // This is the same grid adapter the other home grid observers fill.
                    homeFragment.adapter.setData(mediaList);
                    recyclerView.setAdapter(homeFragment.adapter);
                    return;
                }
                return;
            }
        }
    }
}
