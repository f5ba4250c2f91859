package com.dordalia.ui.register;

import androidx.appcompat.app.AppCompatActivity;
import settings.SettingsProvider;

/**
 * The screen the dependency graph fills with the fields below (it is injected when created).
 */
public class RegistrationSucess extends AppCompatActivity {
    public SettingsProvider settingsProvider;
}
