package app.browse;

import androidx.fragment.app.Fragment;

import settings.SettingsProvider;

/**
 * The tabbed catalogue page (movies, series, then animes or networks as the settings enable them);
 * app.dispatch3.CallbackDispatcher titles its tabs from these settings.
 */
public class SerieDetailsPresenter extends Fragment {
    public SettingsProvider settingsManager;
}
