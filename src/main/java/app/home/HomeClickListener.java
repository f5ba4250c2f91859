/*
 * A home-screen click handler whose constructor int picks one of four actions. Types 0 and 1 build
 * a full-window, non-cancelable dialog holding a movie grid. They write a key into the genres view
 * model's listType, observe its paged movies with a MovieGridObserver bound to the dialog's
 * RecyclerView, and remove that observer when the dialog is dismissed. Type 2 opens the configured
 * support URL in a browser, falling back to a fixed address. Any other type either asks the user
 * to log in or hands the subscribe button to a RecommendedActionListener.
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
import app.util.ImageLoader;
import com.dordalia.R;

public final class HomeClickListener implements View.OnClickListener {
    public final int type;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, int i) {
        this.type = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Dialog popularDialog = new Dialog(this.fragment.requireActivity());
                // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before
                // setContentView, or the dialog throws.
                popularDialog.requestWindowFeature(1);
                popularDialog.setContentView(R.layout.dialog_movies_by_genres);
                popularDialog.setCancelable(false);
                // A ColorDrawable of 0 is fully transparent, so only the layout's own background
                // shows.
                popularDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams popularParams = new WindowManager.LayoutParams();
                popularParams.copyFrom(popularDialog.getWindow().getAttributes());
                // Gravity 80 is Gravity.BOTTOM. With both dimensions set to MATCH_PARENT, the
                // dialog fills the window.
                popularParams.gravity = 80;
                popularParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                popularParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                RecyclerView popularRecyclerView = popularDialog.findViewById(R.id.rv_movies_genres);
                TextView popularTitle = popularDialog.findViewById(R.id.movietitle);
                popularTitle.setText(this.fragment.requireActivity().getString(R.string.most_popular));
                // The key "popularmovies" is written to listType before getPagedMovies is
                // observed. Case 1 writes "new" in the same way on the same shared view model.
                this.fragment.genresViewModel.listType.setValue("popularmovies");
                MovieGridObserver popularObserver = new MovieGridObserver(this.fragment, popularRecyclerView, 0);
                this.fragment.genresViewModel.getPagedMovies().observe(this.fragment.getViewLifecycleOwner(), popularObserver);
                // Without this removal, the observer would stay registered until the fragment's
                // view is destroyed and would keep receiving paged lists for a dialog that is
                // gone.
                popularDialog.setOnDismissListener(d -> this.fragment.genresViewModel.getPagedMovies().removeObserver(popularObserver));
                popularDialog.show();
                popularDialog.getWindow().setAttributes(popularParams);

                // setCancelable(false) blocks back-press and outside-touch cancel, so this close
                // button, with a type-2 DialogDismissListener, is the way out.
                popularDialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissListener(popularDialog, 2));
                popularDialog.show();
                popularDialog.getWindow().setAttributes(popularParams);
                break;
            case 1:
                // This is built the same way as case 0, but with the new-releases title, the "new"
                // list key, its own MovieGridObserver and a close-button listener of type 3.
                Dialog dialog = new Dialog(this.fragment.requireActivity());
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_movies_by_genres);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams l = new WindowManager.LayoutParams();
                l.copyFrom(dialog.getWindow().getAttributes());
                l.gravity = 80;
                l.width = WindowManager.LayoutParams.MATCH_PARENT;
                l.height = WindowManager.LayoutParams.MATCH_PARENT;
                RecyclerView recyclerView = dialog.findViewById(R.id.rv_movies_genres);
                TextView textView = dialog.findViewById(R.id.movietitle);
                textView.setText(this.fragment.requireActivity().getString(R.string.new_releases));
                this.fragment.genresViewModel.listType.setValue("new");
                MovieGridObserver newObserver = new MovieGridObserver(this.fragment, recyclerView, 0);
                this.fragment.genresViewModel.getPagedMovies().observe(this.fragment.getViewLifecycleOwner(), newObserver);
                dialog.setOnDismissListener(d -> this.fragment.genresViewModel.getPagedMovies().removeObserver(newObserver));
                dialog.show();
                dialog.getWindow().setAttributes(l);

                dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissListener(dialog, 3));
                dialog.show();
                dialog.getWindow().setAttributes(l);
                break;
            case 2:
                // A null or whitespace-only URL takes the fallback. The null check comes first, so
                // trim() never runs on null. The fallback is started from the fragment, and a
                // configured URL from the activity.
                if (this.fragment.appSettings.getSettings().getSupportUrl() == null || this.fragment.appSettings.getSettings().getSupportUrl().trim().isEmpty()) {
                    this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://seller.example/profile")));
                    break;
                } else {
                    this.fragment.requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.fragment.appSettings.getSettings().getSupportUrl())));
                    break;
                }
            default:
                // A null user id is treated as logged out: only a toast is shown, and the
                // subscribe button keeps its current handler.
                if (this.fragment.networkState.getUserData().getId() == null) {
                    ImageLoader.showToast(this.fragment.requireActivity(), this.fragment.requireActivity().getString(R.string.login_to_subscribe));
                }else{
                    // This replaces the subscribe button's click handler and runs it, so the plans
                    // dialog opens on this tap as well as on later ones.
                    this.fragment.drawerHeaderBinding.subscribeButton.setOnClickListener(new RecommendedActionListener(this.fragment, 1));
                    this.fragment.drawerHeaderBinding.subscribeButton.performClick();
                }
                break;
        }
    }

}
