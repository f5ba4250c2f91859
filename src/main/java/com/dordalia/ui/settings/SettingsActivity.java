package com.dordalia.ui.settings;

import android.content.SharedPreferences;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import app.manager.AdManager;
import app.repository.CastViewHelper;
import managers.AdConfig2;
import managers.PreferenceStore;
import settings.SettingsProvider;

/**
 * The screen the dependency graph fills with the fields below (it is injected when created).
 */
public class SettingsActivity extends AppCompatActivity {
    public ViewModelProvider.Factory viewModelFactory;
    public CastViewHelper castViewHelper;
    public SharedPreferences.Editor sharedPreferencesEditor;
    public SharedPreferences sharedPreferences;
    public AdManager adManager;
    public SettingsProvider settingsProvider;
    public PreferenceStore adSettings;
    public AdConfig2 adConfig;
}
