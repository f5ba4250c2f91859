/*
 * Binds each non-null paged list it observes to a RecyclerView as a three-column grid, using the
 * CastAdapter given at construction. Every emission reapplies the layout manager and spacing and
 * then resubmits the list.
 */
package app.home;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.observers.CastAdapter;


import app.util.ImageLoader;
import app.util.SpacingItemDecoration;
import androidx.paging.PagedListAdapter;
import androidx.paging.PagedList;

public final class SeriesListObserver
        implements Observer {
    public final HomeFragment fragment;
    public final RecyclerView recyclerView;
    public final CastAdapter adapter;

    public SeriesListObserver(HomeFragment homeFragment, RecyclerView recyclerView, CastAdapter castAdapter) {
        this.fragment = homeFragment;
        this.recyclerView = recyclerView;
        this.adapter = castAdapter;
    }

    @Override
    public final void onChanged(Object object) {
        HomeFragment homeFragment = this.fragment;
        RecyclerView recyclerView = this.recyclerView;
        PagedListAdapter baseListAdapter = this.adapter;
        // The cast assumes the observed LiveData emits PagedList values. A null emission changes
        // nothing.
        PagedList mediaList = (PagedList) object;
        if (mediaList != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(homeFragment.requireActivity(), 3));
            // Only the first decoration is removed before the new one is added, so repeated
            // emissions replace the spacing instead of stacking it.
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            // Three columns with a 0 dp gap converted to pixels, matching the three-column grid
            // above.
            recyclerView.addItemDecoration(new SpacingItemDecoration(3, ImageLoader.dpToPx(homeFragment.requireActivity(), 0), true));
            // The list is submitted before the adapter is attached, so the adapter already holds
            // the data when the RecyclerView first asks for items.
            baseListAdapter.submitList(mediaList);
            recyclerView.setAdapter(baseListAdapter);
        }
    }
}
