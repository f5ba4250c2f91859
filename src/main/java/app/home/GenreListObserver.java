/*
 * A LiveData observer whose constructor int decides how each changed value is cast and where it
 * goes. Type 0 loads the latest media into the featured adapter. Type 1 loads a genre response's
 * networks into the category adapter. Any other type checks a watchlist status for expiry. Each
 * adapter update replaces the list reference, sets the activity as context, and calls
 * notifyDataSetChanged, so the whole list rebinds.
 */
package app.home;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.GenresByID;
import com.dordalia.data.model.networks.Network;

import java.util.List;

import app.adapter.CategoryAdapter;
import responses.CommentsResponse;
import app.model.status.WatchlistResponse;
import app.ui.handlers.LatestAdapter;

public final class GenreListObserver implements Observer {
    public final int type;
    public final HomeFragment fragment;

    public GenreListObserver(HomeFragment homeFragment, int i) {
        this.type = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object genreList) {
        switch (this.type) {
            case 0:
                CommentsResponse mainModel = (CommentsResponse) genreList;
                LatestAdapter latestAdapter = this.fragment.featuredAdapter;
                List<Media> latestList = mainModel.getLatest();
                FragmentActivity latestActivity = this.fragment.requireActivity();
                latestAdapter.items = latestList;
                latestAdapter.context = latestActivity;
                latestAdapter.notifyDataSetChanged();
                break;
            case 1:
                GenresByID genresByID = (GenresByID) genreList;
                CategoryAdapter networkAdapter = this.fragment.categoryAdapter;
                List<Network> networks = genresByID.getNetworks();
                FragmentActivity networkActivity = this.fragment.requireActivity();
                networkAdapter.networks = networks;
                networkAdapter.context = networkActivity;
                networkAdapter.notifyDataSetChanged();
                break;
            default:
                WatchlistResponse mainModel2 = (WatchlistResponse) genreList;
                // The status must equal "expired" exactly, including case, and a null status
                // throws NullPointerException. On a match, the view model is asked to expire the
                // subscription and expireResult is watched by SubscriptionObserver type 2, whose
                // non-zero branch shows the ended message and restarts at the splash screen.
                if (mainModel2.getStatus().equals("expired")) {
                    this.fragment.subscriptionViewModel.expireSubscription();
                    this.fragment.subscriptionViewModel.expireResult.observe(this.fragment.getViewLifecycleOwner(), new SubscriptionObserver(this.fragment, 2));
                    break;
                }

                break;
        }
    }
}
