package com.dordalia.ui.seriedetails;

import com.vungle.warren.Vungle;
import app.listeners2.VungleLoadListener;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Series;
import com.dordalia.ui.viewmodels.LoginViewModel;
import com.dordalia.ui.viewmodels.SerieDetailViewModel;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.unity3d.services.banners.BannerView;
import com.vungle.warren.VungleBanner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.listeners2.ChoiceClickListener;
import app.listeners2.DownloadController;
import app.listeners2.SerieDetailsObserver;
import app.manager.AdManager;
import app.repository.CastViewHelper;
import app.repository.ContentRepository;
import app.util.ImageLoader;
import cast.CastAvailability;
import cast.SessionTracker;
import app.ui.listeners.CallbackDispatcher2;
import databinding.SerieDetailBinding;
import episodes.Episode;
import episodes.StreamLink;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import managers.AdConfig2;
import responses.CommentsResponse;
import settings.SettingsProvider;
import chat.ChatAdapter;
import theme.ThemeUtils;
import timber.log.Timber;

/**
 * The series details screen. The series comes under the "movie" extra; its details are fetched
 * again by id and shown by the screen's observers. The dependency graph fills the injected fields
 * before onCreate runs; the other names callers use for them are set from them in onCreate.
 */
public class SerieDetailsActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_INDEX = 0;
    public static final int INIT_FLAG = 0;
    public static final int REQUEST_CODE = 0;

    // Filled by the dependency graph.
    public boolean isDebug;
    public ApplicationInfo secondaryApplicationInfo;
    public ApplicationInfo applicationInfo;
    public ContentRepository contentRepository;
    public boolean isAdEnabled;
    public SettingsProvider settingsProvider;
    public AdManager adManager;
    public ViewModelProvider.Factory viewModelFactory;
    public SharedPreferences sharedPreferences;
    public AdConfig2 adConfig;
    public CastViewHelper castViewHelper;
    public String apiHost;
    public String apiPath;

    // The same objects under the names the screen's listeners use.
    public SettingsProvider settingsManager;
    public SettingsProvider settings;
    public SettingsProvider settingsGenerator;
    public ContentRepository mediaRepository;
    public ContentRepository repository;
    public ContentRepository downloadRepository;
    public AdManager authManager;
    public AdManager tokenManager;
    /** The user holder the premium play path refreshes first; the same one as tokenManager. */
    public AdManager playbackTracker;
    public AdManager adsManager;
    public SerieDetailViewModel serieDetailViewModel;
    public SerieDetailViewModel viewModel;
    public SerieDetailViewModel serieViewModel;

    public SerieDetailBinding binding;
    /** The cast list of the screen, replaced whenever the credits arrive. */
    public app.ui.adapters.CastAdapter castAdapter;
    /** The comments list of the comments dialog. */
    public chat.ChatAdapter castHelper;
    public LoginViewModel loginViewModel;
    public Media media;
    public Series series;
    public String mediaType;
    public String mediaGenre;
    public String releaseYear;
    public DownloadController episodeAdapter;
    public boolean useLocalCast;
    public boolean isFavorite;
    public boolean seasonSelected;
    // Both stay false until the stored purchase state is set (see onCreate).
    public boolean settingReady;
    public boolean verified;

    public AdView facebookBanner;
    public BannerView unityBanner;
    public IronSourceBannerLayout ironSourceBannerLayout;
    public VungleBanner vungleBanner;
    public MaxAdView maxAdView;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd currentAd;
    public NativeAd nativeAd;
    public MaxInterstitialAd interstitialAd;
    public MaxRewardedAd maxRewardedAd;
    /** The rewarded ads under the names the episode ad gate reads: AppLovin's (the same as maxRewardedAd) and AdMob's. */
    public MaxRewardedAd applovinAd;
    public RewardedAd admobAd;
    public ChatAdapter commentsAdapter;
    public CastContext castContext;
    public CastSession castSession;
    /** Hears whether a cast device can be reached and offers the introduction then (CallbackDispatcher2 takes the screen whatever the kind). */
    public final CastStateListener castStateListener = new CallbackDispatcher2(this, 0);
    public final SessionTracker sessionListener = new SessionTracker(session -> castSession = session);
    public resolver.LinkResolver linkResolver;
    public MenuItem mediaRouteMenuItem;
    public IntroductoryOverlay introductoryOverlay;
    public CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeUtils.apply(this);
        super.onCreate(savedInstanceState);
        settingsManager = settingsProvider;
        settings = settingsProvider;
        settingsGenerator = settingsProvider;
        mediaRepository = contentRepository;
        repository = contentRepository;
        downloadRepository = contentRepository;
        authManager = adConfig;
        tokenManager = adConfig;
        playbackTracker = adConfig;
        adsManager = adManager;
        // The purchase state is verified once the stored value differs from its default.
        verified = !sharedPreferences.getString(apiHost, apiPath).equals(apiPath);
        settingReady = verified;

        binding = DataBindingUtil.setContentView(this, R.layout.item_serie_detail);
        // The screen's observer fills the cast list; it lays out in a row.
        binding.castRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        ViewModelProvider provider = new ViewModelProvider(this, viewModelFactory);
        serieDetailViewModel = provider.get(SerieDetailViewModel.class);
        viewModel = serieDetailViewModel;
        serieViewModel = serieDetailViewModel;
        loginViewModel = provider.get(LoginViewModel.class);

        if (settingsManager.getSettings().getApplovinInterstitialUnitId() != null) {
            interstitialAd = new MaxInterstitialAd(settingsManager.getSettings().getApplovinInterstitialUnitId(), this);
            interstitialAd.loadAd();
        }
        if (getString(R.string.applovin).equals(settingsManager.getSettings().getDefaultRewardedNetworkAds())) {
            maxRewardedAd = MaxRewardedAd.getInstance(settingsManager.getSettings().getApplovinRewardUnitId(), this);
            maxRewardedAd.loadAd();
            applovinAd = maxRewardedAd;
        }
        if (settingsManager.getSettings().getAdUnitIdRewarded() != null) {
            loadAdmobAd();
        }
        if (getString(R.string.vungle).equals(settingsManager.getSettings().getDefaultRewardedNetworkAds())) {
            Vungle.loadAd(settingsManager.getSettings().getVungleRewardPlacementId(), new VungleLoadListener(this));
        }
        // The episodes' unlock gate shows Appodeal's rewarded video when the settings name it.
        Appodeal.initialize(this, settingsManager.getSettings().getAppodealAppKey(),
                Appodeal.BANNER | Appodeal.INTERSTITIAL | Appodeal.REWARDED_VIDEO);
        // So does IronSource's, set up as the movie screen sets it up.
        IronSource.init(this, settingsManager.getSettings().getIronsourceAppKey(), IronSource.AD_UNIT.REWARDED_VIDEO,
                IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER);
        if (getString(R.string.ironsource).equals(settingsManager.getSettings().getDefaultRewardedNetworkAds())) {
            IronSource.loadRewardedVideo();
        }
        if (CastAvailability.isAvailable(this)) {
            castContext = CastContext.getSharedInstance(this);
            castSession = castContext.getSessionManager().getCurrentCastSession();
        }

        media = getIntent().getParcelableExtra("movie");
        if (media != null && media.getId() != null) {
            serieDetailViewModel.getSerieDetails(media.getId());
        }
        serieDetailViewModel.movieDetailMutableLiveData.observe(this, new SerieDetailsObserver(this, 0));
    }

    /** Shows the year of a "yyyy-MM-dd" first-air date; a blank date clears it. */
    public final void showReleaseDate(String date) throws ParseException {
        if (date != null && !date.trim().isEmpty()) {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
            @SuppressLint("SimpleDateFormat") SimpleDateFormat spf2 = new SimpleDateFormat("yyyy");
            Date newDate = spf.parse(date);
            releaseYear = spf2.format(newDate);
        } else {
            releaseYear = "";
        }
    }

    /** A season was picked: the episode list is rebuilt, so the old one is dropped first. */
    public void refreshSeason() {
        binding.recyclerViewEpisodes.setAdapter(null);
    }

    /** Clears the resume row before a new resume point is shown in it. */
    public void refreshProgress() {
        binding.resumeProgress.setProgress(0);
        binding.resumeText.setText("");
    }

    /**
     * Plays the series from its watch-history entry: the episode's links are fetched and the
     * episode plays. continueAfterAd, resumePlayback, playMedia and playFromHistory are the same.
     */
    public void startPlayback(History history, Media media) {
        String apiKey = settingsManager.getSettings().getApiKey();
        mediaRepository.fetchEpisode(apiKey, history.episodeId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StreamHandler(this, history, media), err -> {
                    Timber.d("In onError()%s", err.getMessage());
                    ImageLoader.showToast(this, getString(R.string.about_no_stream_download));
                });
    }

    public void continueAfterAd(History history, Media media) {
        startPlayback(history, media);
    }

    public void resumePlayback(History history, Media media) {
        startPlayback(history, media);
    }

    public void playMedia(History history, Media media) {
        startPlayback(history, media);
    }

    public void playFromHistory(History history, Media media) {
        startPlayback(history, media);
    }

    /** The interstitial was closed: a fresh one is loaded for the next time. */
    public void onInterstitialClosed() {
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    /** Shows the one-time hint over the cast button when it is visible. */
    public void showIntroductoryOverlay() {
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

    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Plays the first link of the first episode of the response in the app's player. */
    public static void playInApp(SerieDetailsActivity outer, History history, CommentsResponse response, Media media) {
        Episode episode = response.getEpisodes().get(0);
        List<StreamLink> links = episode.getLinks();
        startStream(outer, links.get(0).getLink(), history, response, media);
    }

    /** Plays the given link of the first episode of the response in the app's player. */
    public static void startStream(SerieDetailsActivity outer, String url, History history, CommentsResponse response, Media media) {
        ImageLoader.playEpisode(outer, url, response.getEpisodes().get(0), outer.settingsManager);
    }

    public static void resumeMovie(SerieDetailsActivity outer, History history, CommentsResponse response, Media media) {
        playInApp(outer, history, response, media);
    }

    /** The bar's cast button, introduced once. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.cast_button, menu);
        mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        showIntroductoryOverlay();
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
        if (currentAd != null) {
            nativeAdLoader.destroy(currentAd);
            currentAd = null;
        }
        if (vungleBanner != null) {
            vungleBanner.destroyAd();
            vungleBanner = null;
        }
        if (facebookBanner != null) {
            facebookBanner.destroy();
            facebookBanner = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
    /** Loads AdMob's rewarded ad for the episode gate; a failed load leaves none, and the gate says it is not ready. */
    public final void loadAdmobAd() {
        RewardedAd.load(this, settingsManager.getSettings().getAdUnitIdRewarded(), new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        admobAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        admobAd = null;
                    }
                });
    }

    /**
     * Receives the links of the history entry's episode and offers them; the links dialog and its
     * player-choice sheet reach the screen through outer (also named this$0 and activity).
     */
    public static final class StreamHandler implements Consumer<CommentsResponse> {
        public final SerieDetailsActivity outer;
        public final SerieDetailsActivity screen;
        public final SerieDetailsActivity this$0;
        /** The screen under the name the player-choice sheet's built-in player row reads. */
        public final SerieDetailsActivity activity;
        public final History history;
        public final Media media;

        public StreamHandler(SerieDetailsActivity outer, History history, Media media) {
            this.outer = outer;
            this.screen = outer;
            this.this$0 = outer;
            this.activity = outer;
            this.history = history;
            this.media = media;
        }

        /**
         * Offers the links of the history entry's episode (one link, or the first without server
         * selection, goes on at once); ChoiceClickListener plays the picked one.
         */
        @Override
        public void accept(CommentsResponse response) {
            if (response.getEpisodes() == null || response.getEpisodes().isEmpty()
                    || response.getEpisodes().get(0).getLinks() == null
                    || response.getEpisodes().get(0).getLinks().isEmpty()) {
                ImageLoader.showToast(outer, outer.getString(R.string.about_no_stream_download));
                return;
            }
            List<StreamLink> links = response.getEpisodes().get(0).getLinks();
            ChoiceClickListener choice = new ChoiceClickListener(this, response, history, media, 0);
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

        /** Sends the link to the connected cast device; castStream is the same. */
        public void startCasting(CommentsResponse response, String url) {
            ImageLoader.startCasting(outer, media, outer.mediaGenre, url, outer.binding.rootLayout);
        }

        public void castStream(CommentsResponse response, String url) {
            startCasting(response, url);
        }
    }

    /** Holds the screen for the cast queue menu. */
    public static final class CastMenuHandler {
        public final Context outer;

        public CastMenuHandler(Context outer) {
            this.outer = outer;
        }
    }
}
