/*
 * Dispatches four home-screen click actions by the action code given at construction. Action 0
 * requires a stored access token. Without one it shows a login prompt; with one it replaces the
 * plans observer held by this listener, so at most one is attached per listener. Action 1 shows a
 * full-screen dialog of movies for the "choosed" list type, observed until the dialog is
 * dismissed. Action 2 opens the configured share URL or a string resource fallback. Any other code
 * signs out of each provider, clears local state and starts the splash screen.
 */
package app.home;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.download.filter.PieceFilter;
import app.ui.listeners.DialogDismissClickListener;
import app.util.ImageLoader;

import com.dordalia.R;
import com.dordalia.ui.splash.SplashActivity;
import com.facebook.login.LoginManager;

import java.util.Objects;

public final class HomeActionListener implements View.OnClickListener {
   /**
    * 0 subscribes to plans, 1 shows the movies dialog, 2 opens the share link, and any other value
    * signs out.
    */
   public final int action;

   public final HomeFragment fragment;

   /**
    * Kept across clicks so the previous observer can be removed before a new one is attached. It
    * stays null until the first click made with a token.
    */
   private EpisodePlansObserver plansObserver;

   public HomeActionListener(HomeFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0: {
            HomeFragment homeFragment = fragment;
            // A null access token means there is no signed-in session, so the plans are not
            // observed at all.
            if (homeFragment.networkState.getAuth().getAccessToken() == null) {
               ImageLoader.showMessage(homeFragment.requireActivity(), homeFragment.requireActivity().getString(R.string.login_to_subscribe));
            } else {
               // Without this removal, each click would add another observer, and every one of
               // them would react to the same plans emission.
               if (plansObserver != null) {
                  homeFragment.planViewModel.plans.removeObserver(plansObserver);
               }
               plansObserver = new EpisodePlansObserver(homeFragment, 2);
               homeFragment.planViewModel.plans.observe(homeFragment.getViewLifecycleOwner(), plansObserver);
            }
            return;
         }
         case 1: {
            HomeFragment homeFragment = fragment;
            int requestCode = HomeFragment.REQUEST_CODE;
            Objects.requireNonNull(homeFragment);
            Dialog dialog = new Dialog(homeFragment.requireActivity());
            // FEATURE_NO_TITLE (1) has to be requested before setContentView.
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_movies_by_genres);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            // Bottom gravity (80) with MATCH_PARENT (-1) for both dimensions. These params are
            // applied after show.
            params.gravity = 80;
            params.width = -1;
            params.height = -1;
            RecyclerView recyclerView = dialog.findViewById(R.id.rv_movies_genres);
            TextView movietitle = dialog.findViewById(R.id.movietitle);
            movietitle.setText(homeFragment.requireActivity().getString(R.string.recommended_for_you));
            // The type is set before the observer is attached. That observer is tied to the
            // fragment's view lifecycle and is removed when the dialog is dismissed.
            homeFragment.moviesViewModel.listType.setValue("choosed");
            // Held in a local so that the dismiss listener detaches the observer from the exact
            // LiveData observed here.
            final LiveData movies = homeFragment.moviesViewModel.getMovies();
            final MovieGridObserver moviesObserver = new MovieGridObserver(homeFragment, recyclerView, 1);
            movies.observe(homeFragment.getViewLifecycleOwner(), moviesObserver);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
               @Override
               public void onDismiss(DialogInterface d) {
                  movies.removeObserver(moviesObserver);
               }
            });
            dialog.show();
            dialog.getWindow().setAttributes(params);
            dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissClickListener(dialog, 2));
            dialog.show();
            dialog.getWindow().setAttributes(params);
            return;
         }
         case 2: {
            HomeFragment homeFragment = fragment;
            // trim() makes a whitespace-only share URL also fall back to the resource string.
            if (homeFragment.appSettings.getConfig().getShareUrl() != null
                  && !homeFragment.appSettings.getConfig().getShareUrl().trim().isEmpty()) {
               homeFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(homeFragment.appSettings.getConfig().getShareUrl())));
            } else {
               homeFragment.startActivity(new Intent("android.intent.action.VIEW",
                     Uri.parse(homeFragment.getString(R.string.yobex))));
            }
            return;
         }
         default: {
            HomeFragment homeFragment = fragment;
            // sign out of every provider, then wipe the locally stored session data
            homeFragment.signInClient.signOut().addOnCompleteListener(homeFragment.requireActivity(), PieceFilter.ON_SIGN_OUT);
            // This call reads the bearer token from networkState, so it must run before
            // networkState is cleared below. The request runs on the io scheduler and delivers on
            // the main thread. It is not awaited, so the local clearing continues before the
            // server replies.
            homeFragment.authRepository.api.logout("Bearer " + homeFragment.networkState.getToken().getAccessToken())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new NoOpSubscriber(homeFragment));
            // Also drops the Facebook SDK login.
            LoginManager.getInstance().logOut();
            homeFragment.networkState.clear();
            homeFragment.networkState.clear();
            homeFragment.appSettings.clear();
            homeFragment.networkState.clear();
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
