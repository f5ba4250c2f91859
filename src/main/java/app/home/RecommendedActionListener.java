/*
 * Handles three home-screen clicks, chosen by the action code. Action 0 shows a full-screen dialog
 * anchored to the bottom listing "recommended" movies, observed by a grid observer that is
 * detached on dismissal. Action 1 subscribes to the plans LiveData again, replacing any observer
 * this listener attached earlier. Any other code signs out of the sign-in client and the Facebook
 * SDK, clears network state, settings and the local repository, and starts the splash activity.
 */
package app.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.DismissClickListener3;
import app.ui.listeners.MultiCallback;

import com.dordalia.R;
import com.dordalia.ui.splash.SplashActivity;
import com.facebook.login.LoginManager;

import java.util.Objects;

public final class RecommendedActionListener implements View.OnClickListener {
   /**
    * 0 shows the recommended dialog, 1 subscribes to plans, and any other value signs out.
    */
   public final int action;

   public final HomeFragment fragment;

   /**
    * Holds the last plans observer so that a repeat click can remove it before adding a new one.
    * Each listener instance tracks only its own observer.
    */
   private EpisodePlansObserver plansObserver;

   public RecommendedActionListener(HomeFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0: {
            HomeFragment homeFragment = fragment;
            int requestCode = HomeFragment.REQUEST_CODE;
            Objects.requireNonNull(homeFragment);
            Dialog dialog = new Dialog(homeFragment.requireActivity());
            // FEATURE_NO_TITLE (1), requested before setContentView.
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_movies_by_genres);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            // Gravity 80 is BOTTOM and -1 is MATCH_PARENT. These params are applied after show.
            params.gravity = 80;
            params.width = -1;
            params.height = -1;
            RecyclerView recyclerView = dialog.findViewById(R.id.rv_movies_genres);
            TextView movietitle = dialog.findViewById(R.id.movietitle);
            movietitle.setText(homeFragment.requireActivity().getString(R.string.recommended_for_you));
            // The observer is removed when the dialog is dismissed.
            homeFragment.moviesViewModel.listType.setValue("recommended");
            // Held in a local so the dismiss lambda removes the observer from this exact LiveData.
            final LiveData movies = homeFragment.moviesViewModel.getMovies();
            final MovieGridObserver moviesObserver = new MovieGridObserver(homeFragment, recyclerView, 1);
            movies.observe(homeFragment.getViewLifecycleOwner(), moviesObserver);
            dialog.setOnDismissListener(d -> movies.removeObserver(moviesObserver));
            dialog.show();
            dialog.getWindow().setAttributes(params);
            dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissClickListener3(dialog, 3));
            dialog.show();
            dialog.getWindow().setAttributes(params);
            return;
         }
         case 1: {
            HomeFragment homeFragment = fragment;
            // Without this removal, every click would add one more observer to plans.
            if (plansObserver != null) {
               homeFragment.planViewModel.plans.removeObserver(plansObserver);
            }
            plansObserver = new EpisodePlansObserver(homeFragment, 2);
            homeFragment.planViewModel.plans.observe(homeFragment.getViewLifecycleOwner(), plansObserver);
            return;
         }
         default: {
            HomeFragment homeFragment = fragment;
            // The completion listener is registered with the activity, so the Task API ties it to
            // that activity's lifecycle.
            homeFragment.signInClient.signOut().addOnCompleteListener(homeFragment.requireActivity(), MultiCallback.ON_SIGN_OUT);
            LoginManager.getInstance().logOut();
            homeFragment.networkState.clear();
            homeFragment.networkState.clear();
            homeFragment.appSettings.clear();
            homeFragment.networkState.clear();
            // Both the local repository's data and its cache are cleared before the splash screen
            // starts.
            homeFragment.localRepository.clearAll();
            homeFragment.localRepository.clearCache();
            // The intent sets no flags, so the current activity stays on the back stack beneath
            // the splash screen.
            homeFragment.startActivity(new Intent(homeFragment.requireActivity(), SplashActivity.class));
            return;
         }
      }
   }
}
