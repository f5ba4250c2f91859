/*
 * Shows one movie's details screen. It loads the movie, its cast and related titles through
 * MovieDetailViewModel, taking the id either from a deep-link URI or from a Media extra, and hands
 * the results to observers such as MovieObserver. onCreate starts several ad SDKs and preloads the
 * one rewarded network named in the settings; onDestroy releases those ad objects. Playing runs
 * from playMediaAfterInterstitial to playMedia, which may resolve links through
 * StreamLinksCallback and then casts, offers a player dialog, or calls startPlayback, which also
 * saves a History entry. CastSessionListener keeps castSession current between onResume and
 * onPause, and the options menu follows it.
 */
package com.dordalia.ui.moviedetails;

import app.util.Texts;
import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import app.ads.AdRequests;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DialogUtils;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.base.Appnext;
import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.data.local.entity.Download;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.Genre;
import com.dordalia.data.model.media.Resume;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.player.activities.EmbedActivity;
import com.dordalia.ui.player.cast.queue.ui.QueueListViewActivity;
import com.dordalia.ui.player.cast.settings.CastPreference;
import com.dordalia.ui.viewmodels.LoginViewModel;
import com.dordalia.ui.viewmodels.MovieDetailViewModel;
import app.util.Observables;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.startapp.sdk.adsbase.StartAppAd;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleBanner;

import app.ui.adapters.CastAdapter;
import app.ui.adapters.DownloadAdapter;
import app.ui.adapters.RelatedAdapter;

import app.listeners.MultiCallback;
import app.listeners.DispatchingListener;

import cast.CastAvailability;

import chat.ChatAdapter;

import app.dispatch2.ResumePostConsumer;

import databinding.MovieDetailBinding;

import dispatch.OverlayRunnable;



import app.click.ExternalPlayerListener;

import downloads.DownloadObserver;
import app.ui.listeners.SubscribeClickListener;

import app.util.BundleUtils;
import app.util.StringUtils;
import app.util.ViewUtils;

import links.MediaLink;

import app.ads.callbacks.AdDialogClickListener;
import app.ads.callbacks.DialogActionClickListener;
import app.ads.callbacks.DialogOptionClickListener;
import app.ads.callbacks.MovieDetailsClickListener;
import app.ads.callbacks.RewardedAdClickListener;
import app.ads.callbacks.EpisodeSelectListener;
import ads.VungleAdListener;

import observers.MovieObserver;

import quality.QualityOption;


import app.repository.CastViewHelper;
import app.repository.ContentRepository;

import resolver.LinkResolver;


import managers.AdConfig2;
import app.manager.AdManager;
import settings.SettingsProvider;

import app.ui.listeners.ScreenObserver;

import theme.ThemeUtils;

import app.util.Constants;
import app.util.ImageLoader;
import app.util.SpacingItemDecoration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import io.reactivex.disposables.CompositeDisposable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import io.reactivex.Observable;

public class MovieDetailsActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Default passed when reading prefKey in setReleaseYear; a stored value equal to it makes that
     * method call finishAffinity.
     */
    public String prefDefaultValue;
    /**
     * Checked in onCreate and onResume; it sends the user back only when the vpnCheck setting is
     * 1.
     */
    public boolean vpnDetected;
    /**
     * When non-null, onResume shows a toast and calls finishAffinity, whatever the settings say.
     */
    public ApplicationInfo snifferApp;
    /**
     * Acted on in onResume only when the rootDetection setting is 1.
     */
    public ApplicationInfo rootApp;
    public AdManager adManager;
    public CastAdapter streamResolver;
    public RelatedAdapter relatedAdapter;
    public ChatAdapter playbackHelper;
    public boolean isLoading;
    /**
     * Google rewarded ad once loaded; null means none is ready, and loadRewardedAd only requests a
     * new one in that state.
     */
    public RewardedAd rewardedAd;
    /**
     * Taken from the "movie" intent extra, so it is null when the screen was opened from a URI
     * without that extra; loadMovie returns early in that case.
     */
    public Media media;
    /**
     * Set by startPlayback to the name of the movie's last genre, then passed to the player and to
     * casting.
     */
    public String genreName;
    public Download download;
    public History history;
    /**
     * Set only when CastAvailability reports Cast support, so it stays null on devices without it.
     */
    public CastContext castContext;
    /**
     * Current Cast session; null or disconnected means playback stays local and the queue and
     * settings menu items are hidden.
     */
    public CastSession castSession;
    /**
     * Both items are null until onCreateOptionsMenu runs, which is why onResume and
     * updateCastOverlay check them first.
     */
    public MenuItem mediaRouteMenuItem;
    public MenuItem queueMenuItem;
    public IntroductoryOverlay introOverlay;
    /**
     * A MultiCallback built in onCreate; onResume adds it to the Cast context and onPause removes
     * it.
     */
    public CastStateListener castStateListener;
    public MaxRewardedAd applovinRewardedAd;
    public RewardedVideo appnextVideo;
    /**
     * Intent data; when present, its last path segment is used as the movie id and the screen
     * counts as opened from a deep link.
     */
    public Uri movieUri;
    public StartAppAd startAppAd;
    public MaxInterstitialAd interstitialAd;
    public VungleBanner vungleBanner;
    public IronSourceBannerLayout ironSourceBanner;
    public LoginViewModel loginViewModel;
    public CountDownTimer countDownTimer;
    public NativeAd nativeAd;
    public MaxAdView maxAdView;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd maxAd;
    /**
     * Assigned in onCreate and set back to null in onDestroy.
     */
    public MovieDetailBinding binding;
    public ViewModelProvider.Factory viewModelFactory;
    public MovieDetailViewModel movieViewModel;
    public SharedPreferences preferences;
    public SettingsProvider appSettings;
    public ContentRepository mediaRepository;
    public ContentRepository downloadRepository;
    public CastViewHelper castViewHelper;
    public boolean isAdEnabled;
    public boolean inFavorite;
    public boolean adsShown;
    /**
     * Its status decides whether the interstitial is skipped, and its user data supplies the user
     * id for History entries.
     */
    public AdConfig2 userSession;
    public String prefKey;
    /**
     * Set when the screen was opened from a URI; onBackPressed then starts BaseActivity.
     */
    public boolean fromDeepLink = false;
    public boolean isAdReady = false;
    public boolean isRewardGranted = false;
    public boolean isFinished = false;
    /**
     * Kept as a single instance so that onPause removes the exact listener that onResume added.
     */
    public final SessionManagerListener<CastSession> sessionListener = new CastSessionListener();

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The Cast context gets the key event first and consumes it when it handles the volume
        // key; because of the short circuit, the default dispatch runs only when the Cast context
        // is absent or declines the event.
        return (castContext != null && castContext.onDispatchVolumeKeyEventBeforeJellyBean(event))
                || super.dispatchKeyEvent(event);
    }

    /**
     * Requests a Google rewarded ad only when none is held. A failed load leaves the field null,
     * so a later call tries again.
     */
    public final void loadRewardedAd() {
        if (rewardedAd == null) {
            AdRequest adRequest = AdRequests.newDefault();
            RewardedAd.load(this, appSettings.getSettings().getAdUnitIdRewarded(), adRequest,
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedAd ad) {
                            rewardedAd = ad;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            rewardedAd = null;
                        }
                    });
        }
    }

    /**
     * Shows only the year of a yyyy-MM-dd date, e.g. "2019-07-04" parses and is written back as
     * "2019". A null, empty or all-space date clears the text. A string the pattern cannot parse
     * throws ParseException to the caller, and the text is left unchanged.
     */
    public final void setReleaseYear(String date) throws ParseException {
        if (date != null && !date.trim().isEmpty()) {
            // Both formats use the device's default locale, which the lint suppression allows.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
            @SuppressLint("SimpleDateFormat") SimpleDateFormat spf2 = new SimpleDateFormat("yyyy");
            // Closes the app when the stored preference still holds its default value
            String adsConfig = preferences.getString(prefKey, prefDefaultValue);
            boolean value = adsConfig.equals(prefDefaultValue);
            if (value) {
                // finishAffinity does not end this method, so the release year is still parsed and
                // set after it is called.
                finishAffinity();
            }
            Date newDate = spf.parse(date);
            binding.releaseYear.setText(spf2.format(newDate));
        } else {
            binding.releaseYear.setText("");
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling closes this screen first; for a deep-linked screen BaseActivity is
        // then started so the user lands in the app.
        super.onBackPressed();
        if (fromDeepLink) {
            startActivity(new Intent(this, BaseActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and before the layout is inflated, so the
        // views are built with it.
        ThemeUtils.apply(this);
        super.onCreate(savedInstanceState);
        int statusBarFlags = ImageLoader.statusBarFlags;
        Window window = getWindow();
        // The window draws the system bar backgrounds itself, and a status bar colour of 0 is
        // fully transparent, letting the content show beneath it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0);
        ImageLoader.setSystemBarTransparent(this, true, 0);
        binding = DataBindingUtil.setContentView(this, R.layout.item_movie_detail);
        // The same VPN check repeats in onResume, so it is also enforced when the user returns to
        // the screen.
        if (appSettings.getSettings().getVpnCheck() == 1 && vpnDetected) {
            binding.backButton.performClick();
            ImageLoader.toast(getApplicationContext(), getString(R.string.vpn_message));
        }
        // Appnext, Appodeal and IronSource are each started on every create, with keys read from
        // the server settings.
        Appnext.init(this);
        Appodeal.initialize(this, appSettings.getSettings().getAppodealAppKey(),
                Appodeal.BANNER | Appodeal.INTERSTITIAL | Appodeal.REWARDED_VIDEO);
        IronSource.init(this, appSettings.getSettings().getIronsourceAppKey(), IronSource.AD_UNIT.REWARDED_VIDEO,
                IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER);
        // The AppLovin interstitial is created only when a unit id is set and
        // BundleUtils.isCollectionEmpty(appSettings) is false; playMediaAfterInterstitial shows it
        // later.
        if (appSettings.getSettings().getApplovinInterstitialUnitId() != null
                && !BundleUtils.isCollectionEmpty(appSettings)) {
            interstitialAd = new MaxInterstitialAd(appSettings.getSettings().getApplovinInterstitialUnitId(), this);
            interstitialAd.loadAd();
        }
        // Only the first network whose resource string equals the configured default is preloaded.
        // If the setting matches none of the four, no rewarded network ad is loaded here.
        if (getString(R.string.applovin).equals(appSettings.getSettings().getDefaultRewardedNetworkAds())) {
            applovinRewardedAd = MaxRewardedAd.getInstance(appSettings.getSettings().getApplovinRewardUnitId(), this);
            applovinRewardedAd.loadAd();
        } else if (getString(R.string.appnext).equals(appSettings.getSettings().getDefaultRewardedNetworkAds())) {
            appnextVideo = new RewardedVideo(this, appSettings.getSettings().getAppnextPlacementId());
            appnextVideo.loadAd();
        } else if (getString(R.string.vungle).equals(appSettings.getSettings().getDefaultRewardedNetworkAds())) {
            Vungle.loadAd(appSettings.getSettings().getVungleRewardPlacementName(), new VungleAdListener(this));
        } else if (getString(R.string.ironsource).equals(appSettings.getSettings().getDefaultRewardedNetworkAds())) {
            IronSource.loadRewardedVideo();
        }
        if (CastAvailability.isAvailable(this)) {
            // Listener and context are created together, so castContext is non-null exactly when
            // the listener exists.
            this.castStateListener = new MultiCallback(this, 4);
            this.castContext = CastContext.getSharedInstance(this);
        }
        media = getIntent().getParcelableExtra("movie");

        // Resolves each view model from the store, creating it with the factory when absent
        ViewModelProvider.Factory factory = this.viewModelFactory;
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = MovieDetailViewModel.class.getCanonicalName();
        // A named class always has a canonical name, so this throw guards only against local or
        // anonymous classes.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = Texts.withValue("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        ViewModel viewModel = new ViewModelProvider(viewModelStore, factory).get(key, MovieDetailViewModel.class);
        movieViewModel = (MovieDetailViewModel) viewModel;

        ViewModelProvider.Factory loginFactory = this.viewModelFactory;
        ViewModelStore loginViewModelStore = getViewModelStore();
        String loginCanonicalName = LoginViewModel.class.getCanonicalName();
        if (loginCanonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String loginKey = Texts.withValue("androidx.lifecycle.ViewModelProvider.DefaultKey:",
                loginCanonicalName);
        ViewModel loginModel = new ViewModelProvider(loginViewModelStore, loginFactory).get(loginKey, LoginViewModel.class);
        loginViewModel = (LoginViewModel) loginModel;

        // Starts in the loading state: progress shown, and the content, root and header layouts
        // hidden. Nothing in this method shows them again.
        isLoading = false;
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.rootLayout.setVisibility(View.GONE);
        binding.headerLayout.setVisibility(View.GONE);
        movieUri = getIntent().getData();
        // For a URI ending in "/550", details are loaded with "550" and cast and related titles
        // with 550. A segment that is not a number makes Integer.parseInt throw
        // NumberFormatException.
        if (movieUri != null) {
            this.movieViewModel.loadMovieDetails(movieUri.getLastPathSegment());
            this.movieViewModel.loadCast(Integer.parseInt(movieUri.getLastPathSegment()));
            this.movieViewModel.loadRelated(Integer.parseInt(movieUri.getLastPathSegment()));
            fromDeepLink = true;
        } else if (media.getId() != null) {
            this.movieViewModel.loadMovieDetails(media.getId());
            this.movieViewModel.loadCast(Integer.parseInt(media.getId()));
            this.movieViewModel.loadRelated(Integer.parseInt(media.getId()));
        }
        this.movieViewModel.movieDetail.observe(this, new MovieObserver(this, 5));
        // The Google rewarded ad is preloaded only when its unit id is configured.
        if (appSettings.getSettings().getAdUnitIdRewarded() != null) {
            loadRewardedAd();
        }
        // The favourite button stays visible only when the setting is exactly 1.
        if (appSettings.getSettings().getFavoriteEnabled() != 1) {
            binding.favoriteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu, menu);
        // The media route button is wired before updateCastOverlay runs, because the overlay is
        // offered only for a visible route item.
        mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        queueMenuItem = menu.findItem(R.id.action_show_queue);
        updateCastOverlay();
        return true;
    }

    /**
     * Each ad object is destroyed and its field cleared, so nothing is released twice if onDestroy
     * runs again.
     */
    @Override
    public void onDestroy() {
        RewardedVideo rewardedVideo = appnextVideo;
        if (rewardedVideo != null) {
            rewardedVideo.destroy();
            appnextVideo = null;
        }
        MaxAdView adView = maxAdView;
        if (adView != null) {
            adView.destroy();
            maxAdView = null;
        }
        NativeAd ad = nativeAd;
        if (ad != null) {
            ad.destroy();
            nativeAd = null;
        }
        MaxAd adMax = maxAd;
        if (adMax != null) {
            // nativeAdLoader is used only when a native MaxAd is held.
            nativeAdLoader.destroy(adMax);
            maxAd = null;
        }
        // Emptying the container detaches whatever banner views were added to it.
        binding.adViewContainer.removeAllViews();
        binding.adViewContainer.removeAllViewsInLayout();
        VungleBanner vungleAd = vungleBanner;
        if (vungleAd != null) {
            vungleAd.destroyAd();
            vungleBanner = null;
        }
        // The StartApp and AppLovin rewarded references are only dropped here; no destroy call is
        // made on them.
        if (startAppAd != null) {
            startAppAd = null;
        }
        if (applovinRewardedAd != null) {
            applovinRewardedAd = null;
        }
        // Appodeal ads of all three types started in onCreate are destroyed here.
        Appodeal.destroy(Appodeal.BANNER);
        Appodeal.destroy(Appodeal.INTERSTITIAL);
        Appodeal.destroy(Appodeal.REWARDED_VIDEO);
        com.bumptech.glide.Glide.get(this).clearMemory();
        // binding is cleared before super.onDestroy, so nothing may touch views after this point.
        binding = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returns true for every item, known or not, so the superclass never handles menu
        // selections.
        if (menuItem.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, CastPreference.class));
        } else if (menuItem.getItemId() == R.id.action_show_queue) {
            startActivity(new Intent(this, QueueListViewActivity.class));
        }
        return true;
    }

    @Override
    public void onPause() {
        // Undoes the registrations made in onResume, so Cast callbacks stop while the screen is
        // not in front.
        if (CastAvailability.isAvailable(this)) {
            castContext.removeCastStateListener(castStateListener);
            castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        }
        super.onPause();
        IronSource.onPause(this);
    }

    /**
     * Called again whenever CastSessionListener invalidates the menu. Both items are shown only
     * while a session is connected.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_show_queue).setVisible(castSession != null && castSession.isConnected());
        menu.findItem(R.id.action_settings).setVisible(castSession != null && castSession.isConnected());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        // The secure-window flag comes from the settings each time the screen resumes.
        ImageLoader.setSecureFlag(appSettings.getSettings().getSecureFlag(), this);
        if (CastAvailability.isAvailable(this)) {
            castContext.addCastStateListener(castStateListener);
            castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
            // Takes over a session already running, for example one started from another screen,
            // when none has been reported to this listener.
            if (castSession == null) {
                castSession = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
            }
        }
        if (queueMenuItem != null) {
            queueMenuItem.setVisible(castSession != null && castSession.isConnected());
        }
        if (appSettings.getSettings().getVpnCheck() == 1 && vpnDetected) {
            binding.backButton.performClick();
            ImageLoader.toast(getApplicationContext(), getString(R.string.vpn_message));
        }
        // A sniffer check is not tied to any setting, unlike the VPN and root checks around it.
        if (snifferApp != null) {
            ImageLoader.toast(getApplicationContext(), getString(R.string.sniffer_message));
            finishAffinity();
        }
        // finishAffinity does not return, so loadMovie below still runs in the same call.
        if (appSettings.getSettings().getRootDetection() == 1 && rootApp != null) {
            ImageLoader.toast(getApplicationContext(), getString(R.string.root_warning));
            finishAffinity();
        }
        // The resume position is reloaded on every resume, so coming back from the player shows
        // the latest progress.
        if (movieUri != null) {
            loadMovie(movieUri.getLastPathSegment());
        } else {
            loadMovie(media.getId());
        }
        super.onResume();
        IronSource.onResume(this);
    }

    /**
     * Removes any overlay already shown, then posts OverlayRunnable to the main looper with no
     * delay, so it runs after the menu setup currently in progress finishes.
     */
    public final void updateCastOverlay() {
        if (introOverlay != null) {
            introOverlay.remove();
        }
        if (mediaRouteMenuItem != null && mediaRouteMenuItem.isVisible()) {
            new Handler(Looper.getMainLooper()).postDelayed(new OverlayRunnable(this, 1), 0L);
        }
    }

    /**
     * Bottom-anchored, full-size dialog listing the movie's links in a 3-column grid. The
     * separateDownload setting chooses the source: 1 uses media.getDownloads(), anything else uses
     * media.getVideos(). Because it is not cancelable, back presses and outside touches do not
     * dismiss it.
     */
    public final void showDownloadsDialog(Media media) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_downloads_list);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = ViewUtils.setBackgroundColor(0, dialog.getWindow());
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        RecyclerView movieLists = dialog.findViewById(R.id.rv_movies_genres);
        TextView movieTitle = dialog.findViewById(R.id.movietitle);
        // The History entry is built here so the download adapter and later steps work with the
        // movie currently shown.
        this.history = new History(media.getId(), media.getId(), media.getPoster(), media.getTitle(),
                media.getBackdrop(), null);
        DownloadAdapter adapter = new DownloadAdapter();
        movieTitle.setText(media.getTitle());
        if (appSettings.getSettings().getSeparateDownload() == 1) {
            List<MediaLink> links = media.getDownloads();
            // The adapter's fields are assigned directly before notifyDataSetChanged, so it binds
            // with its items, context, media, repository and settings all set.
            adapter.items = links;
            adapter.download = download;
            adapter.context = this;
            adapter.media = media;
            adapter.downloadHelper = downloadRepository;
            adapter.presenter = appSettings;
            adapter.notifyDataSetChanged();
        } else {
            List<MediaLink> links = media.getVideos();
            adapter.items = links;
            adapter.download = download;
            adapter.context = this;
            adapter.media = media;
            adapter.downloadHelper = downloadRepository;
            adapter.presenter = appSettings;
            adapter.notifyDataSetChanged();
        }
        movieLists.setLayoutManager(new GridLayoutManager(this, 3));
        movieLists.addItemDecoration(new SpacingItemDecoration(3, ImageLoader.dpToPx(this, 0), true));
        movieLists.setAdapter(adapter);
        dialog.show();
        // Layout parameters are applied after show(), when the dialog's window exists with its
        // final decor.
        dialog.getWindow().setAttributes(lp);
        DialogUtils.setupCloseButton(dialog, 10, dialog.findViewById(R.id.bt_close), lp);
    }

    /**
     * Loads the resume position for the movie with this id. With useLocalDownloads set to 1 it
     * observes a local download record; otherwise it fetches the resume point from the server for
     * the logged-in user's token.
     */
    @SuppressLint("SetTextI18n")
    public final void loadMovie(String id) {
        // A linked screen has no movie until it loads; its resume point is loaded then (MovieObserver),
        // as the resume bar shows the movie's title.
        if (media == null) {
            return;
        }
        binding.resumeProgress.setVisibility(View.VISIBLE);
        if (appSettings.getSettings().getUseLocalDownloads() == 1) {
            // The id must be numeric here, because Integer.parseInt converts it for the local
            // lookup.
            downloadRepository.getDownloadById(Integer.parseInt(id)).observe(this, new DownloadObserver(this, 4));
        } else {
            binding.resumeProgress.setVisibility(View.VISIBLE);
            MovieDetailViewModel movieDetailViewModel = movieViewModel;
            CompositeDisposable disposables = movieDetailViewModel.compositeDisposable;
            ContentRepository repository = movieDetailViewModel.repository;
            String token = movieDetailViewModel.authManager.getUserData().token;
            // The request runs on the IO scheduler and is then wrapped by
            // Observables.cachedOnMainThread.
            Observable result = Observables.cachedOnMainThread(repository.apiService.getResumeById(id, token).subscribeOn(Schedulers.io()));
            MutableLiveData<Resume> resumeLiveData = movieDetailViewModel.resumeLiveData;
            // The subscription is kept in the view model's CompositeDisposable. On success
            // ResumePostConsumer posts the Resume into resumeLiveData; errors go to
            // DispatchingListener.
            disposables.add(result.subscribe(new ResumePostConsumer(resumeLiveData, 1),
                    new DispatchingListener(movieDetailViewModel, 9)));
            // onResume calls this method each time, so old observers are removed first; otherwise
            // one more ScreenObserver would be added on every resume.
            movieViewModel.resumeLiveData.removeObservers(this);
            movieViewModel.resumeLiveData.observe(this, new ScreenObserver(this, 4));
        }
    }

    /**
     * The free play path: a free user sees the AppLovin interstitial loaded in onCreate first, and the movie plays once
     * it is hidden (or when it fails to show); with no loaded interstitial the movie plays at once.
     */
    public final void playMediaAfterInterstitial(Media stream) {
        // The ad is skipped, and the movie plays at once, when no interstitial exists, when it is
        // not loaded, or when the session status is 1.
        if (interstitialAd == null || !interstitialAd.isReady() || userSession.get().getStatus() == 1) {
            playMedia(stream);
            return;
        }
        // The listener is replaced on each call, so only the stream of the latest request is
        // played when the ad closes.
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                playMedia(stream);
                // A new interstitial is loaded after one is closed so the next play has one ready.
                interstitialAd.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                playMedia(stream);
            }
        });
        interstitialAd.showAd();
    }

    /**
     * Decides how to play a movie. With qualitySelection set to 1 it lists the server of every
     * video and lets EpisodeSelectListener act on the choice. Otherwise only the first video is
     * used, so the list must hold at least one entry.
     */
    public void playMedia(Media stream) {
        if (appSettings.getSettings().getQualitySelection() == 1) {
            String[] qualities = new String[stream.getVideos().size()];
            for (int i = 0; i < stream.getVideos().size(); i++) {
                qualities[i] = stream.getVideos().get(i).getServer();
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(this,
                    R.style.MyAlertDialogTheme);
            dialog.setTitle(getString(R.string.select_qualities));
            dialog.setCancelable(true);
            EpisodeSelectListener streamsDialogClickListener = new EpisodeSelectListener(this, stream);
            dialog.setItems(qualities, streamsDialogClickListener);
            dialog.show();
        } else {
            // A non-empty referer or user agent is copied into the static Constants fields, where
            // it stays for later playbacks until another video overwrites it.
            if (stream.getVideos().get(0).getReferer() != null && !stream.getVideos().get(0).getReferer().isEmpty()) {
                Constants.referer = stream.getVideos().get(0).getReferer();
            }
            if (stream.getVideos().get(0).getUserAgent() != null
                    && !stream.getVideos().get(0).getUserAgent().isEmpty()) {
                Constants.userAgent = stream.getVideos().get(0).getUserAgent();
            }
            // Embedded links (embed == 1) open in EmbedActivity under the "link" extra, which
            // bypasses resolving, casting and history.
            if (stream.getVideos().get(0).getEmbed() == 1) {
                String lnk = stream.getVideos().get(0).getLink();
                Intent externalPlayer = new Intent(this, EmbedActivity.class);
                externalPlayer.putExtra("link", lnk);
                startActivity(externalPlayer);
            } else {
                // Links flagged for resolving go through LinkResolver, and StreamLinksCallback
                // continues from there with pos 0.
                if (stream.getVideos().get(0).getNeedsResolving() == 1) {
                    resolveStreamLinks(stream, 0, stream.getVideos().get(0));
                } else {
                    // A connected Cast session takes priority over local players.
                    if (castSession != null && castSession.isConnected()) {
                        String link = stream.getVideos().get(0).getLink();
                        ImageLoader.startCasting(this, stream, genreName, link, binding.rootLayout);
                    } else {
                        // playerChoice 1 lets the user pick a player; any other value starts the
                        // built-in player and records history.
                        if (appSettings.getSettings().getPlayerChoice() == 1) {
                            showStreamDialog(stream, 0, stream.getVideos().get(0).getLink(),
                                    stream.getVideos().get(0));
                        } else {
                            startPlayback(stream, 0, stream.getVideos().get(0).getLink(),
                                    stream.getVideos().get(0));
                        }
                    }
                }
            }
        }
    }

    /**
     * Offers two paths to unlock the stream: a premium link handled by SubscribeClickListener, and
     * a watch-ads choice where RewardedAdClickListener receives the stream and the check flag.
     */
    public final void showSubscribeDialog(Media stream, boolean check) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_subscribe);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = ViewUtils.setBackgroundColor(0, dialog.getWindow());
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        View becomePremium = dialog.findViewById(R.id.text_view_go_pro);
        becomePremium.setOnClickListener(new SubscribeClickListener(this, dialog, 9));
        View watchAds = dialog.findViewById(R.id.view_watch_ads_to_play);
        watchAds.setOnClickListener(new RewardedAdClickListener(this, stream, check, dialog));
        DialogUtils.setupCloseButton(dialog, 6, dialog.findViewById(R.id.bt_close), lp);
    }

    /**
     * Starts the player, then records a History entry. genreName is passed to the player before
     * the loop below updates it, so the player gets the value from an earlier call (null the first
     * time). The loop leaves the name of the last genre in the list.
     */
    public final void startPlayback(Media stream, int pos, String url, MediaLink quality) {
        ImageLoader.startMoviePlayer(this, stream, url, quality.getQuality(), genreName, quality);
        for (Genre genre : stream.getGenres()) {
            genreName = genre.getName();
        }
        this.history = new History(stream.getId(), stream.getId(), stream.getPoster(), stream.getTitle(),
                stream.getBackdrop(), null);
        history.setUserId(userSession.getUserData().getId());
        // The saved link is always the stored link of video pos, even when url is a resolved
        // address.
        history.link = stream.getVideos().get(pos).getLink();
        // Type "0" is the value this screen gives movie history entries.
        history.type = "0";
        history.setMediaId(stream.getId());
        history.releaseDate = stream.getReleaseDate();
        history.setVoteAverage(stream.getVoteAverage());
        history.setOverview(stream.getOverview());
        history.setTrailerUrl(stream.getTrailerUrl());
        history.genre = genreName;
        history.setPremium(stream.getPremium());
        movieViewModel.addHistory(history);
    }

    /**
     * Bottom-anchored, full-size chooser with four players. Each option's listener receives the
     * same url, stream, quality and dialog, so the chosen player can start playback and dismiss
     * the chooser.
     */
    public final void showStreamDialog(Media stream, int pos, String url, MediaLink quality) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_bottom_stream);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = ViewUtils.setBackgroundColor(0, dialog.getWindow());
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        LinearLayout vlcPlayer = dialog.findViewById(R.id.vlc);
        LinearLayout mxPlayer = dialog.findViewById(R.id.mxPlayer);
        LinearLayout easyplexPlayer = dialog.findViewById(R.id.easyplexPlayer);
        LinearLayout webcast = dialog.findViewById(R.id.webCast);
        vlcPlayer.setOnClickListener(new DialogActionClickListener(this, url, stream, quality, dialog, 0));
        mxPlayer.setOnClickListener(new ExternalPlayerListener(this, url, stream, quality, dialog, 1));
        webcast.setOnClickListener(new AdDialogClickListener(this, url, stream, quality, dialog, 0));
        easyplexPlayer.setOnClickListener(new MovieDetailsClickListener(this, stream, pos, url, quality, dialog));
        dialog.show();
        dialog.getWindow().setAttributes(lp);
        DialogUtils.setupCloseButton(dialog, 7, dialog.findViewById(R.id.bt_close), lp);
    }

    /**
     * Resolves one video's link into playable qualities. The resolver receives the original link
     * of quality, and its results come back through a StreamLinksCallback that holds stream, pos
     * and quality.
     */
    public final void resolveStreamLinks(Media stream, int pos, MediaLink quality) {
        LinkResolver resolver = new LinkResolver(this);
        if (appSettings.getSettings().getResolverToken() != null && !StringUtils.isListEmpty(appSettings)) {
            // LinkResolver.apiKey and LinkResolver.userAgent are static, so every resolver shares
            // them. The token is only overwritten when the setting holds one; otherwise the
            // previous value stays.
            LinkResolver.apiKey = appSettings.getSettings().getResolverToken();
        }
        // The static user agent is set to the base URL on every call, so every resolver uses it
        // afterwards.
        LinkResolver.userAgent = Constants.baseUrl;
        // The listener is attached before resolve starts, so no result can arrive without a
        // receiver.
        resolver.listener = new StreamLinksCallback(stream, pos, quality);
        resolver.resolve(quality.getLink());
    }

    /**
     * Receives the qualities the resolver found for one video of the movie: asks for a choice, or
     * casts or plays the first one.
     */
    public class StreamLinksCallback implements LinkResolver.QualitySelectionListener {
        /**
         * Explicit handle on the enclosing activity for code that receives this callback.
         */
        public final MovieDetailsActivity outer = MovieDetailsActivity.this;
        public final Media stream;
        public final int pos;
        public final MediaLink quality;

        public StreamLinksCallback(Media stream, int pos, MediaLink quality) {
            this.stream = stream;
            this.pos = pos;
            this.quality = quality;
        }

        @Override
        public void onQualitiesResolved(ArrayList<QualityOption> streams, boolean selectQuality) {
            if (selectQuality) {
                if (streams != null && !streams.isEmpty()) {
                    CharSequence[] qualities = new CharSequence[streams.size()];
                    for (int i = 0; i < streams.size(); i++) {
                        qualities[i] = streams.get(i).label;
                    }
                    AlertDialog.Builder dialog = new AlertDialog.Builder(
                            MovieDetailsActivity.this, R.style.MyAlertDialogTheme);
                    dialog.setTitle(getString(R.string.select_qualities));
                    dialog.setCancelable(true);
                    // "this" is the StreamLinksCallback, not the activity, so that is the object
                    // DialogOptionClickListener receives.
                    DialogOptionClickListener qualityDialogClickListener = new DialogOptionClickListener(this,
                            stream, streams, pos, quality);
                    dialog.setItems(qualities, qualityDialogClickListener);
                    dialog.show();
                } else {
                    ImageLoader.toast(getApplicationContext(), "NULL");
                }
            } else {
                if (castSession != null && castSession.isConnected()) {
                    String link = streams.get(0).url;
                    ImageLoader.startCasting(MovieDetailsActivity.this, stream, genreName, link,
                            binding.rootLayout);
                } else {
                    if (appSettings.getSettings().getPlayerChoice() == 1) {
                        // In the player dialog path the quality passed on is video pos of the
                        // stream. When playMedia starts the resolving, pos is 0 and quality is
                        // that same video, so both paths pass the same link.
                        showStreamDialog(stream, pos, streams.get(0).url, stream.getVideos().get(pos));
                    } else {
                        startPlayback(stream, pos, streams.get(0).url, quality);
                    }
                }
            }
        }

        @Override
        public void onError() {
            ImageLoader.toast(getApplicationContext(), "Error");
        }
    }

    /**
     * Keeps castSession in step with the Cast framework and refreshes the menu, whose items depend
     * on the session, on every change that sets or clears it.
     */
    public class CastSessionListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionEnded(@NotNull CastSession session, int error) {
            // Only the session this screen tracks is cleared, so the end of some other session
            // leaves the current one in place.
            if (session == castSession) {
                castSession = null;
            }
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionResumed(@NotNull CastSession session, boolean wasSuspended) {
            // Resumed and newly started sessions both become the current one.
            castSession = session;
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionResumeFailed(@NotNull CastSession session, int error) {
        }

        @Override
        public void onSessionStarted(@NotNull CastSession session, @NotNull String sessionId) {
            castSession = session;
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionStartFailed(@NotNull CastSession session, int error) {
            ImageLoader.toast(getApplicationContext(), getString(R.string.unable_cast));
        }

        @Override
        public void onSessionEnding(@NotNull CastSession session) {
        }

        @Override
        public void onSessionResuming(@NotNull CastSession session, @NotNull String sessionId) {
        }

        @Override
        public void onSessionStarting(@NotNull CastSession session) {
        }

        @Override
        public void onSessionSuspended(@NotNull CastSession session, int reason) {
        }
    }
}
