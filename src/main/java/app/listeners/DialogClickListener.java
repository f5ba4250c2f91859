/*
 * Dispatches view clicks for several screens through one class, selected by kind. Kind 0 turns a
 * context-menu choice into an intent and returns it to the menu's activity; kind 1 builds a
 * full-screen dialog listing results for a fixed query; kinds 2 and 3 forward the click to a
 * fragment's action button. Kind 4 restarts from the splash screen, kind 5 hides the player's
 * controls overlay and kind 6 offers aspect-ratio choices in an alert dialog.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.ui.payment.PaymentPaypal;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EasyPlexPlayerActivity;
import com.dordalia.ui.settings.SettingsActivity;
import com.dordalia.ui.splash.SplashActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.choices.ChoiceClickListener;
import common.DialogResultListener;
import app.home.HomeFragment;
import app.home.ResultsObserver;
import app.browse.GenreFilterFragment;
import app.browse.GenreListFragment;
import app.ui.listeners.DismissDialogListener2;
import androidx.appcompat.app.AlertDialog;

/**
 * kind selects the click action and the target must match that branch's cast. Any kind above 6
 * does nothing.
 */
public final class DialogClickListener implements View.OnClickListener {

  public final int kind;
  /**
   * Cast according to kind; a target of the wrong type throws ClassCastException on the first
   * click.
   */
  public final Object target;
  public DialogClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;

  }

  @Override public final void onClick(View view) {

    switch (kind) {
      case 0:
        BrowserContextMenuDialog menuDialog = (BrowserContextMenuDialog) target;
        int menuFlag = BrowserContextMenuDialog.FLAG_NONE;
        Objects.requireNonNull(menuDialog);
        Intent intent = new Intent();
        // Carries forward the URL that the long-click listener placed in the dialog's arguments.
        intent.putExtra("url", menuDialog.getArguments().getString("url"));
        int id = view.getId();
        // An id other than the three known buttons leaves the intent without an action, yet it is
        // still delivered with an OK result.
        if (id != R.id.copy_link) {
          if (id != R.id.download_from_link) {
            if (id == R.id.share) {
              intent.setAction("action_share");
            }
          } else {
            intent.setAction("action_download");
          }
        } else {
          intent.setAction("action_copy");
        }
        DialogResultListener.DialogResult dialogResult = DialogResultListener.DialogResult.OK;
        // The menu closes before the callback runs; its activity must implement
        // DialogResultListener or the cast throws.
        menuDialog.dismiss();
        ((DialogResultListener) menuDialog.activity).onDialogResult(intent, dialogResult);
        break;
      case 1:
        HomeFragment homeFragment = (HomeFragment) target;
        int homeFlag = HomeFragment.FLAG_NONE;
        Objects.requireNonNull(homeFragment);
        Dialog dialog = new Dialog(homeFragment.requireActivity());
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_movies_by_genres);
        dialog.setCancelable(false);
        // Colour 0 is fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // 80 is Gravity.BOTTOM and -1 is MATCH_PARENT in both directions; these params take effect
        // only when applied to the window after show().
        layoutParams.gravity = 80;
        layoutParams.width = -1;
        layoutParams.height = -1;
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_movies_genres);
        ((TextView) dialog.findViewById(R.id.movietitle))
            .setText(homeFragment.requireActivity().getString(R.string.latest_movies_amp_series));
        // Setting the query drives the view model's results, which the observer then renders into
        // the dialog's list.
        homeFragment.homeViewModel.query.setValue("topteen");
        ResultsObserver resultsObserver = new ResultsObserver(homeFragment, recyclerView, 0);
        homeFragment.homeViewModel.getResults().observe(homeFragment.getViewLifecycleOwner(),
            resultsObserver);
        // Removing the observer on dismissal stops a closed dialog from receiving result updates
        // while the fragment's view is still alive.
        dialog.setOnDismissListener(d ->
            homeFragment.homeViewModel.getResults().removeObserver(resultsObserver));
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
        dialog.findViewById(R.id.bt_close).setOnClickListener(
            new DismissDialogListener2(dialog, 1));
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
        break;
      case 2:
        ((GenreFilterFragment) target).binding.actionButton.performClick();
        break;
      case 3:
        ((GenreListFragment) target).binding.actionButton.performClick();
        break;
      case 4:
        Activity payment = (PaymentPaypal) target;
        int paymentFlag = PaymentPaypal.FLAG_NONE;
        Objects.requireNonNull(payment);
        // Finishing after the start leaves the payment screen off the back stack.
        payment.startActivity(new Intent(payment, SplashActivity.class));
        payment.finish();
        break;
      case 5:
        EasyPlexPlayerActivity player = (EasyPlexMainPlayer) target;
        int playerFlag = EasyPlexMainPlayer.FLAG_NONE;
        player.binding.controlsOverlay.setVisibility(View.GONE);
        break;

      case 6:
        SettingsActivity settingsActivity = (SettingsActivity) target;
        int settingsFlag = SettingsActivity.FLAG_NONE;
        Objects.requireNonNull(settingsActivity);
        // setItems reports the tapped position, so this insertion order decides which index maps
        // to which ratio.
        ArrayList<String> arrayListAspectOptions = new ArrayList<>();
        arrayListAspectOptions.add(settingsActivity.getString(R.string.player_default));
        arrayListAspectOptions.add(settingsActivity.getString(R.string.player_43));
        arrayListAspectOptions.add(settingsActivity.getString(R.string.player_169));
        arrayListAspectOptions.add(settingsActivity.getString(R.string.player_fullscreen));
          arrayListAspectOptions.add(settingsActivity.getString(R.string.player_room));

        // Copied into an array because AlertDialog.Builder.setItems takes a CharSequence array.
        String[] arrayAspectOptions = new String[arrayListAspectOptions.size()];

        for (int i = 0; i < arrayListAspectOptions.size(); i++) {
          arrayAspectOptions[i] = String.valueOf(arrayListAspectOptions.get(i));
        }

          AlertDialog.Builder aspectDialog = new AlertDialog.Builder(
                  settingsActivity, R.style.MyAlertDialogTheme);
          aspectDialog.setTitle("Aspect Ratio..");
        // Cancelable, so back or a tap outside closes the dialog without calling the item
        // listener.
        aspectDialog.setCancelable(true);
        ChoiceClickListener adapterAspectSingle =
                new ChoiceClickListener(settingsActivity, arrayListAspectOptions, 2);
          aspectDialog.setItems(arrayAspectOptions, adapterAspectSingle);
          aspectDialog.show();
        break;
      }
    }
  }
