/*
 * A LiveData observer. For type 0 it fills the fragment's genre adapter with a CommentsResponse's
 * genre media and redraws it. For any other type it checks a WatchlistResponse for the "expired"
 * status.
 */
package app.home;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.dordalia.data.local.entity.Media;

import java.util.List;

import responses.CommentsResponse;
import app.model.status.WatchlistResponse;
import app.ui.handlers.GenreAdapter;

public final class LatestObserver implements Observer {
    public final int type;
    public final HomeFragment fragment;


    public LatestObserver(HomeFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object genreList) {
        switch (this.type) {
            case 0:
                CommentsResponse mainModel = (CommentsResponse) genreList;

                GenreAdapter genreAdapter = this.fragment.genreAdapter;
                List<Media> list = mainModel.getGenreMedia();
                // requireActivity() throws IllegalStateException if the fragment is detached when
                // the value arrives, so the adapter is left untouched in that case.
                FragmentActivity activity = this.fragment.requireActivity();
                genreAdapter.items = list;
                genreAdapter.context = activity;
                genreAdapter.notifyDataSetChanged();
                break;
            default:
                WatchlistResponse mainModel2 = (WatchlistResponse) genreList;
                // Same exact "expired" match as in GenreListObserver, but here the result goes to
                // SubscriptionObserver with type 4. A null status throws.
                if (mainModel2.getStatus().equals("expired")) {
                    // SubscriptionObserver type 4 runs its default branch, which treats the result
                    // as a MediaPage, shows the ended message and returns to the splash screen.
                    this.fragment.subscriptionViewModel.expireSubscription();
                    this.fragment.subscriptionViewModel.expireResult.observe(this.fragment.getViewLifecycleOwner(), new SubscriptionObserver(fragment, 4));
                    break;
                }

                break;
        }
    }
}
