/*
 * Binds a paged list to a three-column grid for one of two screens, chosen by the constructor int.
 * Type 0 works on a HomeFragment and a RecyclerView passed in. Any other type works on a
 * GenreSelectionListener's fragment binding and also shows or hides a no-results panel, using the
 * search string passed as extra. Both branches ignore a null list, rebuild the layout manager and
 * spacing decoration on every change, submit the list to the fragment's adapter, and attach that
 * adapter.
 */
package app.home;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.GenreSelectionListener;
import app.util.ImageLoader;
import app.util.SpacingItemDecoration;

import java.util.Objects;
import androidx.paging.PagedList;

public final class ResultsObserver implements Observer {
    public final int type;
    public final Object target;
    public final Object extra;


    public ResultsObserver(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.target;
                RecyclerView recyclerView = (RecyclerView) this.extra;
                PagedList mainModel = (PagedList) obj;

                if (mainModel != null) {
                    recyclerView.setLayoutManager(new GridLayoutManager(homeFragment.requireActivity(), 3));
                    // Removing index 0 before adding keeps a single spacing decoration across
                    // repeated updates, so the gaps do not stack up each time.
                    if (recyclerView.getItemDecorationCount() > 0) {
                        recyclerView.removeItemDecorationAt(0);
                    }
                    // The span count of 3 passed to the decoration matches the three columns of
                    // the grid layout manager set above.
                    recyclerView.addItemDecoration(new SpacingItemDecoration(3, ImageLoader.dpToPx(homeFragment.requireActivity(), 0), true));
                    homeFragment.adapter.submitList(mainModel);
                    recyclerView.setAdapter(homeFragment.adapter);

                }
                break;
            default:
                GenreSelectionListener listener = (GenreSelectionListener) this.target;
                String str = (String) this.extra;
                PagedList mainModel2 = (PagedList) obj;
                if (mainModel2 != null) {
                    listener.fragment.binding.recyclerView.setLayoutManager(new GridLayoutManager(listener.fragment.getActivity(), 3));
                    if (listener.fragment.binding.recyclerView.getItemDecorationCount() > 0) {
                        listener.fragment.binding.recyclerView.removeItemDecorationAt(0);
                    }
                    listener.fragment.binding.recyclerView.addItemDecoration(new SpacingItemDecoration(3, ImageLoader.dpToPx(listener.fragment.requireActivity(), 0), true));
                    listener.fragment.adapter.submitList(mainModel2);
                    listener.fragment.binding.recyclerView.setAdapter(listener.fragment.adapter);
                    // The empty check runs after submitList. For example, an empty list with extra
                    // "drama" shows the panel reading "No Results found for drama", and a later
                    // non-empty list hides it again.
                    if (mainModel2.isEmpty()) {
                        listener.fragment.binding.noResults.setVisibility(View.VISIBLE);
                        listener.fragment.binding.noResultsText.setText(String.format("No Results found for %s", str));
                    } else {
                        listener.fragment.binding.noResults.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
}
