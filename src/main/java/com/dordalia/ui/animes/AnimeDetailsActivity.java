package com.dordalia.ui.animes;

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
public class AnimeDetailsActivity extends AppCompatActivity {
    public ViewModelProvider.Factory viewModelFactory;
    public CastViewHelper castViewHelper;
    public boolean isAdEnabled;
    public SharedPreferences sharedPreferences;
    public AdManager adManager;
    public SettingsProvider settingsProvider;
    public AdConfig2 adConfig;
    public ContentRepository contentRepository;
    public boolean isDebug;
    public ApplicationInfo applicationInfo;
    public ApplicationInfo secondaryApplicationInfo;
}
