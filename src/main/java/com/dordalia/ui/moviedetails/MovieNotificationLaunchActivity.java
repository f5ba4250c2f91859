package com.dordalia.ui.moviedetails;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import app.manager.AdManager;
import app.repository.ContentRepository;
import managers.AdConfig2;
import settings.SettingsProvider;

/**
 * The screen the dependency graph fills with the fields below (it is injected when created).
 */
public class MovieNotificationLaunchActivity extends AppCompatActivity {
    public ViewModelProvider.Factory viewModelFactory;
    public SettingsProvider settingsProvider;
    public AdConfig2 adConfig;
    public AdManager adManager;
    public ContentRepository contentRepository;
}
