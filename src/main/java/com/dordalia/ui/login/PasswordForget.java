package com.dordalia.ui.login;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import app.manager.AdManager;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import settings.SettingsProvider;

/**
 * The screen the dependency graph fills with the fields below (it is injected when created).
 */
public class PasswordForget extends AppCompatActivity implements HasAndroidInjector {
    public DispatchingAndroidInjector<Object> androidInjector;
    public AdManager adManager;
    public SettingsProvider settingsProvider;
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
