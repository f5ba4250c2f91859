/*
 * Supplies the episode rows for the series screen. It passes its sixteen constructor arguments
 * unchanged to EpisodeAdapter and overrides only the holder creation. Every row is therefore an
 * InterstitialAdTask, which adds the menu button, the resume bar and the cast queue menu.
 */
package app.listeners2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.manager.AdManager;
import app.repository.ContentRepository;
import databinding.EpisodeRowBinding;
import settings.SettingsProvider;

/**
 * The episode list the series screen builds for the picked season (see SerieDetailsPresenter and
 * EpisodeAdapter); its rows are InterstitialAdTask holders, whose controller and outer name this list.
 */
public class DownloadController extends EpisodeAdapter {

    public DownloadController(String serieId, String lastUpdate, String currentSeason, String seasonName,
                              ContentRepository mediaRepository, SettingsProvider settingsManager,
                              AdManager authManager, AdManager tokenManager, String serieName, String posterPath,
                              ContentRepository downloadRepository, Context context, int premium,
                              AdManager adsManager, SharedPreferences sharedPreferences,
                              SettingsProvider settingsGenerator) {
        // The argument order must match SerieDetailsPresenter's constructor; swapping same-typed
        // arguments, such as authManager and tokenManager, still compiles but mixes the managers
        // up.
        super(serieId, lastUpdate, currentSeason, seasonName, mediaRepository, settingsManager, authManager,
                tokenManager, serieName, posterPath, downloadRepository, context, premium, adsManager,
                sharedPreferences, settingsGenerator);
    }

    @NonNull
    @Override
    public AdController onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder. attachToParent is false because
        // RecyclerView attaches the view itself.
        return new InterstitialAdTask(this, EpisodeRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
