package app.listeners2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.cast.framework.CastSession;

import com.dordalia.R;

import app.manager.AdManager;
import app.ui.listeners.EpisodeItemClickListener;
import app.ui.listeners.ObserverCallback;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import app.util.ImageLoader;
import app.repository.ContentRepository;
import databinding.EpisodeRowBinding;
import episodes.Episode;
import episodes.StreamLink;
import settings.SettingsProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The series screen's episode list as its ad callbacks name it; the screen builds it as a
 * DownloadController. Its rows are InterstitialAdTask holders, whose controller and outer name the list.
 */
public class EpisodeAdapter extends SerieDetailsPresenter {
    /**
     * The rows' AdMob ad under the name its full-screen callback (InterstitialFullScreenCallback) clears once it is shown;
     * the unlock shows the presenter's rewardedAd, which loadInterstitialAd replaces.
     */
    public RewardedAd interstitialAd;

    public EpisodeAdapter(String serieId, String lastUpdate, String currentSeason, String seasonName,
                          ContentRepository mediaRepository, SettingsProvider settingsManager,
                          AdManager authManager, AdManager tokenManager, String serieName, String posterPath,
                          ContentRepository downloadRepository, Context context, int premium,
                          AdManager adsManager, SharedPreferences sharedPreferences,
                          SettingsProvider settingsGenerator) {
        super(serieId, lastUpdate, currentSeason, seasonName, mediaRepository, settingsManager, authManager,
                tokenManager, serieName, posterPath, downloadRepository, context, premium, adsManager,
                sharedPreferences, settingsGenerator);
    }

    /** The rows' AdMob rewarded ad was shown: the next one loads for the unlock. */
    public void loadInterstitialAd() {
        rewardedAd = null;
        loadRewardedAd();
    }

    /** Offers the episode's links for download (an interstitial's other path); playEpisode is the same. */
    public static void handleEpisode(EpisodeAdapter controller, Episode episode) {
        showStreams(controller, episode);
    }

    public static void playEpisode(EpisodeAdapter controller, Episode episode) {
        handleEpisode(controller, episode);
    }

    /** One episode row of this list. */
    public static class InterstitialAdTask extends AdController {
        public static final int ITEM_TYPE = 0;
        public static final int initMarker = 0;
        public static final int VIEW_TYPE = 0;
        public static final int REQUEST_CODE = 0;
        public static final int DEFAULT_VALUE = 0;
        public static final int INIT_FLAG = 0;
        public final DownloadController controller;
        public final DownloadController outer;
        public final DownloadController screen;
        private LiveData resumeData;
        private Observer resumeObserver;

        public InterstitialAdTask(DownloadController controller, EpisodeRowBinding binding) {
            super(controller, binding);
            this.controller = controller;
            this.outer = controller;
            this.screen = controller;
        }

        /**
         * The row's menu (play, comments, report) opens from its menu button; its resume bar shows the point kept on
         * the device (offline resume), else the backend's.
         */
        @Override
        public void bind(Episode episode, int position) {
            super.bind(episode, position);
            binding.menuButton.setVisibility(android.view.View.VISIBLE);
            binding.menuButton.setOnClickListener(new EpisodeItemClickListener(this, episode, position, 1));
            if (resumeData != null) {
                resumeData.removeObserver(resumeObserver);
                resumeData = null;
            }
            if (episode.getId() != null && outer.settingsManager.getSettings().getResumeOffline() == 1) {
                resumeData = outer.mediaRepository.getResumeById(episode.getId());
                resumeObserver = new ObserverCallback(this, episode, 6);
                resumeData.observe((LifecycleOwner) outer.context, resumeObserver);
            } else if (episode.getId() != null) {
                outer.mediaRepository.getResume(String.valueOf(episode.getId()), outer.settingsManager.getSettings().getApiKey())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResumeObserver(this, episode));
            }
        }

        /** Offers the episode to the connected cast device in the row's cast queue menu (CastQueueMenuListener kind 0). */
        @Override
        public void startCasting(Episode episode, CastSession session, String url) {
            ImageLoader.showQueuePopup(controller.context, itemView,
                    new CastQueueMenuListener(this, controller.castInfo(episode, url), session.getRemoteMediaClient(), 0));
        }

        /** Plays the link at index after an ad; handleEpisode is the same. */
        public void loadEpisode(Episode episode, int index) {
            playStream(episode, index);
        }

        public void handleEpisode(Episode episode, int index) {
            playStream(episode, index);
        }

        public void playStream(Episode episode, int index, String url, StreamLink link) {
            playInApp(episode, index, url, link);
        }

        public void resolveStream(Episode episode, int index, String url, StreamLink link) {
            playInApp(episode, index, url, link);
        }

        /** After an interstitial that was shown for the link at index: plays that link. */
        public void retryShow(Episode episode, int index) {
            playStream(episode, index);
        }
    }
}
