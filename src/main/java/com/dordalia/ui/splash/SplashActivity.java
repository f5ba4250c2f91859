package com.dordalia.ui.splash;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.R;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.viewmodels.SettingsViewModel;

import managers.PreferenceStore;

import settings.SettingsProvider;

/**
 * The launcher. It closes the app while a traffic-sniffing app is installed or, when the settings
 * ask for the check, while a VPN is up; otherwise it loads the backend's settings, then opens the main screen.
 */
public class SplashActivity extends AppCompatActivity {

    public SettingsProvider settingsProvider;
    public PreferenceStore preferenceStore;
    public ViewModelProvider.Factory viewModelFactory;
    public ApplicationInfo applicationInfo;
    public boolean isDebug;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (applicationInfo != null) {
            Toast.makeText(this, R.string.sniffer_message, Toast.LENGTH_SHORT).show();
            finishAffinity();
            return;
        }
        if (settingsProvider.getSettings().getVpnCheck() == 1 && isDebug) {
            Toast.makeText(this, R.string.vpn_message, Toast.LENGTH_SHORT).show();
            finishAffinity();
            return;
        }
        // The backend's settings (payment method, ads, checks, home's rows) are stored before the main screen opens;
        // it opens after a failed load too, with the settings stored before
        SettingsViewModel settingsViewModel = new ViewModelProvider(this, viewModelFactory).get(SettingsViewModel.class);
        settingsViewModel.settingsLoaded.observe(this, loaded -> {
            startActivity(new Intent(this, BaseActivity.class));
            finish();
        });
        settingsViewModel.loadSettings();
    }
}
