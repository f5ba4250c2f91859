package com.dordalia.ui.seriedetails;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dordalia.R;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.startapp.sdk.adsbase.StartAppAd;

import app.listeners2.NextEpisodeTimer;
import app.listeners2.StreamSelectCallback;
import app.manager.AdManager;
import app.observers.ActionClickListener;
import com.google.gson.Gson;
import databinding.EpisodeDetailBinding;
import app.repository.ContentRepository;
import app.util.ImageLoader;
import managers.AdConfig2;
import resolver.LinkResolver;
import settings.SettingsProvider;

/**
 * A latest episode's screen (opened from its card on home, the episode as JSON under "episode"):
 * its play button, and an "up next" countdown that plays it when it runs out. It hosts the
 * episode's play flow: premium and watch-ads gates end in playEpisode, which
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
    /** The screen's views, the episode it shows (passed as JSON under "episode") and its autoplay countdown. */
    public EpisodeDetailBinding views;
    public LatestEpisodes episode;
    public CountDownTimer countDownTimer;
    public RewardedAd rewardedAd;
    public InterstitialAd interstitialAd;
    public StartAppAd startAppAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsManager = settingsProvider;
        settings = settingsProvider;
        playerSettings = settingsProvider;
        authManager = adManager;
        tokenManager = adManager;
        repository = contentRepository;
        startAppAd = new StartAppAd(this);
        views = DataBindingUtil.setContentView(this, R.layout.item_episode_detail);
        episode = new Gson().fromJson(getIntent().getStringExtra("episode"), LatestEpisodes.class);
        views.episodeTitle.setText(episode.getSerieName() + " : " + episode.getName());
        views.nextButton.setOnClickListener(new ActionClickListener(this, episode, 10));
        // AdMob's rewarded ad for the watch-to-unlock gate (DialogActionListener kind 2).
        if (settingsManager.getSettings().getAdUnitIdRewarded() != null) {
            RewardedAd.load(this, settingsManager.getSettings().getAdUnitIdRewarded(), new AdRequest.Builder().build(),
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedAd ad) {
                            rewardedAd = ad;
                        }
                    });
        }
        // Unless the user plays it first, the episode plays when the countdown runs out.
        countDownTimer = new NextEpisodeTimer(this, 1000L * settingsManager.getSettings().getNextEpisodeTimer(), 1000L).start();
    }

    @Override
    public void onPause() {
        countDownTimer.cancel();
        super.onPause();
    }

    /**
     * Plays the episode's first link; a video host's page is resolved first, its qualities going to
     * StreamSelectCallback. A reward or a closed ad continues here too.
     */
    public void playEpisode(LatestEpisodes episode) {
        if (episode.getResolve() == 1) {
            LinkResolver resolver = new LinkResolver(this);
            resolver.listener = new StreamSelectCallback(this, episode);
            resolver.resolve(episode.getLink());
        } else {
            startPlayback(episode, episode.getVideos().get(0).getLink());
        }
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
