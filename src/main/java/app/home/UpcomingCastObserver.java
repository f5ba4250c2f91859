/*
 * Handles three HomeFragment LiveData streams by the constructor's id. Id 0 records in shared
 * preferences whether a purchase matches the user's plan. Id 1 loads upcoming titles into the
 * upcoming adapter along with the app settings, and any other id loads cast members into the cast
 * adapter.
 */
package app.home;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.dordalia.data.model.credits.Cast;
import com.dordalia.data.model.upcoming.Upcoming;

import java.util.List;

import app.sources.Purchase;

import app.ui.handlers.CastAdapter;

import app.upcoming.ui.UpcomingAdapter;
import settings.SettingsProvider;
import responses.CommentsResponse;

/**
 * Observer shared by several HomeFragment sources; {@code id} selects the branch.
 */
public final class UpcomingCastObserver implements Observer {
    public final int id;
    public final HomeFragment fragment;

    public UpcomingCastObserver(HomeFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.id;
        if (i == 0) {
            HomeFragment fragment = this.fragment;
            Purchase purchase = (Purchase) obj;
            int requestCode = HomeFragment.requestCode;
            // A null purchase throws NullPointerException and a non-numeric userPlanId throws
            // NumberFormatException; item id 5 with userPlanId "5" writes the active flag and
            // stores the buyer under "brx".
            if (purchase.getItem().getId().intValue() == Integer.parseInt(fragment.userPlanId)) {
                fragment.prefsEditor.putString(fragment.subscriptionKey, fragment.activeValue).apply();
                fragment.prefsEditor.putString("brx", purchase.getBuyer()).apply();
            } else {
                // A mismatch only writes the inactive flag; the ad settings are left unchanged
                // here.
                fragment.prefsEditor.putString(fragment.subscriptionKey, fragment.inactiveValue).apply();
            }
        } else if (i == 1) {
            HomeFragment fragment = this.fragment;
            CommentsResponse response = (CommentsResponse) obj;
            UpcomingAdapter adapter = fragment.shareHelper;
            List<Upcoming> list = response.getUpcoming();
            SettingsProvider settings = fragment.appSettings;
            adapter.items = list;
            // The settings are stored in the adapter's injector field before the rebind.
            adapter.injector = settings;
            adapter.notifyDataSetChanged();
        } else {
            HomeFragment fragment = this.fragment;
            CommentsResponse response = (CommentsResponse) obj;
            CastAdapter adapter = fragment.castAdapter;
            List<Cast> list = response.getCasts();
            FragmentActivity activity = fragment.requireActivity();
            // The cast list and context are replaced by assignment, and notifyDataSetChanged
            // redraws the cast row.
            adapter.casts = list;
            adapter.context = activity;
            adapter.notifyDataSetChanged();
        }
    }
}
