/*
 * On click, requests a status from the repository behind the fragment's status view model and
 * shows the stored dialog. The network call is enqueued with a callback that is given a fresh
 * MutableLiveData. That LiveData is observed with the fragment's view lifecycle to update the two
 * buttons and the image button. The dialog's close button is rewired on each click before the
 * dialog is shown with the stored layout params.
 */
package app.home;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.repository.CastViewHelper;
import app.repository.RepositoryCallback;
import app.ui.dialogs.DialogPositioner;

import com.dordalia.R;

import java.util.Objects;

public final class ViewModelDialogListener implements View.OnClickListener {
   public final HomeFragment fragment;

   public final Button firstButton;

   public final Button secondButton;

   public final ImageButton imageButton;

   public final Dialog dialog;

   public final TextView titleView;

   public final WindowManager.LayoutParams params;

   public ViewModelDialogListener(HomeFragment fragment, Button firstButton, Button secondButton, ImageButton imageButton, Dialog dialog, TextView titleView, WindowManager.LayoutParams params) {
      this.fragment = fragment;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.imageButton = imageButton;
      this.dialog = dialog;
      this.titleView = titleView;
      this.params = params;
   }

   @Override
   public final void onClick(View view) {
      CastViewHelper helper = fragment.statusViewModel.repository;
      Objects.requireNonNull(helper);
      // Each click creates a new LiveData, so every request gets its own observer. Earlier
      // observers stay attached until the fragment's view is destroyed.
      MutableLiveData liveData = new MutableLiveData<>();
      helper.api.fetchStatus().enqueue(new RepositoryCallback(helper, liveData));
      liveData.observe(fragment.getViewLifecycleOwner(), new VerifyEmailObserver(fragment, firstButton, secondButton, imageButton));
      // Replacing the close listener on each click means only the latest listener handles the
      // close button.
      dialog.findViewById(R.id.bt_close).setOnClickListener(new AdClickListener(titleView, firstButton, imageButton, 0));
      DialogPositioner.show(dialog, params);
   }
}
