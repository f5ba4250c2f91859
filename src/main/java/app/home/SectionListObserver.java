/*
 * Feeds five home-screen LiveData streams, chosen by the constructor's id. Id 0 shows the bottom
 * plans dialog built from a response's plans. Ids 1 and 3 load latest or series episodes into
 * ViewerFragment adapters together with the settings, repository and ad services those adapters
 * read. Id 2 loads genre media, and any other id announces an ended subscription and restarts at
 * the splash screen. Each branch takes its data from the emitted response and its adapters and
 * services from the shared HomeFragment.
 */
package app.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.splash.SplashActivity;

import java.util.List;

import app.ui.listeners.MultiCallback;
import app.ui.listeners.DialogDismissListener;

import app.ui.handlers.GenreMediaAdapter;
import app.ui.handlers.ViewerFragment;
import app.plans.ui.PlanAdapter;
import app.util.SpacingItemDecoration;
import app.util.ImageLoader;
import app.ui.AlertToast;
import managers.AdConfig2;
import app.manager.AdManager;
import settings.SettingsProvider;
import app.repository.AdStore;
import app.repository.ContentRepository;
import responses.CommentsResponse;
import app.media.paging.MediaPage;

/**
 * Observer shared by several HomeFragment sources; {@code id} selects the branch.
 */
public final class SectionListObserver implements Observer {
    public final int id;
    public final HomeFragment fragment;

    public SectionListObserver(HomeFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.id;
        if (i == 0) {
            HomeFragment fragment = this.fragment;
            CommentsResponse response = (CommentsResponse) obj;
            int requestCode = HomeFragment.requestCode;
            Dialog dialog = new Dialog(fragment.requireActivity());
            // Feature 1 removes the title bar; the copied attributes keep the window's other
            // settings while gravity 80 (bottom) and -1 (match parent) size are overridden.
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_plans_display);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.gravity = 80;
            layoutParams.width = -1;
            layoutParams.height = -1;
            RecyclerView planRecyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view_plans);
            PlanAdapter planAdapter = new PlanAdapter();
            // Orientation 0 scrolls the plan cards horizontally, with spacing from
            // ImageLoader.getSpacing.
            planRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireActivity(), 0, false));
            planRecyclerView.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.getSpacing(fragment.requireActivity(), 0), true));
            planRecyclerView.setAdapter(planAdapter);
            planAdapter.updatePlans(response.getPlans(), fragment.appSettings);
            // The close button is bound to DialogDismissListener id 4 on this dialog, and the
            // layout params are applied only after show.
            dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissListener(dialog, 4));
            dialog.show();
            dialog.getWindow().setAttributes(layoutParams);
        } else if (i == 1) {
            HomeFragment fragment = this.fragment;
            CommentsResponse response = (CommentsResponse) obj;
            ViewerFragment adapter = fragment.episodeAdapter;
            FragmentActivity activity = fragment.requireActivity();
            List<LatestEpisodes> list = response.getLatestEpisodes();
            SettingsProvider settings = fragment.appSettings;
            ContentRepository repository = fragment.repository;
            AdConfig2 adConfig = fragment.adConfig;
            AdManager networkState = fragment.networkState;
            AdStore adRepository = fragment.adRepository;
            // The latest-episodes adapter also receives adRepository; the series branch below sets
            // the same fields except that one.
            adapter.items = list;
            adapter.context = activity;
            adapter.appSettings = settings;
            adapter.repository = repository;
            adapter.adConfig = adConfig;
            adapter.networkState = networkState;
            adapter.adRepository = adRepository;
            adapter.notifyDataSetChanged();
        } else if (i == 2) {
            HomeFragment fragment = this.fragment;
            CommentsResponse response = (CommentsResponse) obj;
            GenreMediaAdapter adapter = fragment.genreMediaAdapter;
            List<Media> list = response.getGenreMedia();
            FragmentActivity activity = fragment.requireActivity();
            adapter.items = list;
            adapter.context = activity;
            adapter.notifyDataSetChanged();
        } else if (i != 3) {
            Fragment fragment = this.fragment;
            MediaPage page = (MediaPage) obj;
            int requestCode = HomeFragment.requestCode;
            // On API level 25 the message goes through AlertToast with the error style; every
            // other level uses a short platform Toast (duration 0).
            if (Build.VERSION.SDK_INT == 25) {
                AlertToast toast = AlertToast.make(fragment.requireActivity(), "You Subscription has ended !", 0);
                toast.setStyle(MultiCallback.errorStyle);
                toast.dialog.show();
            } else {
                Toast.makeText(fragment.requireActivity(), "You Subscription has ended !", 0).show();
            }
            // Whatever the emitted value is, the splash activity starts and the current activity
            // finishes.
            fragment.startActivity(new Intent(fragment.requireActivity(), SplashActivity.class));
            fragment.requireActivity().finish();
        } else {
            HomeFragment fragment = this.fragment;
            CommentsResponse response = (CommentsResponse) obj;
            ViewerFragment adapter = fragment.viewerAdapter;
            FragmentActivity activity = fragment.requireActivity();
            List<LatestEpisodes> list = response.getSeriesEpisodes();
            SettingsProvider settings = fragment.appSettings;
            ContentRepository repository = fragment.repository;
            AdConfig2 adConfig = fragment.adConfig;
            AdManager networkState = fragment.networkState;
            // Series episodes go to the separate viewerAdapter, so the latest-episodes list in
            // episodeAdapter is left untouched.
            adapter.items = list;
            adapter.context = activity;
            adapter.appSettings = settings;
            adapter.repository = repository;
            adapter.adConfig = adConfig;
            adapter.networkState = networkState;
            adapter.notifyDataSetChanged();
        }
    }
}
