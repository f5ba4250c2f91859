package com.dordalia.ui.seriedetails;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.startapp.sdk.adsbase.StartAppAd;

import app.manager.AdManager;
import app.repository.ContentRepository;
import app.util.ImageLoader;
import managers.AdConfig2;
import settings.SettingsProvider;

/**
 * The host of a single episode's play flow: premium and watch-ads gates end in playEpisode, which
 * plays the episode's first link in the app's player. The dependency graph fills the injected
 * fields before onCreate runs; the other names callers use for them are set from them there.
 */
public class EpisodeDetailsActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public static final int ID = 0;
    public static final int REQUEST_CODE = 0;
    public static final int requestCode = 0;
    public static final int defaultMode = 0;
    public static final int limit = 0;

    // Filled by the dependency graph.
    public boolean isDebug;
    public ApplicationInfo secondaryApplicationInfo;
    public ApplicationInfo applicationInfo;
    public SettingsProvider settingsProvider;
    public AdConfig2 adConfig;
    public AdManager adManager;
    public ContentRepository contentRepository;

    // The same objects under the names the play flow uses.
    public SettingsProvider settingsManager;
    public SettingsProvider settings;
    public SettingsProvider playerSettings;
    public AdManager authManager;
    public AdManager tokenManager;
    public ContentRepository repository;

    public History history;
    public RewardedAd rewardedAd;
    public InterstitialAd interstitialAd;
    public StartAppAd startAppAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsManager = settingsProvider;
        settings = settingsProvider;
        playerSettings = settingsProvider;
        authManager = adConfig;
        tokenManager = adConfig;
        repository = contentRepository;
        startAppAd = new StartAppAd(this);
    }

    /** Plays the episode's first link; a reward or a closed ad continues here too. */
    public void playEpisode(LatestEpisodes episode) {
        startPlayback(episode, episode.getVideos().get(0).getLink());
    }

    public void onRewardEarned(LatestEpisodes episode) {
        playEpisode(episode);
    }

    /** Plays the episode from the given link in the app's player; startEpisode and startEpisodePlayer are the same. */
    public void startPlayback(LatestEpisodes episode, String url) {
        ImageLoader.playLatestEpisode(this, url, episode, settingsManager);
    }

    public void startEpisode(LatestEpisodes episode, String url) {
        startPlayback(episode, url);
    }

    public void startEpisodePlayer(LatestEpisodes episode, String url) {
        startPlayback(episode, url);
    }

    public void playEpisode(LatestEpisodes episode, String url) {
        startPlayback(episode, url);
    }

    /** The interstitial is gone; the next one is loaded when it is needed. */
    public void onInterstitialClosed() {
        interstitialAd = null;
    }
}
