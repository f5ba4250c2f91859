package com.dordalia.ui.player.activities;

import androidx.appcompat.app.AppCompatActivity;
import settings.SettingsProvider;

/**
 * The screen the dependency graph fills with the fields below (it is injected when created).
 */
public class EmbedActivity extends AppCompatActivity {
    public SettingsProvider settingsProvider;
}
