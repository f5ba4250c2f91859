/*
 * Handles two home-screen clicks, chosen by the action code. Action 0 opens a full-screen dialog
 * anchored to the bottom and titled for this week's new items. It sets the movies list type to
 * "thisweek" and feeds the movies LiveData into a grid observer until the dialog is dismissed. Any
 * other code opens the configured support URL in a VIEW intent, or a hard-coded fallback address
 * when that value is null or blank.
 */
package app.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.DialogDismissListener;

import com.dordalia.R;

import java.util.Objects;

public final class NewThisWeekClickListener implements View.OnClickListener {
   /**
    * 0 shows the new-this-week dialog, and any other value opens support.
    */
   public final int action;

   public final HomeFragment fragment;

   public NewThisWeekClickListener(HomeFragment fragment, int action) {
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
            // FEATURE_NO_TITLE (1), requested before setContentView as the platform requires.
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_movies_by_genres);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            // Bottom gravity (80) with MATCH_PARENT (-1) sizing. These params are applied to the
            // window only after show.
            params.gravity = 80;
            params.width = -1;
            params.height = -1;
            RecyclerView recyclerView = dialog.findViewById(R.id.rv_movies_genres);
            TextView movietitle = dialog.findViewById(R.id.movietitle);
            movietitle.setText(homeFragment.requireActivity().getString(R.string.new_this_week));
            // The list is requested as "thisweek". The observer is bound to the fragment's view
            // lifecycle and is removed when the dialog is dismissed.
            homeFragment.moviesViewModel.listType.setValue("thisweek");
            final MovieGridObserver observer = new MovieGridObserver(homeFragment, recyclerView, 1);
            homeFragment.moviesViewModel.getMovies()
                  .observe(homeFragment.getViewLifecycleOwner(), observer);
            // The dismiss lambda calls getMovies again instead of holding the LiveData observed
            // above. Removal therefore detaches the observer only if getMovies returns that same
            // instance.
            dialog.setOnDismissListener(d -> homeFragment.moviesViewModel.getMovies().removeObserver(observer));
            dialog.show();
            dialog.getWindow().setAttributes(params);
            dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissListener(dialog, 5));
            dialog.show();
            dialog.getWindow().setAttributes(params);
            return;
         }
         default: {
            HomeFragment homeFragment = fragment;
            // trim() makes a whitespace-only support URL fall back as well.
            if (homeFragment.appSettings.getConfig().getSupportUrl() != null
                  && !homeFragment.appSettings.getConfig().getSupportUrl().trim().isEmpty()) {
               homeFragment.requireActivity()
                     .startActivity(new Intent("android.intent.action.VIEW", Uri.parse(homeFragment.appSettings.getConfig().getSupportUrl())));
            } else {
               homeFragment.startActivity(new Intent("android.intent.action.VIEW",
                     Uri.parse("https://market.example/user/developer")));
            }
            return;
         }
      }
   }
}
