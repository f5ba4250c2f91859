/*
 * A LiveData observer whose constructor int picks one of two jobs. Type 0 puts a
 * CommentsResponse's popular movies into the fragment's top adapter, with the activity as context,
 * and redraws it. Any other type reads a SubscriptionState and, when its count is zero or less,
 * asks the subscription view model to cancel and then observes the cancel result with an
 * EpisodePlansObserver of type 3.
 */
package app.home;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.dordalia.data.local.entity.Media;

import java.util.List;

import app.account.SubscriptionState;
import responses.CommentsResponse;
import app.ui.handlers.TopAdapter;

public final class CountObserver implements Observer {
    public final int type;
    public final HomeFragment fragment;

    public CountObserver(HomeFragment homeFragment, int i) {
        this.type = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object genreList) {
        switch (this.type) {
            case 0:
                CommentsResponse mainModel = (CommentsResponse) genreList;
                TopAdapter popularMoviesAdapter = this.fragment.topAdapter;
                List<Media> list = mainModel.getPopularMovies();
                FragmentActivity activity = this.fragment.requireActivity();
                popularMoviesAdapter.items = list;
                popularMoviesAdapter.context = activity;
                popularMoviesAdapter.notifyDataSetChanged();
                break;
            default:
                SubscriptionState subscriptionState = (SubscriptionState) genreList;

                // Zero already counts as used up: a count of 0 or -1 triggers cancellation, while
                // a count of 1 does nothing.
                if (subscriptionState.getCount() <= 0) {
                    this.fragment.subscriptionViewModel.cancelSubscription();
                    this.fragment.subscriptionViewModel.cancelResult.observe(this.fragment.getViewLifecycleOwner(), new EpisodePlansObserver(this.fragment, 3));
                    break;
                }

                break;
        }
    }
}
