/*
 * Handles three home-screen LiveData streams, chosen by the constructor's id. Id 0 compares a
 * purchase's item id with the fragment's user plan id and stores an active or inactive
 * subscription flag in shared preferences; the inactive case also overwrites the shared ad
 * settings. Id 1 switches the drawer header between its subscribe prompt and progress state from a
 * user page. Any other id loads featured items into the content adapter together with the services
 * it needs, then sets loading and shows progress.
 */
package app.home;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.dordalia.data.model.featureds.Featured;

import java.util.List;

import app.sources.Purchase;

import app.ui.handlers.DetailScreen;

import app.repository.CastViewHelper;
import app.repository.AdStore;
import app.repository.ContentRepository;
import managers.AdConfig2;
import settings.SettingsProvider;
import app.manager.AdManager;
import app.util.ImageLoader;
import responses.CommentsResponse;
import app.media.paging.MediaPage;

/**
 * Observer shared by several HomeFragment sources; {@code id} selects the branch.
 */
public final class FeaturedObserver implements Observer {
    public final int id;
    public final HomeFragment fragment;

    public FeaturedObserver(HomeFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.id;
        // A null purchase is skipped, so neither flag is written.
        if (i == 0) {
            HomeFragment fragment = this.fragment;
            Purchase purchase = (Purchase) obj;
            int requestCode = HomeFragment.requestCode;
            if (purchase != null) {
                // userPlanId is parsed on every update, so a non-numeric or null value throws
                // NumberFormatException; item id 3 with userPlanId "3" matches and marks the
                // subscription active.
                if (purchase.getItem().getId().intValue() == Integer.parseInt(fragment.userPlanId)) {
                    fragment.prefsEditor.putString(fragment.subscriptionKey, fragment.activeValue).apply();
                    // Each apply commits the editor's pending writes asynchronously; the buyer is
                    // stored under "brx" only for a matching purchase.
                    fragment.prefsEditor.putString("brx", purchase.getBuyer()).apply();
                } else {
                    // A non-matching plan marks the subscription inactive, then writes fixed
                    // ad-network and placement values into the shared settings config, which every
                    // other reader of appSettings then sees.
                    fragment.prefsEditor.putString(fragment.subscriptionKey, fragment.inactiveValue).apply();
                    SettingsProvider settings = fragment.appSettings;
                    int placeholder = ImageLoader.placeholder;
                    settings.getConfig().setUnityGameId("YOUR_UNITY_GAME_ID");
                    settings.getConfig().setAdNetwork("UnityAds");
                    settings.getConfig().setBannerPlacement("banner_easyplex");
                    settings.getConfig().setInterstitialPlacement("inter_easyplex");
                    settings.getConfig().setRewardedPlacement("reward_easyplex");
                }
            }
        } else if (i == 1) {
            HomeFragment fragment = this.fragment;
            MediaPage userProfile = (MediaPage) obj;
            if (userProfile != null) {
                // The page goes to adConfig before the header visibility changes.
                fragment.adConfig.applyPage(userProfile);
                fragment.drawerHeaderBinding.progressView.setVisibility(8);
                // Status 0 shows the subscribe view and any other status hides it; a null page
                // instead hides it and shows the progress view.
                if (userProfile.getStatus().intValue() == 0) {
                    fragment.drawerHeaderBinding.subscribeView.setVisibility(0);
                } else {
                    fragment.drawerHeaderBinding.subscribeView.setVisibility(8);
                }
            } else {
                fragment.drawerHeaderBinding.subscribeView.setVisibility(8);
                fragment.drawerHeaderBinding.progressView.setVisibility(0);
            }
        } else {
            HomeFragment fragment = this.fragment;
            CommentsResponse response = (CommentsResponse) obj;
            DetailScreen adapter = fragment.contentAdapter;
            List<Featured> list = response.getFeatured();
            FragmentActivity activity = fragment.requireActivity();
            SharedPreferences preferences = fragment.prefs;
            ContentRepository repository = fragment.repository;
            AdConfig2 adConfig = fragment.adConfig;
            SettingsProvider settings = fragment.appSettings;
            AdManager networkState = fragment.networkState;
            AdStore adRepository = fragment.adRepository;
            CastViewHelper castViewHelper = fragment.castViewHelper;
            // Every dependency the featured adapter uses is assigned before notifyDataSetChanged,
            // so rows bind against a fully set adapter.
            adapter.items = list;
            adapter.context = activity;
            adapter.prefs = preferences;
            adapter.repository = repository;
            adapter.adConfig = adConfig;
            adapter.appSettings = settings;
            adapter.networkState = networkState;
            adapter.adRepository = adRepository;
            adapter.castViewHelper = castViewHelper;
            adapter.notifyDataSetChanged();
            // loading is set to true before showProgress is called.
            fragment.loading = true;
            fragment.showProgress();
        }
    }
}
