/*
 * Handles a home-screen click with three actions. Actions 1 and 0 open the same full-screen,
 * bottom-anchored dialog with different lists: trending media for 1 and latest series episodes for
 * 0. Any other value signs the user out of every provider, wipes local stores and starts the
 * splash activity. Each dialog's list is observed with the fragment's view lifecycle, and its
 * observer is removed on dismiss. The sign-out path starts asynchronous logouts and navigates away
 * without waiting for them.
 */
package app.home;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.GenreQueryFunction;
import app.ui.listeners.DialogDismissClickListener;
import app.ui.listeners.DismissClickListener2;

import com.dordalia.R;
import com.dordalia.ui.splash.SplashActivity;
import com.dordalia.ui.viewmodels.StreamingGenresViewModel;
import com.facebook.login.LoginManager;
import androidx.lifecycle.LiveData;


public final class HomeMenuClickListener
        implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public HomeMenuClickListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                // Sign out everywhere, clear stored data and restart from the splash screen
                HomeFragment homeFragment = this.fragment;
                // Signs out of signInClient. The completion listener is empty, and because it is
                // scoped to the activity, it is removed when the activity stops.
                homeFragment.signInClient.signOut().addOnCompleteListener(homeFragment.requireActivity(), task -> { });
                // The server logout runs on the io scheduler and delivers its result to
                // SubscriptionSubscriber on the main thread. The steps below do not wait for it.
                homeFragment.authRepository.api.logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriptionSubscriber(homeFragment));
                // Clears the Facebook SDK's logged-in state.
                LoginManager.getInstance().logOut();
                homeFragment.networkState.clear();
                homeFragment.networkState.clear();
                homeFragment.appSettings.clear();
                homeFragment.adConfig.clear();
                // The user record and the session are cleared before navigating, so sessionStore
                // holds neither when the splash activity starts.
                homeFragment.sessionStore.clearUser();
                homeFragment.sessionStore.clearSession();
                // The fragment's activity is not finished here, so the splash activity opens on
                // top of it.
                homeFragment.startActivity(new Intent(homeFragment.requireActivity(), SplashActivity.class));
                return;
            }
            case 1: {
                HomeFragment homeFragment = this.fragment;
                Dialog dialog2 = new Dialog(homeFragment.requireActivity());
                // FEATURE_NO_TITLE (1) has to be requested before setContentView.
                dialog2.requestWindowFeature(1);
                dialog2.setContentView(R.layout.dialog_movies_by_genres);
                dialog2.setCancelable(false);
                dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog2.getWindow().getAttributes());
                // Bottom gravity (80) with MATCH_PARENT (-1) width and height. These params are
                // applied to the window after show.
                layoutParams.gravity = 80;
                layoutParams.width = -1;
                layoutParams.height = -1;
                RecyclerView recyclerView = (RecyclerView) dialog2.findViewById(R.id.rv_movies_genres);
                TextView textView = (TextView) dialog2.findViewById(R.id.movietitle);
                textView.setText(homeFragment.requireActivity().getString(R.string.trending_now));
                // Selects the trending list on mediaViewModel before getMediaList is read and
                // observed.
                homeFragment.mediaViewModel.type.setValue("trending");
                LiveData mediaList = homeFragment.mediaViewModel.getMediaList();
                GenreGridObserver gridObserver = new GenreGridObserver(homeFragment, recyclerView, 0);
                // Observing with the view lifecycle owner also stops delivery if the fragment view
                // is destroyed while the dialog is open.
                mediaList.observe(homeFragment.getViewLifecycleOwner(), gridObserver);
                // Detaching on dismiss keeps a closed dialog's RecyclerView from receiving more
                // lists while the fragment view lives.
                dialog2.setOnDismissListener(d -> mediaList.removeObserver(gridObserver));
                dialog2.show();
                dialog2.getWindow().setAttributes(layoutParams);
                dialog2.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissClickListener(dialog2, 1));
                dialog2.show();
                dialog2.getWindow().setAttributes(layoutParams);
                return;
            }
            case 0:
        }
        // This is reached for action 0, which has no body and falls out of the switch.
        HomeFragment homeFragment = this.fragment;
        Dialog dialog3 = new Dialog(homeFragment.requireActivity());
        dialog3.requestWindowFeature(1);
        dialog3.setContentView(R.layout.dialog_movies_by_genres);
        dialog3.setCancelable(false);
        dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog3.getWindow().getAttributes());
        layoutParams.gravity = 80;
        layoutParams.width = -1;
        layoutParams.height = -1;
        RecyclerView recyclerView = (RecyclerView) dialog3.findViewById(R.id.rv_movies_genres);
        TextView textView = (TextView) dialog3.findViewById(R.id.movietitle);
        textView.setText(homeFragment.requireActivity().getString(R.string.latest_episodes));
        // seriesEpisodesAll is set before the switchMap is observed, so switchMap passes this
        // value to the first query.
        homeFragment.streamingGenresViewModel.type.setValue("seriesEpisodesAll");
        StreamingGenresViewModel streamingGenresViewModel = homeFragment.streamingGenresViewModel;
        GenreQueryFunction genreQueryFunction = new GenreQueryFunction(streamingGenresViewModel);
        // Each change of streamingGenresViewModel.type switches the source to whatever
        // GenreQueryFunction returns for the new value.
        LiveData episodesList = Transformations.switchMap(streamingGenresViewModel.type, input -> (LiveData) genreQueryFunction.apply(input));
        // Unlike the trending dialog, this list is bound by PagedMediaListObserver.
        PagedMediaListObserver listObserver = new PagedMediaListObserver(homeFragment, recyclerView, 0);
        episodesList.observe(homeFragment.getViewLifecycleOwner(), listObserver);
        // The observer leaves with the dialog, the same as in the trending dialog.
        dialog3.setOnDismissListener(d -> episodesList.removeObserver(listObserver));
        dialog3.show();
        dialog3.getWindow().setAttributes(layoutParams);
        dialog3.findViewById(R.id.bt_close).setOnClickListener(new DismissClickListener2(dialog3, 4));
        dialog3.show();
        dialog3.getWindow().setAttributes(layoutParams);
    }
}
