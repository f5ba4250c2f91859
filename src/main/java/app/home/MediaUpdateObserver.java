/*
 * Routes three LiveData streams into HomeFragment by the constructor's id. Id 0 loads the
 * watchlist into the media adapter, and id 1 loads recent media into the recent adapter. Any other
 * id checks a status response and resets the subscription when it has expired.
 */
package app.home;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.dordalia.data.local.entity.Media;

import java.util.List;

import responses.CommentsResponse;
import app.model.status.WatchlistResponse;

import app.ui.handlers.MediaAdapter;
import app.ui.handlers.RecentAdapter;

/**
 * Observer shared by several HomeFragment sources; {@code id} selects the branch.
 */
public final class MediaUpdateObserver implements Observer {
    public final int id;
    public final HomeFragment fragment;

    public MediaUpdateObserver(HomeFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.id;
        if (i == 0) {
            HomeFragment fragment = this.fragment;
            CommentsResponse response = (CommentsResponse) obj;
            MediaAdapter adapter = fragment.mediaAdapter;
            List<Media> list = response.getWatchlist();
            FragmentActivity activity = fragment.requireActivity();
            // The list and context are replaced by assignment, and notifyDataSetChanged then
            // triggers the rebind.
            adapter.medias = list;
            adapter.context = activity;
            adapter.notifyDataSetChanged();
        } else if (i == 1) {
            HomeFragment fragment = this.fragment;
            CommentsResponse response = (CommentsResponse) obj;
            RecentAdapter adapter = fragment.recentAdapter;
            List<Media> list = response.getRecentMedia();
            FragmentActivity activity = fragment.requireActivity();
            adapter.items = list;
            adapter.context = activity;
            adapter.notifyDataSetChanged();
        } else {
            HomeFragment fragment = this.fragment;
            WatchlistResponse response = (WatchlistResponse) obj;
            int requestCode = HomeFragment.requestCode;
            // Only the exact string "expired" triggers the reset, and a null status throws
            // NullPointerException. Each expired result registers one more SubscriptionObserver on
            // expiredResult, tied to the view lifecycle so it is removed when the view is
            // destroyed.
            if (response.getStatus().equals("expired")) {
                fragment.paymentViewModel.resetSubscription();
                fragment.paymentViewModel.expiredResult.observe(fragment.getViewLifecycleOwner(), new SubscriptionObserver(fragment, 1));
            }
        }
    }
}
