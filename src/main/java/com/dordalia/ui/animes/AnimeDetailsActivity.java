package com.dordalia.ui.animes;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.data.local.entity.Animes;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.viewmodels.AnimeViewModel;
import com.dordalia.ui.viewmodels.LoginViewModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vungle.warren.Vungle;

import app.ui.listeners.RewardMenuListener;
import app.ui.listeners.RewardedAdLoader;
import app.ui.listeners.VungleAdLoadCallback;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.unity3d.services.banners.BannerView;

import app.manager.AdManager;
import app.media.NetworkConfig;
import app.repository.CastViewHelper;
import app.repository.ContentRepository;
import app.ui.listeners.ItemActionHandler;
import app.util.ImageLoader;
import cast.CastAvailability;
import cast.SessionTracker;
import app.ui.listeners.MultiListener;
import databinding.AnimeDetailBinding;
import episodes.Episode;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import managers.AdConfig2;
import responses.CommentsResponse;
import settings.SettingsProvider;
import sources.MediaSourceGroup;
import app.ui.listeners.StreamChoiceListener;
import episodes.StreamLink;
import java.util.List;
import theme.ThemeUtils;
import timber.log.Timber;

/**
 * The anime details screen. The anime comes under the "movie" extra; its details are fetched again
 * by id and shown by the screen's observers. The dependency graph fills the injected fields before
 * onCreate runs; the other names callers use for them are set from them in onCreate.
 */
public class AnimeDetailsActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public static final int INIT_FLAG = 0;
    public static final int REQUEST_CODE = 0;
    public static final int requestCode = 0;
    // Read as a marker by the anime native-ad callback.
    public static final int $r8$clinit = 0;

    // Filled by the dependency graph.
    public ViewModelProvider.Factory viewModelFactory;
    public CastViewHelper castViewHelper;
    public boolean isAdEnabled;
    public SharedPreferences sharedPreferences;
    public AdManager adManager;
    public SettingsProvider settingsProvider;
    public AdConfig2 adConfig;
    public ContentRepository contentRepository;
    public boolean isDebug;
    public ApplicationInfo applicationInfo;
    public ApplicationInfo secondaryApplicationInfo;

    // The same objects under the names the screen's listeners use.
    public SettingsProvider settingsManager;
    public SettingsProvider settings;
    public SettingsProvider prefs;
    public AdManager authManager;
    public AdManager tokenManager;
    public AdManager userManager;
    public AdManager session;
    /** The user holder the premium play path refreshes first; the same one as authManager. */
    public AdManager playbackHelper;
    /** The resolver of the episode link being played; each pick makes a new one. */
    public resolver.LinkResolver linkResolver;
    public ContentRepository mediaRepository;
    public ContentRepository repository;
    /** The same repository, under the name the watchlist button reads for the saved animes. */
    public ContentRepository watchlistRepo;
    public final SavedAnimesList animeAdapter = new SavedAnimesList();
    public SharedPreferences preferences;
    public SharedPreferences.Editor sharedPreferencesEditor;
    public AnimeViewModel animeViewModel;
    public AnimeViewModel viewModel;
    /** The comments list of the comments dialog. */
    public chat.ChatAdapter chatAdapter;
    /** The cast list of the screen, replaced whenever the credits arrive. */
    public app.ui.adapters.CastAdapter castAdapter;
    /** The episode list the anime details observer fills from the episodes response. */
    public final adapters.ItemsAdapter episodesLoader = new adapters.ItemsAdapter();
    /** The episodes observer of the last confirmed reload (CallbackDispatcher kind 0). */
    public app.ui.listeners.EpisodeObserver reloadObserver;

    public AnimeDetailBinding binding;
    public LoginViewModel loginViewModel;
    public Media media;
    public ItemActionHandler itemHandler;
    public Animes anime;
    public Animes selectedAnime;
    public String genre;
    public String title;
    public boolean isFavorite;
    public boolean internalCast;
    public boolean isLoaded;
    // Stays false until the stored purchase state is set (see onCreate).
    public boolean verified;

    public IronSourceBannerLayout ironSourceBanner;
    public BannerView unityBannerView;
    public MaxAdView maxAdView;
    public MaxNativeAdLoader nativeAdLoader;
    public NativeAd nativeAd;
    /** The AppLovin MAX native ad the native loader last delivered (the AdMob one is nativeAd). */
    public com.applovin.mediation.MaxAd maxNativeAd;
    public MaxInterstitialAd maxInterstitialAd;
    public RewardedAd rewardedAd;
    public CastContext castContext;
    public CastSession castSession;
    /** Hears whether a cast device can be reached and offers the introduction then (MultiListener kind 0). */
    public final CastStateListener castStateListener = new MultiListener(this, 0);
    public final SessionTracker sessionListener = new SessionTracker(session -> castSession = session);
    public MenuItem mediaRouteMenuItem;
    public IntroductoryOverlay introductoryOverlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeUtils.apply(this);
        super.onCreate(savedInstanceState);
        settingsManager = settingsProvider;
        settings = settingsProvider;
        prefs = settingsProvider;
        authManager = adManager;
        tokenManager = adManager;
        userManager = adManager;
        session = adManager;
        playbackHelper = adManager;
        mediaRepository = contentRepository;
        repository = contentRepository;
        watchlistRepo = contentRepository;
        preferences = sharedPreferences;
        // The purchase state is verified once the stored value differs from its default.
        verified = !sharedPreferences.getString(NetworkConfig.getLabel(), NetworkConfig.getCode())
                .equals(NetworkConfig.getCode());

        binding = DataBindingUtil.setContentView(this, R.layout.item_anime_detail);

        ViewModelProvider provider = new ViewModelProvider(this, viewModelFactory);
        animeViewModel = provider.get(AnimeViewModel.class);
        animeViewModel.tokenManager = tokenManager;
        viewModel = animeViewModel;
        loginViewModel = provider.get(LoginViewModel.class);

        if (CastAvailability.isAvailable(this)) {
            castContext = CastContext.getSharedInstance(this);
            castSession = castContext.getSessionManager().getCurrentCastSession();
        }

        // The anime is fetched by id into the view model's media.
        media = getIntent().getParcelableExtra("movie");
        animeViewModel.media.observe(this, new app.ui.listeners.AnimeDetailsObserver(this, 0));
        // The seasons label opens the anime's episodes page over the screen.
        animeViewModel.media.observe(this, anime -> binding.seasonsText.setOnClickListener(v -> showEpisodes(anime)));
        if (media != null && media.getId() != null) {
            animeViewModel.searchMedia(media.getId());
        }
    }

    /** The anime's episodes page (AnimeEpisodesFragment): its seasons and each season's episodes. */
    public void showEpisodes(Media anime) {
        app.ui.listeners.AnimeEpisodesFragment episodes = new app.ui.listeners.AnimeEpisodesFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("serieDetail", anime);
        episodes.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, episodes, "AnimeEpisodesFragment")
                .addToBackStack(null).commit();
    }

    /** A season's episode list was set: the list is shown. */
    public void loadData() {
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /** Prepares the ad networks the settings turn on for this screen. */
    public void initAds() {
        Appodeal.initialize(this, settingsManager.getSettings().getAppodealAppKey(),
                Appodeal.BANNER | Appodeal.INTERSTITIAL | Appodeal.REWARDED_VIDEO);
        if (settingsManager.getSettings().getAdUnitIdRewarded() != null) {
            loadRewardedAd();
        }
        if (getString(R.string.vungle).equals(settingsManager.getSettings().getRewardedAdNetwork())) {
            Vungle.loadAd(settingsManager.getSettings().getVungleRewardPlacementId(), new VungleAdLoadCallback(this));
        }
    }

    /** This does nothing while an ad is already held; a failed load clears the field. */
    public final void loadRewardedAd() {
        if (rewardedAd == null) {
            RewardedAd.load(this, settingsManager.getSettings().getAdUnitIdRewarded(), new AdRequest.Builder().build(),
                    new RewardedAdLoader(this));
        }
    }

    /** A cast device is available: the hint over the cast button is shown. */
    public void onCastAvailable() {
        showCastIntroOverlay();
    }

    /** Shows the one-time hint over the cast button when it is visible. */
    public void showCastIntroOverlay() {
        if (introductoryOverlay != null) {
            introductoryOverlay.remove();
        }
        if (mediaRouteMenuItem != null && mediaRouteMenuItem.isVisible()) {
            introductoryOverlay = new IntroductoryOverlay.Builder(this, mediaRouteMenuItem)
                    .setTitleText(getString(R.string.introducing_cast))
                    .setSingleTime()
                    .build();
            introductoryOverlay.show();
        }
    }

    /**
     * Plays the anime from its watch-history entry: the episode's links are fetched and the
     * episode plays. playHistory, resumePlayback and saveProgress are the same.
     */
    public void playMedia(History history, Media media) {
        String apiKey = settingsManager.getSettings().getApiKey();
        mediaRepository.fetchEpisode(apiKey, history.episodeId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StreamObserver(this, history, media), err -> {
                    Timber.d("In onError()%s", err.getMessage());
                    ImageLoader.showToast(this, getString(R.string.about_no_stream_download));
                });
    }

    public void playHistory(History history, Media media) {
        playMedia(history, media);
    }

    public void resumePlayback(History history, Media media) {
        playMedia(history, media);
    }

    public void saveProgress(History history, Media media) {
        playMedia(history, media);
    }

    /** Shows the AdMob rewarded ad; the history entry plays once the reward is earned. */
    public void showAdmobAd(History history, Media media) {
        if (rewardedAd == null) {
            ImageLoader.showToast(this, getString(R.string.rewards_ads_not_ready));
            return;
        }
        rewardedAd.show(this, new RewardMenuListener(this, history, media, 0));
    }

    /** The Facebook rewarded ad is not held by this screen; the history entry plays at once. */
    public void showFacebookAd(History history, Media media) {
        playMedia(history, media);
    }

    /** Plays the given link of the group's first episode in the app's player. */
    public static void startPlayback(AnimeDetailsActivity outer, String url, History history, MediaSourceGroup group, Media media) {
        ImageLoader.playEpisode(outer, url, group.getEpisodes().get(0), outer.settingsManager);
    }

    /** Plays the first link of the group's first episode in the app's player. */
    public static void openMedia(AnimeDetailsActivity outer, History history, MediaSourceGroup group, Media media) {
        Episode episode = group.getEpisodes().get(0);
        startPlayback(outer, episode.getVideos().get(0).getLink(), history, group, media);
    }

    public static void startStreaming(AnimeDetailsActivity outer, History history, MediaSourceGroup group, Media media) {
        openMedia(outer, history, group, media);
    }

    /** Plays the given link of the response's first episode in the app's player. */
    public static void openEpisode(AnimeDetailsActivity outer, String url, History history, CommentsResponse response, Media media) {
        ImageLoader.playEpisode(outer, url, response.getEpisodes().get(0), outer.settingsManager);
    }

    public static void startPlayback(AnimeDetailsActivity outer, String url, History history, CommentsResponse response, Media media) {
        openEpisode(outer, url, history, response, media);
    }

    /** The bar's cast button, introduced once. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.cast_button, menu);
        mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        showCastIntroOverlay();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (castContext != null) {
            castContext.addCastStateListener(castStateListener);
            castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
            castSession = castContext.getSessionManager().getCurrentCastSession();
        }
    }

    @Override
    public void onPause() {
        if (castContext != null) {
            castContext.removeCastStateListener(castStateListener);
            castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (maxAdView != null) {
            maxAdView.destroy();
            maxAdView = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.onDestroy();
    }

    /**
     * Receives the links of the history entry's episode and offers them (one link, or the first
     * without server selection, goes on at once); StreamChoiceListener plays the picked one.
     * outer, activity, screen and owner name the screen.
     */
    public static final class StreamObserver implements Consumer<CommentsResponse> {
        public final AnimeDetailsActivity outer;
        public final AnimeDetailsActivity activity;
        public final AnimeDetailsActivity screen;
        public final AnimeDetailsActivity owner;
        public final History history;
        public final Media media;

        public StreamObserver(AnimeDetailsActivity outer, History history, Media media) {
            this.outer = outer;
            this.activity = outer;
            this.screen = outer;
            this.owner = outer;
            this.history = history;
            this.media = media;
        }

        @Override
        public void accept(CommentsResponse response) {
            if (response.getEpisodes() == null || response.getEpisodes().isEmpty()
                    || response.getEpisodes().get(0).getVideos() == null
                    || response.getEpisodes().get(0).getVideos().isEmpty()) {
                ImageLoader.showToast(outer, outer.getString(R.string.about_no_stream_download));
                return;
            }
            List<StreamLink> links = response.getEpisodes().get(0).getVideos();
            StreamChoiceListener choice = new StreamChoiceListener(this,
                    new MediaSourceGroup(response.getEpisodes()), history, media, 0);
            if (links.size() == 1 || outer.settingsManager.getSettings().getQualitySelection() != 1) {
                choice.onClick(null, 0);
                return;
            }
            CharSequence[] names = new CharSequence[links.size()];
            for (int i = 0; i < links.size(); i++) {
                names[i] = links.get(i).getServer();
            }
            new androidx.appcompat.app.AlertDialog.Builder(outer, R.style.MyAlertDialogTheme)
                    .setTitle(outer.getString(R.string.source_quality))
                    .setItems(names, choice)
                    .show();
        }
    }
}
