/*
 * Handles taps on home-screen controls, with the constructor's int choosing the action. 0 opens a
 * full-screen dialog of latest animes, 1 closes the app's task stack, and any other value opens a
 * web page in an external viewer. The dialog path first sets the fragment's genre view model
 * category. It then attaches a ListObserver to that view model's items, so the dialog's
 * RecyclerView fills as data arrives, and detaches the observer again on dismiss.
 */
package app.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.DialogDismissClickListener2;

import com.dordalia.R;

import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 and 1 are special, and every other value takes the
     * external-link branch.
     */
    public final int type;
    public final HomeFragment fragment;

    public ActionClickListener(HomeFragment homeFragment, int i) {
        this.type = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                HomeFragment homeFragment = this.fragment;
                int tag = HomeFragment.tag;
                Objects.requireNonNull(homeFragment);
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // a tap after detachment crashes instead of showing the dialog.
                Dialog dialog = new Dialog(homeFragment.requireActivity());
                // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before
                // setContentView.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_movies_by_genres);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                // 0x50 is Gravity.BOTTOM and -1 is MATCH_PARENT, so the dialog fills the whole
                // window, anchored at the bottom.
                layoutParams.gravity = 0x50;
                layoutParams.width = -1;
                layoutParams.height = -1;
                RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_movies_genres);
                ((TextView) dialog.findViewById(R.id.movietitle)).setText(homeFragment.requireActivity().getString(R.string.latest_animes));
                homeFragment.genreViewModel.category.setValue("latestanimes");
                // Bound to the fragment's view lifecycle, the observer would outlive the dialog,
                // so it is removed when the dialog is dismissed.
                final ListObserver listObserver = new ListObserver(homeFragment, recyclerView, 1);
                homeFragment.genreViewModel.getItems().observe(homeFragment.getViewLifecycleOwner(), listObserver);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        homeFragment.genreViewModel.getItems().removeObserver(listObserver);
                    }
                });
                dialog.show();
                // The layout parameters are applied after show so the sizes set above take effect
                // on the displayed window.
                dialog.getWindow().setAttributes(layoutParams);
                dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissClickListener2(dialog, 4));
                dialog.show();
                dialog.getWindow().setAttributes(layoutParams);
                return;
            }
            case 1: {
                HomeFragment homeFragment = this.fragment;
                int tag = HomeFragment.tag;
                // finishAffinity finishes this activity and every activity below it in the same
                // task that shares its affinity.
                homeFragment.requireActivity().finishAffinity();
                return;
            }
            default: {
                HomeFragment homeFragment = this.fragment;
                // A null, empty or whitespace-only URL falls back to a fixed page; any other value
                // is parsed and opened as given.
                if (homeFragment.appSettings.getSettings().getExternalUrl() == null || homeFragment.appSettings.getSettings().getExternalUrl().trim().isEmpty()) {
                    homeFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://codecanyon.net/user/sample-author")));
                    return;
                } else {
                    homeFragment.requireActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(homeFragment.appSettings.getSettings().getExternalUrl())));
                    return;
                }
            }
        }
    }
}
