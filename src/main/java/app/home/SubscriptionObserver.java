/*
 * A LiveData observer with two jobs, picked by the constructor int. Type 0 loads a
 * CommentsResponse's shows into the fragment's ad presenter and hides the shows section when the
 * presenter then reports zero items. Any other type treats the change as a subscription-ended
 * signal: it shows a short toast, starts the splash activity and finishes the current activity.
 * The MediaPage value is cast but never read.
 */
package app.home;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.dordalia.ui.splash.SplashActivity;

import app.media.paging.MediaPage;
import responses.CommentsResponse;
import app.ads.AdPresenter;
import me.drakeet.support.toast.ToastCompat;
import timber.log.Timber;

public final class SubscriptionObserver implements Observer {
    public final int type;
    public final HomeFragment fragment;

    public SubscriptionObserver(HomeFragment homeFragment, int i) {
        this.type = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object genreList) {
        switch (this.type) {
            case 0:
                CommentsResponse mainModel = (CommentsResponse) genreList;

                AdPresenter showAdapter = this.fragment.adPresenter;
                FragmentActivity activity = this.fragment.requireActivity();
                showAdapter.items = mainModel.getShows();
                showAdapter.context = activity;
                showAdapter.notifyDataSetChanged();
                // Visibility is decided from getItemCount() after the new list is assigned, so an
                // empty shows list removes the section and a later non-empty one brings it back.
                if (this.fragment.adPresenter.getItemCount() == 0) {
                    this.fragment.binding.showsSection.setVisibility(View.GONE);
                } else {
                    this.fragment.binding.showsSection.setVisibility(View.VISIBLE);
                }

                break;
            default:
                Fragment host = this.fragment;
                MediaPage mediaPage = (MediaPage) genreList;
                // On API level 25 the toast goes through ToastCompat with a bad-token listener that only logs;
                // other levels use a plain Toast. Duration 0 is Toast.LENGTH_SHORT.
                if (Build.VERSION.SDK_INT == 25) {
                    ToastCompat k = ToastCompat.makeText(host.requireActivity(), "You Subscription has ended !", 0);
                    k.setBadTokenListener(toast -> Timber.e("Failed to toast"));
                    k.getBaseToast().show();
                } else {
                    Toast.makeText(host.requireActivity(), "You Subscription has ended !", 0).show();
                }
                // There is no attached check here, so if the fragment is detached when the value
                // arrives, requireActivity() throws IllegalStateException.
                host.startActivity(new Intent(host.requireActivity(), SplashActivity.class));
                host.requireActivity().finish();
                break;
        }
    }
}
