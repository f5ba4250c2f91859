/*
 * Binds paged results into views. Mode 0 puts a paged list into the home fragment's RecyclerView
 * as a vertical list using the fragment's banner adapter, replacing the first item decoration on
 * each emission. Mode 1 shows search results for a controller's holder. It hides the empty, hint
 * and message views when a list arrives, and shows them with a no-results message when the value
 * is null. Any other mode does nothing.
 */
package app.home;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.GenreSpinnerHolder;
import app.genres.SearchController;
import app.util.ImageLoader;
import app.util.SpacingItemDecoration;

import java.util.Objects;
import androidx.paging.PagedList;

/**
 * A single observer class serves two callers. The mode picks the branch and fixes the types of
 * target, extra and the emitted value, so a mismatch fails with ClassCastException.
 */
public final class ResultObserver implements Observer<Object> {
   public final Object target;

   public final Object extra;

   /**
    * Any value other than 0 or 1 turns onChanged into a no-op, because the switch has no default
    * branch.
    */
   public final int mode;

   public ResultObserver(Object target, Object extra, int mode) {
      this.mode = mode;
      this.target = target;
      this.extra = extra;
   }

   @Override
   public final void onChanged(Object value) {
      switch (mode) {
         case 0:
        HomeFragment homeFragment = (HomeFragment) this.target;
        RecyclerView recyclerView = (RecyclerView) this.extra;
        PagedList result = (PagedList) value;
        int requestCode = HomeFragment.REQUEST_CODE;

        Objects.requireNonNull(homeFragment);
        
        // A null list leaves the view as it was.
        if (result != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(homeFragment.getActivity()));
            // Only index 0 is removed before a new decoration is added. With one decoration
            // present, the count therefore stays at one across emissions.
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.getDivider(homeFragment.requireActivity(), 0), true));
            recyclerView.setHasFixedSize(true);
            homeFragment.bannerHelper.submitList(result);
            recyclerView.setAdapter(homeFragment.bannerHelper);
        }
        break;
         case 1:
           {
            SearchController searchController = (SearchController) this.target;
            String query = (String) this.extra;
            PagedList searchResult = (PagedList) value;
            
            // Only a null value triggers the no-results state. An empty paged list still goes to
            // the adapter, and the hint views stay hidden.
            if (searchResult != null) {
                searchController.holder.adapter.submitList(searchResult);
                GenreSpinnerHolder holder = searchController.holder;
                holder.binding.recyclerView.setAdapter(holder.adapter);
                searchController.holder.binding.emptyView.setVisibility(8);
                searchController.holder.binding.hintView.setVisibility(8);
                searchController.holder.binding.messageView.setVisibility(8);
                searchController.holder.binding.hintView.setVisibility(8);
                searchController.holder.binding.messageView.setVisibility(8);
            } else {
                searchController.holder.binding.hintView.setVisibility(0);
                searchController.holder.binding.messageView.setVisibility(0);
                // For example, a query of "abc" produces "No Results found for abc".
                searchController.holder.binding.messageView.setText(String.format("No Results found for %s", query));
                searchController.holder.binding.emptyView.setVisibility(0);
            }
            break;
           }
      }

   }
}
