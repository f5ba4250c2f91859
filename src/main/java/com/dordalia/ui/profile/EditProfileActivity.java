package com.dordalia.ui.profile;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import settings.SettingsProvider;

/**
 * The screen the dependency graph fills with the fields below (it is injected when created).
 */
public class EditProfileActivity extends AppCompatActivity {
    public ViewModelProvider.Factory viewModelFactory;
    public SettingsProvider settingsProvider;
}
