/*
 * Handles a home-screen click with three actions. Action 1 opens a full-screen, bottom-anchored
 * dialog of popular series, and action 0 opens the same dialog with the latest series. Any other
 * value opens an external link in a viewer app. Both dialogs set mediaViewModel.type first, then
 * observe getMediaList with the fragment's view lifecycle, and remove that observer on dismiss.
 * The link comes from the app settings, with a fixed fallback page when the setting is null or
 * blank.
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

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.DismissClickListener2;
import app.ui.listeners.ObserverCallback;

import com.dordalia.R;

public final class HomeShortcutClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    public final int action;

    public HomeShortcutClickListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                // Open the link from the settings, or a fallback page when none is set
                HomeFragment homeFragment = this.fragment;
                // A blank value counts as missing: "  " trims to empty and falls through to the
                // fallback. Null is checked first, so trim never runs on it.
                if (homeFragment.appSettings.getSettings().getExternalLink() != null && !homeFragment.appSettings.getSettings().getExternalLink().trim().isEmpty()) {
                    // Started from the hosting activity, so any app that handles ACTION_VIEW for
                    // the parsed URI may open it.
                    homeFragment.requireActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(homeFragment.appSettings.getSettings().getExternalLink())));
                    return;
                }
                // This fallback is used when no usable link is set, and it is started through the
                // fragment.
                homeFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://codecanyon.net/user/example")));
                return;
            }
            case 1: {
                HomeFragment homeFragment = this.fragment;
                Dialog dialog2 = new Dialog(homeFragment.requireActivity());
                // FEATURE_NO_TITLE (1) has to be requested before setContentView.
                dialog2.requestWindowFeature(1);
                dialog2.setContentView(R.layout.dialog_movies_by_genres);
                // Because the dialog is not cancelable, back presses and outside taps leave it
                // open.
                dialog2.setCancelable(false);
                dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog2.getWindow().getAttributes());
                // Bottom gravity (80) with MATCH_PARENT (-1) width and height, applied to the
                // window after show.
                layoutParams.gravity = 80;
                layoutParams.width = -1;
                layoutParams.height = -1;
                RecyclerView recyclerView = (RecyclerView) dialog2.findViewById(R.id.rv_movies_genres);
                TextView textView = (TextView) dialog2.findViewById(R.id.movietitle);
                textView.setText(homeFragment.requireActivity().getString(R.string.popular_series));
                // Selects popularseries on the view model before getMediaList is read and
                // observed.
                homeFragment.mediaViewModel.type.setValue("popularseries");
                final LiveData mediaList2 = homeFragment.mediaViewModel.getMediaList();
                final ObserverCallback observer2 = new ObserverCallback(homeFragment, recyclerView, 2);
                mediaList2.observe(homeFragment.getViewLifecycleOwner(), observer2);
                // The anonymous listener's only job is to detach observer2, so a closed dialog
                // stops receiving lists.
                dialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        mediaList2.removeObserver(observer2);
                    }
                });
                dialog2.show();
                dialog2.getWindow().setAttributes(layoutParams);
                // DismissDialogClickListener dismisses for any action code, 0 included, and that
                // dismissal fires the listener above.
                dialog2.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogClickListener(dialog2, 0));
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
        textView.setText(homeFragment.requireActivity().getString(R.string.latest_series));
        // Selects latestseries before the list is read and observed.
        homeFragment.mediaViewModel.type.setValue("latestseries");
        final LiveData mediaList3 = homeFragment.mediaViewModel.getMediaList();
        // The latest-series list is bound by SeriesGridObserver instead of ObserverCallback.
        final SeriesGridObserver observer3 = new SeriesGridObserver(homeFragment, recyclerView, 1);
        mediaList3.observe(homeFragment.getViewLifecycleOwner(), observer3);
        dialog3.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The observer leaves with the dialog, the same as in the popular-series dialog.
                mediaList3.removeObserver(observer3);
            }
        });
        dialog3.show();
        dialog3.getWindow().setAttributes(layoutParams);
        dialog3.findViewById(R.id.bt_close).setOnClickListener(new DismissClickListener2(dialog3, 5));
        dialog3.show();
        dialog3.getWindow().setAttributes(layoutParams);
    }
}
