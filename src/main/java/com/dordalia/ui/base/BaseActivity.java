package com.dordalia.ui.base;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.R;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import app.home.HomeFragment;
import app.ads.CallbackDispatcher;
import app.manager.AdManager;
import app.ui.listeners.CallbackDispatcher2;

import managers.AdConfig2;

import settings.SettingsProvider;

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
        setContentView(R.layout.activity_base);
        navigation = findViewById(R.id.navigation);
        navigation.setOnItemSelectedListener(new CallbackDispatcher2(this, 4));
        if (savedInstanceState == null) {
            replaceFragment(new HomeFragment(), HomeFragment.class.getSimpleName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
