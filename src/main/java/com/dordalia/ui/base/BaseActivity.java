package com.dordalia.ui.base;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.applovin.mediation.ads.MaxAdView;
import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.vungle.warren.AdConfig;
import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.Banners;

import app.ads.DownloadClickListener;
import app.home.HomeFragment;
import app.ads.AppodealBannerListener;
import app.ads.CallbackDispatcher;
import app.ads.EmptyAdViewListener;
import app.ads.IronSourceBannerListener;
import app.ads.UnityBannerListener;
import app.ads.VungleAdListener;
import app.ads.AdNetworks;
import app.manager.AdManager;
import app.ui.listeners.CallbackDispatcher2;
import app.ui.listeners.MultiListener;
import app.util.DialogUtils;

import managers.AdConfig2;

import settings.Settings;
import settings.SettingsProvider;
import utils.AppUtils;

import databinding.ActivityBaseBinding;

/**
 * The main screen: the bottom tabs and the fragment of the tab picked (home first).
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Read before the tabs switch fragments; its value is never used.
     */
    public static int INIT_FLAG;

    public ApplicationInfo applicationInfo;
    public ApplicationInfo secondaryApplicationInfo;
    public boolean isDebug;
    public AdManager adManager;
    public AdConfig2 adConfig;
    public SettingsProvider settingsProvider;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor sharedPreferencesEditor;
    public ViewModelProvider.Factory viewModelFactory;
    public BottomNavigationView navigation;
    public MenuItem mediaRouteMenuItem;
    public IntroductoryOverlay introductoryOverlay;
    /** Hears whether a cast device can be reached (MultiListener kind 1 offers the introduction then). */
    public final CastStateListener castStateListener = new MultiListener(this, 1);
    // The layout's views and the IronSource banner, as the banner listeners reach them
    public ActivityBaseBinding binding;
    public IronSourceBannerLayout ironSourceBannerLayout;
    // The settings and the shared preferences under the names the update download (DownloadClickListener) reads
    public SettingsProvider settingsManager;
    public SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsManager = settingsProvider;
        preferences = sharedPreferences;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base);
        navigation = binding.navigation;
        navigation.setOnItemSelectedListener(new CallbackDispatcher2(this, 4));
        if (savedInstanceState == null) {
            replaceFragment(new HomeFragment(), HomeFragment.class.getSimpleName());
            showUpdate();
        }
        // A subscriber sees no ads.
        if (DialogUtils.getItemLimit(adConfig) != 1) {
            showBanners(settingsProvider.getSettings());
        }
    }

    /**
     * Shows under the tabs the banner of each network the settings turn on; each network's listener
     * shows its container once the banner has loaded.
     */
    public void showBanners(Settings settings) {
        if (settings.getAppodealBannerEnable() == 1) {
            Appodeal.setBannerViewId(R.id.appodealBannerView);
            Appodeal.setBannerCallbacks(new AppodealBannerListener(this));
            AdNetworks.startAppodeal(settingsProvider, this, Appodeal.BANNER_VIEW);
            Appodeal.show(this, Appodeal.BANNER_VIEW);
        }
        if (settings.getUnityBannerEnable() == 1) {
            BannerView unityBanner = new BannerView(this, settings.getUnityBannerPlacementId(), new UnityBannerSize(320, 50));
            unityBanner.setListener(new UnityBannerListener(this));
            binding.unityBannerContainer.addView(unityBanner);
            unityBanner.load();
        }
        if (settings.getIronsourceBannerEnable() == 1) {
            ironSourceBannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
            binding.ironSourceBannerContainer.addView(ironSourceBannerLayout, 0,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ironSourceBannerLayout.setBannerListener(new IronSourceBannerListener(this));
            IronSource.loadBanner(ironSourceBannerLayout, settings.getIronsourceBannerPlacementName());
        }
        if (settings.getApplovinBannerEnable() == 1) {
            MaxAdView maxAdView = new MaxAdView(settings.getApplovinBannerUnitId(), this);
            binding.maxBannerContainer.addView(maxAdView);
            maxAdView.setListener(new EmptyAdViewListener(this));
            maxAdView.loadAd();
        }
        if (settings.getVungleBannerEnable() == 1) {
            BannerAdConfig bannerAdConfig = new BannerAdConfig();
            bannerAdConfig.setAdSize(AdConfig.AdSize.BANNER);
            // The Vungle banner is added only when its placement can play at banner size.
            if (Banners.canPlayAd(settings.getVungleBannerPlacementName(), bannerAdConfig.getAdSize())) {
                binding.vungleBannerContainer.addView(Banners.getBanner(settings.getVungleBannerPlacementName(),
                        bannerAdConfig, new VungleAdListener(this)));
            }
        }
    }

    /**
     * When the backend's settings name a newer version than the installed one: the update dialog, whose button
     * downloads the new package with its progress (app.ads.DownloadClickListener) or opens the update page.
     */
    public void showUpdate() {
        String latest = settingsManager.getSettings().getLatestVersion();
        String installed = AppUtils.getAppVersion(this);
        if (latest == null || installed == null || !isNewer(latest, installed)) {
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_update);
        ((TextView) dialog.findViewById(R.id.updateMessage)).setText(getString(R.string.update_message, latest));
        dialog.findViewById(R.id.updateButton).setOnClickListener(new DownloadClickListener(this,
                dialog.findViewById(R.id.updateStatus), dialog.findViewById(R.id.updateDetails),
                dialog.findViewById(R.id.updateProgressLayout), dialog.findViewById(R.id.updateButtons),
                dialog.findViewById(R.id.updateProgress)));
        dialog.findViewById(R.id.updateLater).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** Whether the dotted version latest is above installed, comparing the digits of each part in turn. */
    private static boolean isNewer(String latest, String installed) {
        String[] a = latest.split("\\.");
        String[] b = installed.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i].replaceAll("\\D", "") : "";
            String y = i < b.length ? b[i].replaceAll("\\D", "") : "";
            long p = x.isEmpty() ? 0 : Long.parseLong(x);
            long q = y.isEmpty() ? 0 : Long.parseLong(y);
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    /** The bar's cast button (the home's toolbar is the screen's bar), introduced once. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.cast_button, menu);
        mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        showIntroductoryOverlay();
        return true;
    }

    @Override
    protected void onPause() {
        CastContext.getSharedInstance(this).removeCastStateListener(castStateListener);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CastContext.getSharedInstance(this).addCastStateListener(castStateListener);
        // The same checks as the details screens: a VPN (when the settings ask), a sniffing app, or
        // a root manager (when the settings ask) closes the app.
        if (settingsProvider.getSettings().getVpnCheck() == 1 && isDebug) {
            Toast.makeText(this, R.string.vpn_message, Toast.LENGTH_SHORT).show();
            finishAffinity();
        }
        if (applicationInfo != null) {
            Toast.makeText(this, R.string.sniffer_message, Toast.LENGTH_SHORT).show();
            finishAffinity();
        }
        if (settingsProvider.getSettings().getRootDetection() == 1 && secondaryApplicationInfo != null) {
            Toast.makeText(this, R.string.root_warning, Toast.LENGTH_SHORT).show();
            finishAffinity();
        }
    }

    /**
     * Shows the fragment in the content area under the tag, in place of the one shown.
     */
    public void replaceFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, tag).commit();
    }

    /**
     * Points the user once at the cast button, when it is on screen.
     */
    public void showIntroductoryOverlay() {
        if (introductoryOverlay != null) {
            introductoryOverlay.remove();
        }
        if (mediaRouteMenuItem != null && mediaRouteMenuItem.isVisible()) {
            introductoryOverlay = new IntroductoryOverlay.Builder(this, mediaRouteMenuItem)
                    .setTitleText(getString(R.string.introducing_cast))
                    .setSingleTime()
                    .setOnOverlayDismissedListener(new CallbackDispatcher(this, 0))
                    .build();
            introductoryOverlay.show();
        }
    }
}
