/*
 * Drives four home-screen views from LiveData updates, with the id given at construction deciding
 * what each onChanged call does. Id 0 puts a response's episode list into the fragment's list
 * adapter. Id 1 reverses a list in place and shows it in the episodes list, switching the
 * empty-state views. Id 2 opens a bottom dialog listing the response's plans, and any other id
 * treats a non-null page as an ended subscription and restarts at the splash screen. Every branch
 * reads and writes fields of the shared HomeFragment, so those adapters and bindings must exist
 * before the observer fires.
 */
package app.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.splash.SplashActivity;

import java.util.Collections;
import java.util.List;

import app.ui.listeners.DismissClickListener4;

import app.ui.handlers.MediaAdapter2;

import app.playback.AdEvents;
import app.plans.ui.PlanAdapter;
import app.util.ImageLoader;
import app.util.SpacingItemDecoration;
import responses.CommentsResponse;
import app.media.paging.MediaPage;

/**
 * Observer shared by several HomeFragment sources; {@code id} selects the branch.
 */
public final class EpisodePlansObserver implements Observer {
    /**
     * Fixed at construction: 0, 1 and 2 have their own branches, and any other value falls to the
     * subscription-ended branch.
     */
    public final int id;
    public final HomeFragment fragment;

    public EpisodePlansObserver(HomeFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.id;
        if (i == 0) {
            HomeFragment fragment = this.fragment;
            CommentsResponse response = (CommentsResponse) obj;
            MediaAdapter2 adapter = fragment.listAdapter;
            List<Media> list = response.getMediaEpisodes();
            FragmentActivity activity = fragment.requireActivity();
            // The list and context are swapped in by plain field assignment, so the
            // notifyDataSetChanged call is what makes the RecyclerView rebind.
            adapter.medias = list;
            adapter.context = activity;
            adapter.notifyDataSetChanged();
        } else if (i == 1) {
            HomeFragment fragment = this.fragment;
            List list = (List) obj;
            int requestCode = HomeFragment.requestCode;
            // Collections.reverse changes the emitted list itself, so [a, b, c] becomes [c, b, a]
            // for the adapter and for anything else holding that list; a null value throws here.
            Collections.reverse(list);
            AdEvents events = fragment.adEvents;
            events.items = list;
            events.notifyDataSetChanged();
            // The adapter is attached to episodesList again on every update, before the item count
            // is checked.
            fragment.binding.episodesList.setAdapter(fragment.adEvents);
            // An empty adapter makes the empty text and image VISIBLE (0); one or more items hides
            // them with GONE (8).
            if (fragment.adEvents.getItemCount() != 0) {
                fragment.binding.emptyText.setVisibility(8);
                fragment.binding.emptyImage.setVisibility(8);
            } else {
                fragment.binding.emptyText.setVisibility(0);
                fragment.binding.emptyImage.setVisibility(0);
            }
        } else if (i != 2) {
            HomeFragment fragment = this.fragment;
            MediaPage page = (MediaPage) obj;
            int requestCode = HomeFragment.requestCode;
            // Only a non-null page ends the session; a null emission does nothing.
            if (page != null) {
                ImageLoader.showToast(fragment.requireActivity(), "You Subscription has ended !");
                fragment.startActivity(new Intent(fragment.requireActivity(), SplashActivity.class));
                // finish runs after SplashActivity is started so the current activity is removed
                // rather than left beneath it.
                fragment.requireActivity().finish();
            }
        } else {
            HomeFragment fragment = this.fragment;
            CommentsResponse response = (CommentsResponse) obj;
            int requestCode = HomeFragment.requestCode;
            Dialog dialog = new Dialog(fragment.requireActivity());
            // Feature 1 removes the title bar, and the transparent background lets the layout draw
            // its own shape.
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_plans_display);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Copying the window's current attributes keeps its other settings, while gravity 80
            // (bottom) and -1 (match parent) for width and height are overridden.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.gravity = 80;
            layoutParams.width = -1;
            layoutParams.height = -1;
            RecyclerView planRecyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view_plans);
            PlanAdapter planAdapter = new PlanAdapter();
            // Orientation 0 lays the plan cards out horizontally.
            planRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireActivity(), 0, false));
            planRecyclerView.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.getSpacing(fragment.requireActivity(), 0), true));
            planRecyclerView.setAdapter(planAdapter);
            planAdapter.updatePlans(response.getPlans(), fragment.appSettings);
            dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissClickListener4(dialog, 3));
            dialog.show();
            // The bottom, full-size layout prepared above is applied only here, after the dialog
            // is shown.
            dialog.getWindow().setAttributes(layoutParams);
        }
    }
}
