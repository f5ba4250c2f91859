package app.preferences;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import app.settings.SettingsRepository;
import app.settings.SettingsRepositoryImpl;

/**
 * The notification settings page as the picked sound's result (app.listeners.SettingsResultListener
 * kind 1) reads it: the settings the sound is stored in.
 */
public abstract class NotificationSettingsFragment extends PreferenceFragmentCompat {
    public static final int FLAG_NONE = 0;

    public SettingsRepository settingsRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsRepository = new SettingsRepositoryImpl(requireContext());
    }
}
