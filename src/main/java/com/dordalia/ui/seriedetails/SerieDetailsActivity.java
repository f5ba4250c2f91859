package com.dordalia.ui.seriedetails;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import app.manager.AdManager;
import app.repository.CastViewHelper;
import app.repository.ContentRepository;
import managers.AdConfig2;
import settings.SettingsProvider;

/**
 * The screen the dependency graph fills with the fields below (it is injected when created).
 */
public class SerieDetailsActivity extends AppCompatActivity {
    public boolean isDebug;
    public ApplicationInfo secondaryApplicationInfo;
    public ApplicationInfo applicationInfo;
    public ContentRepository contentRepository;
    public boolean isAdEnabled;
    public SettingsProvider settingsProvider;
    public AdManager adManager;
    public ViewModelProvider.Factory viewModelFactory;
    public SharedPreferences sharedPreferences;
    public AdConfig2 adConfig;
    public CastViewHelper castViewHelper;
    public String apiHost;
    public String apiPath;
}
