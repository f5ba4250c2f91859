package app.player.episodes;

import android.content.Context;
import android.content.SharedPreferences;

import ads.AdHost2;
import ads.MediaAdapter;
import app.manager.AdManager;
import app.repository.ContentRepository;
import managers.AdConfig2;
import settings.SettingsProvider;

/**
 * The player's title list under the name the quality-choice handler uses; the list itself is
 * ads.MediaAdapter, whose request, genre and player callback the handler reads.
 */
public class PlayerEpisodesAdapter extends MediaAdapter {

    public PlayerEpisodesAdapter(Context context, AdHost2 playerCallback, AdConfig2 remoteConfig, SettingsProvider settings,
                                 AdManager analyticsConfig, SharedPreferences preferences,
                                 ContentRepository appController) {
        super(context, playerCallback, remoteConfig, settings, analyticsConfig, preferences, appController);
    }
}
