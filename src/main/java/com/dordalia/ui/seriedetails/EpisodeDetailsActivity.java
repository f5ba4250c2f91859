package com.dordalia.ui.seriedetails;

import android.content.pm.ApplicationInfo;
import androidx.appcompat.app.AppCompatActivity;
import app.manager.AdManager;
import app.repository.ContentRepository;
import managers.AdConfig2;
import settings.SettingsProvider;

/**
 * The screen the dependency graph fills with the fields below (it is injected when created).
 */
public class EpisodeDetailsActivity extends AppCompatActivity {
    public boolean isDebug;
    public ApplicationInfo secondaryApplicationInfo;
    public ApplicationInfo applicationInfo;
    public SettingsProvider settingsProvider;
    public AdConfig2 adConfig;
    public AdManager adManager;
    public ContentRepository contentRepository;
}
