/*
 * Handles a home-screen click with two outcomes chosen by action. Action 0 opens a full-screen,
 * bottom-anchored dialog listing the latest anime episodes, and any other value starts the splash
 * activity. The dialog's list comes from a switchMap over the genres view model's type LiveData.
 * That list is observed with the fragment's view lifecycle and detached when the dialog is
 * dismissed.
 */
package app.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.GenreQueryFunction;
import app.ui.listeners.DialogDismissClickListener2;

import com.dordalia.R;
import com.dordalia.ui.splash.SplashActivity;
import com.dordalia.ui.viewmodels.StreamingGenresViewModel;
import androidx.lifecycle.LiveData;

public final class GenresDialogClickListener
        implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public GenresDialogClickListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                HomeFragment homeFragment = this.fragment;
                // Any action other than 0, such as 1, lands here.
                homeFragment.startActivity(new Intent(homeFragment.requireActivity(), SplashActivity.class));
                return;
            }
            case 0:
        }
        HomeFragment homeFragment = this.fragment;
        Dialog dialog2 = new Dialog(homeFragment.requireActivity());
        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        dialog2.requestWindowFeature(1);
        dialog2.setContentView(R.layout.dialog_movies_by_genres);
        // Because the dialog is not cancelable, back presses and outside taps leave it open, and
        // closing goes through the bt_close handler wired below.
        dialog2.setCancelable(false);
        // A ColorDrawable of 0 is fully transparent, so the layout's own background shows.
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog2.getWindow().getAttributes());
        // 80 is Gravity.BOTTOM and -1 is MATCH_PARENT, giving a bottom-anchored dialog that fills
        // the screen. These params reach the window only after show.
        layoutParams.gravity = 80;
        layoutParams.width = -1;
        layoutParams.height = -1;
        RecyclerView recyclerView = (RecyclerView) dialog2.findViewById(R.id.rv_movies_genres);
        TextView textView = (TextView) dialog2.findViewById(R.id.movietitle);
        textView.setText(homeFragment.requireActivity().getString(R.string.latest_animes));
        // The type is set before the switchMap is built, so when the observer attaches, switchMap
        // sees this current value and passes it to GenreQueryFunction.
        homeFragment.streamingGenresViewModel.type.setValue("animesEpisodesAll");
        StreamingGenresViewModel streamingGenresViewModel = homeFragment.streamingGenresViewModel;
        GenreQueryFunction genreQueryFunction = new GenreQueryFunction(streamingGenresViewModel);
        // Each click builds a new switchMap LiveData. Any later change of type swaps its source to
        // the query for the new value.
        LiveData liveData = Transformations.switchMap(streamingGenresViewModel.type, input -> (LiveData) genreQueryFunction.apply(input));
        GenreGridObserver genreGridObserver = new GenreGridObserver(homeFragment, recyclerView, 0);
        liveData.observe(homeFragment.getViewLifecycleOwner(), genreGridObserver);
        // Removing the observer on dismiss stops the closed dialog's RecyclerView from receiving
        // lists while the fragment view stays alive.
        dialog2.setOnDismissListener(d -> liveData.removeObserver(genreGridObserver));
        dialog2.show();
        // The bottom, full-size params are applied to the window once it is showing.
        dialog2.getWindow().setAttributes(layoutParams);
        dialog2.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissClickListener2(dialog2, 3));
        dialog2.show();
        dialog2.getWindow().setAttributes(layoutParams);
    }
}
