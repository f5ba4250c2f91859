/*
 * Handles five home-screen click actions by action code. Action 0 shows a full-screen dialog
 * anchored to the bottom with streaming content. It sets the stream type, maps it through a
 * switchMap to the mapper's LiveData, and binds the result into the dialog's list until the dialog
 * is dismissed. Action 1 opens the login screen, and action 2 opens the configured trailer URL
 * when one is set. Action 3 shows a cancelable, wrap-content dialog for clearing the user's list.
 * Any other code starts the splash activity and finishes the current one.
 */
package app.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.RecyclerView;

import app.player.callbacks.PlayerStreamMapper;
import app.ui.listeners.ActionClickListener3;
import app.ui.listeners.DismissClickListener;
import app.ui.listeners.DismissDialogListener2;

import com.dordalia.R;
import com.dordalia.ui.login.LoginActivity;
import com.dordalia.ui.splash.SplashActivity;

import java.util.Objects;
import androidx.lifecycle.LiveData;

public final class StreamingActionListener implements View.OnClickListener {
   /**
    * 0 shows the streaming dialog, 1 opens login, 2 opens the trailer, 3 shows the clear-list
    * dialog, and any other value restarts through the splash screen.
    */
   public final int action;

   public final HomeFragment fragment;

   public StreamingActionListener(HomeFragment fragment, int action) {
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
                // FEATURE_NO_TITLE (1) has to come before setContentView.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_movies_by_genres);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    params.copyFrom(dialog.getWindow().getAttributes());
                    // Gravity 80 is BOTTOM and -1 is MATCH_PARENT for both dimensions. These
                    // params are applied after show.
                    params.gravity = 80;
                    params.width = -1;
                    params.height = -1;
                
                RecyclerView recyclerView = dialog.findViewById(R.id.rv_movies_genres);
                TextView movietitle = dialog.findViewById(R.id.movietitle);
                movietitle.setText(homeFragment.requireActivity().getString(R.string.streaming_home));
                // Set before the switchMap is observed, so the mapper receives "streaming" once
                // the observer becomes active.
                homeFragment.streamingViewModel.streamType.setValue("streaming");
                PlayerStreamMapper playerStreamMapper = new PlayerStreamMapper(homeFragment.streamingViewModel, 1);
                // Each click builds a new switchMap, so dialogs opened one after another do not
                // share a result stream.
                LiveData streamLiveData = Transformations.switchMap(homeFragment.streamingViewModel.streamType, input -> (LiveData) playerStreamMapper.apply(input));
                // Mode 0 places the list in this dialog's RecyclerView through the fragment's
                // banner adapter.
                ResultObserver resultObserver = new ResultObserver(homeFragment, recyclerView, 0);
                streamLiveData.observe(homeFragment.getViewLifecycleOwner(), resultObserver);
                // Without this removal, the observer would keep updating until the fragment's view
                // is destroyed.
                dialog.setOnDismissListener(d -> streamLiveData.removeObserver(resultObserver));
                
                dialog.show();
                dialog.getWindow().setAttributes(params);
                dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissClickListener(dialog, 4));
                dialog.show();
                dialog.getWindow().setAttributes(params);
                break;

            case 1:
                Fragment loginFragment = this.fragment;
                requestCode = HomeFragment.REQUEST_CODE;
                Objects.requireNonNull(loginFragment);
                loginFragment.startActivity(new Intent(loginFragment.requireActivity(), LoginActivity.class));
                break;

            case 2:
                HomeFragment home = this.fragment;
                // With no trailer URL configured, the click does nothing, because this branch has
                // no fallback address.
                if (home.appSettings.getConfig().getTrailerUrl() != null && !home.appSettings.getConfig().getTrailerUrl().isEmpty()) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(home.appSettings.getConfig().getTrailerUrl()));
                    home.requireActivity().startActivity(intent);
                }
                break;

            case 3:
                Fragment clearListFragment = this.fragment;
                requestCode = HomeFragment.REQUEST_CODE;
                Objects.requireNonNull(clearListFragment);
                dialog = new Dialog(clearListFragment.requireActivity());
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.clear_mylist);
                // Unlike the list dialogs, this one is cancelable, so the back button can close
                // it.
                dialog.setCancelable(true);
                Window window = dialog.getWindow();
                // requireNonNull turns a missing window into an immediate NullPointerException
                // before any attribute is set.
                Objects.requireNonNull(window);
                window.setBackgroundDrawable(new ColorDrawable(0));
                params = new WindowManager.LayoutParams();
                params.copyFrom(dialog.getWindow().getAttributes());
                // -2 is WRAP_CONTENT, so the dialog sizes to its layout. No gravity is set, so the
                // window's default placement applies.
                params.width = -2;
                params.height = -2;
                dialog.findViewById(R.id.bt_getcode).setOnClickListener(new ActionClickListener3(clearListFragment, dialog, 1));
                dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogListener2(dialog, 3));
                dialog.show();
                dialog.getWindow().setAttributes(params);
                break;

            default:
                Fragment initialFragment = this.fragment;
                requestCode = HomeFragment.REQUEST_CODE;
                Objects.requireNonNull(initialFragment);
                initialFragment.startActivity(new Intent(initialFragment.requireActivity(), SplashActivity.class));
                // finish() removes the current activity, so pressing back on the splash screen
                // does not return here.
                initialFragment.requireActivity().finish();
                break;
        }
    }
}
