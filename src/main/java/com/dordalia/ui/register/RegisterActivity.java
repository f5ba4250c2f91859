package com.dordalia.ui.register;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import app.manager.AdManager;
import app.repository.CastViewHelper;
import settings.SettingsProvider;

/**
 * The screen the dependency graph fills with the fields below (it is injected when created).
 */
public class RegisterActivity extends AppCompatActivity {
    public AdManager adManager;
    public SettingsProvider settingsProvider;
    public CastViewHelper castViewHelper;
    public ViewModelProvider.Factory viewModelFactory;
}
