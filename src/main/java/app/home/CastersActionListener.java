/*
 * Handles three home-screen click actions, chosen by the action code given at construction. Action
 * 0 opens a full-screen dialog anchored to the bottom that lists casters. It sets the casters view
 * model query, maps that query through a switchMap to the dispatcher's LiveData, and observes the
 * result until the dialog is dismissed. Action 1 opens the profile editing screen. Any other code
 * opens the configured share URL in a VIEW intent, or a string resource when that URL is null or
 * empty.
 */
package app.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ResultDispatcher;
import app.observers.CastAdapter;
import app.ui.listeners.DismissClickListener;

import com.dordalia.R;
import com.dordalia.ui.profile.EditProfileActivity;

import java.util.Objects;
import androidx.lifecycle.LiveData;

public final class CastersActionListener implements View.OnClickListener {
   /**
    * Selects the branch in onClick: 0 shows the casters dialog, 1 opens profile editing, and any
    * other value opens the share link.
    */
   public final int action;

   public final HomeFragment fragment;

   public CastersActionListener(HomeFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      
    switch (this.action) {
        case 0:
            HomeFragment homeFragment = this.fragment;
            int requestCode = HomeFragment.REQUEST_CODE;
            Objects.requireNonNull(homeFragment);
            Dialog dialog = new Dialog(homeFragment.requireActivity());
            // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before
            // setContentView or the platform throws.
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_movies_by_genres);
            dialog.setCancelable(false);
            // A ColorDrawable of 0 is fully transparent, so only the layout's own background is
            // drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    params.copyFrom(dialog.getWindow().getAttributes());
                    // Gravity 80 is Gravity.BOTTOM and -1 is MATCH_PARENT, so the dialog fills the
                    // window from the bottom edge. These params reach the window only after show.
                    params.gravity = 80;
                    params.width = -1;
                    params.height = -1;

            RecyclerView recyclerView = dialog.findViewById(R.id.rv_movies_genres);
            TextView movietitle = dialog.findViewById(R.id.movietitle);
            CastAdapter castAdapter = new CastAdapter(homeFragment.requireActivity(), homeFragment.columnCount);

            movietitle.setText(R.string.casters);
            // The query is set before the switchMap is observed, so the dispatcher receives
            // "allCasters" as soon as the observer becomes active.
            homeFragment.castersViewModel.query.setValue("allCasters");
            ResultDispatcher resultDispatcher = new ResultDispatcher(homeFragment.castersViewModel, 2);
            // Each click builds a new switchMap, so every dialog has its own result LiveData. A
            // later query value would swap the dispatcher's LiveData in place.
            LiveData castersResult = Transformations.switchMap(homeFragment.castersViewModel.query, input -> (LiveData) resultDispatcher.apply(input));
            SeriesListObserver castersObserver = new SeriesListObserver(homeFragment, recyclerView, castAdapter);
            castersResult.observe(homeFragment.getViewLifecycleOwner(), castersObserver);
            // Removing the observer on dismiss stops updates to a dialog that is gone. Without
            // this, the observer stays bound to the fragment's view lifecycle.
            dialog.setOnDismissListener(d -> castersResult.removeObserver(castersObserver));

            dialog.show();
            // The attributes are applied after show, once the dialog's window is attached.
            dialog.getWindow().setAttributes(params);
            dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissClickListener(dialog, 5));
            dialog.show();
            dialog.getWindow().setAttributes(params);
            break;

        case 1:
            Fragment editProfileFragment = this.fragment;
            requestCode = HomeFragment.REQUEST_CODE;
            Objects.requireNonNull(editProfileFragment);
            // Starts the profile editor as a new activity. The fragment stays where it is
            // underneath.
            editProfileFragment.startActivity(new Intent(editProfileFragment.requireActivity(), EditProfileActivity.class));
            break;

        default:
            HomeFragment home = this.fragment;
            // A null or empty share URL falls back to the string resource. A blank but non-empty
            // value such as a single space is passed to Uri.parse unchanged.
            if (home.appSettings.getConfig().getShareUrl() == null || home.appSettings.getConfig().getShareUrl().isEmpty()) {
                home.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(home.getString(R.string.yobex))));
            } else {
                home.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(home.appSettings.getConfig().getShareUrl())));
            }
            break;
    }
}
}
