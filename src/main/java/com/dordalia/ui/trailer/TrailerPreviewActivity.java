package com.dordalia.ui.trailer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import settings.SettingsProvider;

/**
 * The screen the dependency graph fills with the fields below (it is injected when created).
 */
public class TrailerPreviewActivity extends AppCompatActivity implements HasAndroidInjector {
    public DispatchingAndroidInjector<Object> androidInjector;
    public SettingsProvider settingsProvider;
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    /**
     * The trailer's resolved-links request of this screen; the quality picker it feeds
     * (TrailerOrStreamClickListener kind 0) starts the player from its activity.
     */
    public class ResolveCallback {
        public final TrailerPreviewActivity activity = TrailerPreviewActivity.this;
    }
}
