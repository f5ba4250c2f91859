/*
 * Shows one streaming item's details and decides how to play it. onCreate loads the item through
 * StreamingDetailViewModel, using the intent URI's last path segment or else the parcelled "movie"
 * extra, and sets up ad SDKs unless the ad-policy limit is 1. handlePlay then plays the item,
 * opens a subscribe/watch-ads dialog or shows a premium message; ad completion callbacks end in
 * playMedia. playMedia sends a link to the embed screen, a Cast queue popup, a player-chooser
 * dialog or EasyPlexMainPlayer. castSession is shared state, kept current by CastSessionListener,
 * which onResume registers and onPause removes. onCreate dereferences settings, adPolicy,
 * preferences and viewModelFactory, so they must be assigned before it runs.
 */
package com.dordalia.ui.streaming;

import app.util.Texts;

import app.util.ViewUtils;
import app.util.DialogUtils;
import app.util.BundleUtils;

import adhelpers.AppnextAdClickedCallback;
import adhelpers.AppnextAdClosedCallback;
import adhelpers.AppnextAdErrorCallback;
import adhelpers.AppnextAdLoadedCallback;
import adhelpers.AppnextAdOpenedCallback;
import ad.DialogAnimator;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import app.ads.AdRequests;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.base.Appnext;
import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Stream;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EmbedActivity;
import com.dordalia.ui.player.cast.queue.ui.QueueListViewActivity;
import com.dordalia.ui.player.cast.settings.CastPreference;
import com.dordalia.ui.viewmodels.LoginViewModel;
import com.dordalia.ui.viewmodels.StreamingDetailViewModel;
import com.facebook.ads.Ad;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.services.banners.BannerView;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import app.util.ImageLoader;
import app.util.Constants;
import util.MessageHelper;

import theme.ThemeUtils;

import links.MediaLink;
import cast.CastQueueHelper;
import playback.PlaybackRequest;

import app.repository.CastViewHelper;
import app.repository.ContentRepository;

import app.observers.SwitchObserver;
import app.click.ActionDispatcher;
import app.click.DialogActionListener;
import app.ui.listeners.ActionClickListener4;
import app.ui.listeners.ActionClickListener5;
import app.ui.listeners.AdChoiceClickListener;
import app.ui.listeners.MediaClickListener;
import app.ui.listeners.MultiListener;
import app.ui.listeners.PlayerOptionClickListener;
import app.ui.handlers.MultiActionClickListener2;
import app.ui.handlers.WebCastClickListener;
import app.ui.adapters.DownloadAdapter;
import app.ads.callbacks.AdDialogClickListener;
import app.ads.callbacks.RewardAdClickListener;
import dispatch.OverlayRunnable;
import dialogs.QualitySelectionListener;
import rewards.RewardEarnedListener;

import managers.AdConfig2;
import app.manager.AdManager;
import settings.SettingsProvider;

import databinding.ItemStreamDetailBinding;
import timber.log.Timber;

public class StreamingetailsActivity extends AppCompatActivity {

        /**
         * Zero index used for the first link when quality selection is off, and also passed as the
         * zero argument to ViewUtils.setBackgroundColor and to several PlaybackRequest.create
         * slots.
         */
        public static final int DEFAULT_INDEX = 0;

        public boolean subscribed = false;
        public boolean castPending;
        /**
         * Sent as the subtitle of the Cast metadata built in showQueuePopup2; a null value is
         * passed through unchanged.
         */
        public String subtitle;
        public CastContext castContext;

        public MenuItem mediaRouteMenuItem;
        public MenuItem showQueueMenuItem;
        /**
         * Held so showCastIntroOverlay can remove an overlay that is already shown before it posts
         * a new one.
         */
        public IntroductoryOverlay introductoryOverlay;
        /**
         * Null means no known session. onResume fills it from the SessionManager, and
         * CastSessionListener sets or clears it. playMedia checks it to choose the Cast path, and
         * the menu checks it to show the queue and settings items.
         */
        public CastSession castSession;
        public String streamUrl;

        public LoginViewModel loginViewModel;
        public NativeAd nativeAd;
        public CastStateListener castStateListener;
        public StreamingDetailViewModel detailViewModel;
        /**
         * When snifferAppInfo is non-null, onResume always closes the task. When rootAppInfo is
         * non-null, onResume closes the task only if root detection is enabled in settings.
         */
        public ApplicationInfo snifferAppInfo, rootAppInfo;
        public MaxNativeAdLoader maxNativeAdLoader;
        /**
         * Released in onDestroy through maxNativeAdLoader, so the loader must be set whenever this
         * ad is non-null.
         */
        public MaxAd maxAd;

        public ContentRepository analytics;
        public AdManager adManager;
        /**
         * When VPN checking is enabled and this is true, onResume clicks the back button and shows
         * a message.
         */
        public boolean vpnDetected;

        public MaxRewardedAd maxRewardedAd;
        public AdView facebookAdView;
        public StartAppAd startAppAd;
        public MaxInterstitialAd maxInterstitialAd;
        public MaxAdView maxAdView;
        public IronSourceBannerLayout ironSourceBanner;
        public BannerView unityBanner;
        public com.chartboost.sdk.ads.Banner chartboostBanner;


        public boolean adsReady;

        public Media movie;

        public SharedPreferences preferences;
        /**
         * Together with prefDefaultValue this forms the licence check in onCreate.
         * SharedPreferences.getString returns the default when the key is absent, so a missing
         * entry counts as unverified.
         */
        public String prefKey;
        public String prefDefaultValue;
        public boolean isVerified;
        public boolean isAdEnabled;
        public boolean isLoaded;
        public String genreName;

        public ItemStreamDetailBinding binding;
        public Stream stream;


        public ViewModelProvider.Factory viewModelFactory;


        public String referrer;
        public CastViewHelper adsManager;
        public SettingsProvider settings;
        /**
         * Null means no Google rewarded ad is ready. loadRewardedAd only loads while it is null,
         * and the show callbacks reset it after the ad is dismissed or fails.
         */
        public RewardedAd rewardedAd;

        /**
         * Built with a null argument, which the constructor ignores. onResume registers it for
         * CastSession events and onPause removes it, so session updates arrive only while the
         * activity is resumed.
         */
        public final SessionManagerListener<CastSession> sessionListener = new CastSessionListener(null);
        /**
         * Read only through DialogUtils.getItemLimit. A result of 1 skips ad SDK setup and lets
         * premium titles play. A result of 0, with watch-ads-to-unlock on, sends non-premium
         * titles to the subscribe dialog.
         */
        public AdConfig2 adPolicy;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // The theme is applied before super.onCreate and before the layout is inflated, so the
            // inflated views pick it up.
            ThemeUtils.apply(this);
            super.onCreate(savedInstanceState);
            // The locale from settings is applied before setContentView on the next line.
            ImageLoader.applyLocale(settings.getSettings().getLanguage(), this);
            // The binding is kept in a field because later methods reach the play button, ad
            // container and back button through it. onDestroy sets it to null, so nothing may use
            // it after that.
            binding = (ItemStreamDetailBinding) DataBindingUtil.setContentView(this, R.layout.item_stream_detail);
            // the screen's bar holds its menu (the cast button, queue and cast settings)
            ImageLoader.setupToolbar(this, binding.toolbar, null);

            // Every ad SDK in this block starts only when the policy limit is anything other than
            // 1.
            if (DialogUtils.getItemLimit(adPolicy) != 1) {
                // initialize Appnext SDK
                Appnext.init(this);

                //Initialize Appodeal API
                Appodeal.initialize(this, settings.getSettings().getAppodealAppKey(), 128 | 7);

                IronSource.init(this, this.settings.getSettings().getIronsourceAppKey(), IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER);


                //initialize Interstitial
                if (settings.getSettings().getApplovinInterstitialUnitId() != null && !BundleUtils.isCollectionEmpty(settings)) {
                    maxInterstitialAd = new MaxInterstitialAd(settings.getSettings().getApplovinInterstitialUnitId(), this);
                    maxInterstitialAd.loadAd();
                }
                // initialize max applovin rewarded Ad
                if (getString(R.string.applovin).equals(settings.getSettings().getDefaultRewardedNetwork())) {
                    maxRewardedAd = MaxRewardedAd.getInstance(settings.getSettings().getApplovinRewardUnitId(), this);
                    maxRewardedAd.loadAd();
                }

            }

            // The listener is created here but only registered in onResume.
            castStateListener = new MultiListener(this, 6);
            castContext = CastContext.getSharedInstance(this);

            // A URI takes precedence over the "movie" extra. For a URI ending in /stream/42, the
            // item id passed to loadStreamDetails is "42".
            Uri intent_data = getIntent().getData();

            movie = getIntent().getParcelableExtra("movie");


            // Obtain the view models from the activity's view model store, creating them when missing
            ViewModelProvider.Factory factory = viewModelFactory;
            ViewModelStore viewModelStore = getViewModelStore();
            String canonicalName = StreamingDetailViewModel.class.getCanonicalName();
            // Class.getCanonicalName returns null for local and anonymous classes, which cannot be
            // keyed this way.
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            String key = Texts.withValue("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
            ViewModel viewModel = new ViewModelProvider(viewModelStore, factory).get(key, StreamingDetailViewModel.class);
            detailViewModel = (StreamingDetailViewModel) viewModel;

            ViewModelProvider.Factory loginFactory = viewModelFactory;
            ViewModelStore loginViewModelStore = getViewModelStore();
            String loginCanonicalName = LoginViewModel.class.getCanonicalName();
            if (loginCanonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            String loginKey = Texts.withValue("androidx.lifecycle.ViewModelProvider.DefaultKey:", loginCanonicalName);
            ViewModel loginModel = new ViewModelProvider(loginViewModelStore, loginFactory).get(loginKey, LoginViewModel.class);
            loginViewModel = (LoginViewModel) loginModel;

            // When there is neither a URI nor a movie id, no detail load is started.
            if (intent_data != null) {
                detailViewModel.loadStreamDetails(intent_data.getLastPathSegment());
            } else if (movie.getId() != null) {
                detailViewModel.loadStreamDetails(movie.getId());
            }

            castPending = false;

            // The screen starts in its loading state: progress is visible while the content and
            // play button stay hidden.
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
            binding.playButton.setVisibility(View.GONE);

            // The stored licence flag still holding its default means the app is not verified;
            // the stream detail observer then closes the app.
            isVerified = !preferences.getString(prefKey, prefDefaultValue).equals(prefDefaultValue);
            // The observer is registered after isVerified is computed, because the stream-detail
            // handling relies on that flag.
            detailViewModel.streamDetail.observe(this, new SwitchObserver(this, 9));

            new DownloadAdapter();

            // The Google rewarded ad is preloaded whenever its unit id is set, regardless of the
            // ad-policy check above.
            if (settings.getSettings().getAdUnitIdRewarded() != null) {
                //initialize Rewarded ad
                loadRewardedAd();
            }

            // startAppAd exists only when a StartApp id is configured, and
            // showStartAppRewardedVideo dereferences it, so that path needs the id.
            if (settings.getSettings().getStartappId() != null) {
                startAppAd = new StartAppAd(this);
            }

            ImageLoader.setupSystemBars(this, true, 0);
            Window window = getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect,
            // which here makes the status bar transparent.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }


        /**
         * Google Rewarded Video Ad
         */

        public final void loadRewardedAd() {
            // The null guard prevents a second load from starting while an ad is already held. The
            // result arrives asynchronously, so showRewardedAd may still find the field null.
            if (rewardedAd == null) {
                AdRequest adRequest = AdRequests.newDefault();

                RewardedAd.load(this, settings.getSettings().getAdUnitIdRewarded(), adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd prRewardedAd) {
                        rewardedAd = prRewardedAd;

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On a failed load the field stays null, so the next loadRewardedAd call
                        // tries again.
                        rewardedAd = null;

                    }
                });

            }
        }

        /**
         * Both link modes run the same decision chain; only the emptiness check differs. Traces:
         * premium 1 with limit 1 refreshes and plays. Premium 0, watch-ads 1, limit 0 opens the
         * subscribe dialog. Premium 0 with watch-ads 0 plays. Premium 0 with limit 1 plays.
         * Premium 1 with limit 0, or premium 0 with watch-ads 1 and limit 2, falls through to the
         * premium message.
         */
        public final void handlePlay(Media movie) {
            // When multi-links is 1, the item's list from getLinks is checked; otherwise its
            // single getLink string is checked.
            if (settings.getSettings().getMultiLinks() == 1) {
                if (movie.getLinks() != null && !movie.getLinks().isEmpty()) {

                    if (movie.getPremium() == 1 && DialogUtils.getItemLimit(adPolicy) == 1) {
                        adManager.refresh();
                        playMedia(movie);
                    } else if (settings.getSettings().getWatchAdsToUnlock() == 1 && movie.getPremium() != 1 && DialogUtils.getItemLimit(adPolicy) == 0) {
                        showSubscribeDialog(movie);
                    } else if (settings.getSettings().getWatchAdsToUnlock() == 0 && movie.getPremium() == 0) {
                        playMedia(movie);
                    } else if (DialogUtils.getItemLimit(adPolicy) == 1 && movie.getPremium() == 0) {
                        playMedia(movie);
                    } else {
                        MessageHelper.showPremiumMessage(this);
                    }

                } else {
                    // A null or empty links list shows the no-streams message instead of reaching
                    // any playback path.
                    MessageHelper.showNoStreamsMessage(this);
                }
            } else {

                if (movie.getLink() != null && !movie.getLink().isEmpty()) {
                    if (movie.getPremium() == 1 && DialogUtils.getItemLimit(adPolicy) == 1) {
                        adManager.refresh();
                        playMedia(movie);
                    } else if (settings.getSettings().getWatchAdsToUnlock() == 1 && movie.getPremium() != 1 && DialogUtils.getItemLimit(adPolicy) == 0) {
                        showSubscribeDialog(movie);
                    } else if (settings.getSettings().getWatchAdsToUnlock() == 0 && movie.getPremium() == 0) {
                        playMedia(movie);
                    } else if (DialogUtils.getItemLimit(adPolicy) == 1 && movie.getPremium() == 0) {
                        playMedia(movie);
                    } else {
                        MessageHelper.showPremiumMessage(this);
                    }
                } else {
                    MessageHelper.showNoStreamsMessage(this);
                }

            }
        }


        public final void showRewardedAd(Media movie) {

            // The content callback is installed before show so that dismissal and failure are both
            // observed for this ad.
            if (rewardedAd != null) {
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // After dismissal the used ad is dropped and a fresh one is requested, so
                        // a later call can find one ready.
                        rewardedAd = null;
                        loadRewardedAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // A failed show only clears the field; no new load is started here.
                        rewardedAd = null;
                    }
                });

                // The reward listener receives this activity and the movie, so what happens after
                // the reward is decided there.
                rewardedAd.show(this, new RewardEarnedListener(this, movie, 2));
            } else {
                // This message appears whenever the asynchronous load has not finished or has
                // failed.
                Toast.makeText(this, "The rewarded ad wasn't ready yet", Toast.LENGTH_SHORT).show();
            }
        }


        /**
         * A new Appnext RewardedVideo is created on each call for the configured placement. The
         * close callback receives the activity and the movie; the error callback receives only the
         * activity.
         */
        public final void showAppnextRewardedVideo(Media movie) {


            RewardedVideo rewardedVideo = new RewardedVideo(this, settings.getSettings().getAppNextPlacementId());
            rewardedVideo.loadAd();

            rewardedVideo.showAd();

            rewardedVideo.setOnAdLoadedCallback(AppnextAdLoadedCallback.INSTANCE);

            rewardedVideo.setOnAdOpenedCallback(AppnextAdOpenedCallback.INSTANCE);

            rewardedVideo.setOnAdClickedCallback(AppnextAdClickedCallback.INSTANCE);

            rewardedVideo.setOnAdClosedCallback(new AppnextAdClosedCallback(this, movie));

            rewardedVideo.setOnAdErrorCallback(new AppnextAdErrorCallback(this));

            rewardedVideo.setOnVideoEndedCallback(() -> { });

        }


        /** A free title for a free user while ads are on: the interstitial shows, then the title plays. */
        public final void startStreamWithAd(Media movie) {
            showInterstitialAd(movie);
        }

        /**
         * A new Facebook interstitial is created on each call. It is shown from onAdLoaded as soon
         * as it loads, and playback starts only in onInterstitialDismissed.
         */
        public final void showInterstitialAd(Media movie) {

            InterstitialAd interstitialAd = new InterstitialAd(this, settings.getSettings().getFacebookInterstitialId());

            final InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

                @Override
                public void onInterstitialDisplayed(Ad prAd) {
                    // Interstitial ad displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad prAd) {
                    // Closing the interstitial is what starts the title, through the normal
                    // playMedia routing.
                    playMedia(movie);
                }

                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad prAd) {

                    // Interstitial ad is loaded and ready to be displayed
                    // Show the ad
                    interstitialAd.show();

                }

                @Override
                public void onAdClicked(Ad prAd) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad prAd) {
                    // Ad impression logged callback
                }
            };

            // The listener is attached through the load config, so every callback above belongs to
            // this single load.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        }


        /**
         * The video listener is set before loading so the completion handler is in place when the
         * ad plays. The ad is then shown immediately in onReceiveAd.
         */
        public final void showStartAppRewardedVideo(Media movie) {

            startAppAd.setVideoListener(() -> {
                playMedia(movie);
            });

            startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
                @Override
                public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                    startAppAd.showAd();
                }

                @Override
                public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {

                }
            });
        }


        @SuppressLint("StaticFieldLeak")
        public final void playMedia(Media movie) {


            // Multi-link mode either offers a quality list or uses the first link. Single-link
            // mode uses the item's own link and embed flag.
            if (settings.getSettings().getMultiLinks() == 1) {
                if (movie.getLinks() != null && !movie.getLinks().isEmpty()) {
                    if (settings.getSettings().getEnableQualitySelection() == 1) {

                        // For links named "Server 1" with quality "720p", the entry is "Server 1 -
                        // 720p". The array order matches the getLinks order, so a chosen position
                        // refers to the same link.
                        String[] items = new String[movie.getLinks().size()];

                        for (int index = 0; index < movie.getLinks().size(); index++) {
                            items[index] = movie.getLinks().get(index).getName() + " - " + movie.getLinks().get(index).getQuality();
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogTheme);
                        builder.setTitle(getString(R.string.select_qualities));
                        // Cancelable, so dismissing the list starts no playback.
                        builder.setCancelable(true);

                        QualitySelectionListener onClickListener = new QualitySelectionListener(this, movie, 1);
builder.setItems(items, onClickListener);

                        builder.show();
                    } else {
                        // The first link's non-empty header and user agent are stored in the
                        // static Constants fields before any playback path runs. Index 0 and
                        // DEFAULT_INDEX are the same value here.
                        if (movie.getLinks().get(DEFAULT_INDEX).getHeader() != null && !movie.getLinks().get(0).getHeader().isEmpty()) {
                            Constants.header = movie.getLinks().get(DEFAULT_INDEX).getHeader();
                        }
                        if (movie.getLinks().get(0).getUserAgent() != null && !movie.getLinks().get(DEFAULT_INDEX).getUserAgent().isEmpty()) {
                            Constants.userAgent = movie.getLinks().get(0).getUserAgent();
                        }
                        // The embed check comes before the Cast check, so an embed link opens
                        // EmbedActivity even while a Cast session is connected.
                        if (movie.getLinks().get(0).getEmbed() == 1) {
                            openEmbed(movie.getLinks().get(DEFAULT_INDEX).getLink());
                        } else if (castSession != null && castSession.isConnected()) {
                            showQueuePopup2(movie, movie.getLinks().get(DEFAULT_INDEX).getLink());
                        } else {
                            if (settings.getSettings().getEnablePlayerChooser() == 1) {
                                showPlayerChooser(movie, movie.getLinks().get(DEFAULT_INDEX).getLink(), movie.getLinks().get(DEFAULT_INDEX));
                            } else {
                                // With the chooser disabled, the first link goes straight to the
                                // player, along with its header, user agent and extra values.
                                launchPlayerWithSettings(movie, movie.getLinks().get(DEFAULT_INDEX).getLink(), movie.getLinks().get(DEFAULT_INDEX));
                            }
                        }
                    }
                } else {
                    MessageHelper.showNoStreamsMessage(this);
                }

            } else {

                if (movie.getLink() != null && !movie.getLink().isEmpty()) {
                    if (movie.getEmbed() == 1) {
                        openEmbed(movie.getLink());
                    } else if (castSession != null && castSession.isConnected()) {
                        showQueuePopup2(movie, movie.getLink());
                    } else {
                        if (settings.getSettings().getEnablePlayerChooser() == 1) {
                            // This local variable hides the streamUrl field; only the item's link
                            // is used here.
                            String streamUrl = movie.getLink();

                            // This is the same bottom dialog as showPlayerChooser, but built
                            // without a MediaLink and using different click listener classes.
                            Dialog dialog = new Dialog(StreamingetailsActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_bottom_stream);
                            // The dialog is not cancelable, so back and outside taps do not close
                            // it; closing goes through the bt_close button that is wired at the
                            // end.
                            dialog.setCancelable(false);

                            Window window = dialog.getWindow();

                            // The parameters come from ViewUtils and are then overwritten with the
                            // window's current attributes, bottom gravity and full width and
                            // height.
                            WindowManager.LayoutParams wlp = ViewUtils.setBackgroundColor(DEFAULT_INDEX, window);

                            wlp.copyFrom(dialog.getWindow().getAttributes());
                            wlp.gravity = Gravity.BOTTOM;
                            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
                            LinearLayout vlc = dialog.findViewById(R.id.vlc);
                            LinearLayout mxplayer = dialog.findViewById(R.id.mxPlayer);


                            LinearLayout easyPlex = dialog.findViewById(R.id.easyplexPlayer);
                            LinearLayout webCast = dialog.findViewById(R.id.webCast);

                            vlc.setOnClickListener(new RewardAdClickListener(this, streamUrl, dialog, 5));

                            mxplayer.setOnClickListener(new ActionClickListener4(this, streamUrl, dialog, 4));
                            webCast.setOnClickListener(new WebCastClickListener(this, streamUrl, dialog, 2));


                            easyPlex.setOnClickListener(new PlayerOptionClickListener(this, movie, streamUrl, movie.getResume(), dialog));
                            dialog.show();
                            // The adjusted parameters are set on the window after show.
                            dialog.getWindow().setAttributes(wlp);

                            DialogUtils.setupCloseButton(dialog, 14,
                                    dialog.findViewById(R.id.bt_close), wlp);

                        } else {
                            // With the chooser disabled, the single link launches the player from
                            // the item's stored resume position.
                            launchPlayer(movie, movie.getLink(), movie.getResume());
                        }
                    }
                } else {
                    MessageHelper.showNoStreamsMessage(this);
                }


            }

        }

        /**
         * Offers a go-pro button and a watch-ads button, and only the watch-ads handler receives
         * the movie. The dialog is not cancelable, and this method never calls dialog.show itself;
         * the DialogAnimator call receives the dialog, the close button and the layout parameters.
         */
        public final void showSubscribeDialog(Media movie) {

            Dialog dialog = new Dialog(StreamingetailsActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_subscribe);
            dialog.setCancelable(false);

            Window window = dialog.getWindow();

            WindowManager.LayoutParams wlp = ViewUtils.setBackgroundColor(DEFAULT_INDEX, window);

            wlp.copyFrom(dialog.getWindow().getAttributes());
            // As with the player chooser, the dialog is pinned to the bottom at full width and
            // height.
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;

            View btnSubscribe = dialog.findViewById(R.id.text_view_go_pro);
            View btnWatchAds = dialog.findViewById(R.id.view_watch_ads_to_play);
            btnSubscribe.setOnClickListener(new MediaClickListener(this, dialog, 10));
            btnWatchAds.setOnClickListener(new MultiActionClickListener2(this, movie, dialog, 5));


            DialogAnimator.showWithCloseButton(dialog, 9,
                    dialog.findViewById(R.id.bt_close), wlp);
        }

        /**
         * Loads and then immediately plays the same Vungle placement. Only onAdEnd with the
         * completed flag acts, and it calls playMedia whatever the completed and click values are.
         */
        public final void showVungleAd(Media movie) {
            LoadAdCallback loadedCallback = new LoadAdCallback() {

                @Override
                public void onAdLoad(String id) {

                }

                @Override
                public void onError(String id, VungleException exception) {

                }
            };
            // The load callback has empty bodies, so load success and load errors leave no trace
            // here.
            Vungle.loadAd(settings.getSettings().getVunglePlacementId(), loadedCallback);


            final AdConfig adConfig = new AdConfig();

            PlayAdCallback vunglePlayAdCallback = new PlayAdCallback() {
                @Override
                public void onAdStart(String placementId) {

                }

                @Override
                public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
                    // This is the only callback that continues the flow, by routing the title
                    // through playMedia.
                    playMedia(movie);
                }

                @Override
                public void onError(String placementId, VungleException exception) {

                }

                @Override
                public void onAdEnd(String placementId) {

                }

                @Override
                public void onAdClick(String placementId) {

                }

                @Override
                public void onAdRewarded(String placementId) {

                }

                @Override
                public void onAdLeftApplication(String placementId) {

                }

                @Override
                public void creativeId(String creativeId) {

                }

                @Override
                public void onAdViewed(String placementId) {

                }
            };

            Vungle.playAd(settings.getSettings().getVunglePlacementId(), adConfig, vunglePlayAdCallback);

        }


        @Override
        public void onDestroy() {
            // Each ad object that holds resources is destroyed and its field nulled, so later null
            // checks see it as gone.
            if (maxAdView != null) {
                maxAdView.destroy();
                maxAdView = null;
            }

            if (maxAd != null) {
                maxNativeAdLoader.destroy(maxAd);
                maxAd = null;
            }

            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
            // Destroy an old ad to avoid memory leaks.
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }

            // The ad container is emptied while binding is still set, since binding is nulled just
            // below.
            binding.adContainer.removeAllViews();
            binding.adContainer.removeAllViewsInLayout();

            // Destroy the Unity banner.
            if (unityBanner != null) {
                unityBanner.destroy();
                unityBanner = null;
            }

            if (startAppAd != null) {
                // The StartApp and Google rewarded ads are only dropped, not destroyed.
                startAppAd = null;
            }
            if (rewardedAd != null) {
                rewardedAd = null;
            }
            if (facebookAdView != null) {
                facebookAdView.destroy();
                facebookAdView = null;
            }

            Appodeal.destroy(4);
            Appodeal.destroy(3);
            Appodeal.destroy(128);
            // Glide's in-memory cache is cleared as the screen goes away.
            com.bumptech.glide.Glide.get(this).clearMemory();
            // The binding is released after its last use in this method.
            binding = null;
            super.onDestroy();
        }


        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            super.onCreateOptionsMenu(menu);

            // The menu is inflated before the Cast button is bound to its item, because
            // CastButtonFactory needs that item to exist.
            getMenuInflater().inflate(R.menu.menu, menu);

            mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);

            // The queue item is kept in a field so onResume can toggle its visibility; it stays
            // null until the menu has been created.
            showQueueMenuItem = menu.findItem(R.id.action_show_queue);
            // The intro overlay is attempted only here, after mediaRouteMenuItem has been set.
            showCastIntroOverlay();


            return true;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            // The Cast context gets volume keys first, and super is only called when the Cast
            // context does not consume the event.
            return castContext.onDispatchVolumeKeyEventBeforeJellyBean(event) || super.dispatchKeyEvent(event);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();

            if (id == R.id.action_settings) {
                startActivity(new Intent(this, CastPreference.class));
            } else if (id == R.id.action_show_queue) {
                startActivity(new Intent(this, QueueListViewActivity.class));
            }
            // Returns true for every item, including items not handled above.
            return true;
        }

        @Override
        public void onPause() {
            // This undoes both registrations made in onResume, so no Cast callbacks arrive while
            // the activity is paused.
            castContext.removeCastStateListener(castStateListener);
            castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
            super.onPause();


            IronSource.onPause(this);

        }

        @Override
        public boolean onPrepareOptionsMenu(Menu menu) {
            // The queue and settings items are visible only with a connected session. The session
            // listener's invalidateOptionsMenu calls re-run this method.
            MenuItem queueItem = menu.findItem(R.id.action_show_queue);
            queueItem.setVisible((castSession != null && castSession.isConnected()));

            MenuItem settingsItem = menu.findItem(R.id.action_settings);
            settingsItem.setVisible((castSession != null && castSession.isConnected()));

            return super.onPrepareOptionsMenu(menu);
        }

        @Override
        public void onResume() {
            castContext.addCastStateListener(castStateListener);

            // Registration comes before reading the current session, so a session change after
            // this point is still delivered to the listener.
            castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
            if (castSession == null) {
                // A session that was started or resumed before this screen is picked up here,
                // since the listener only reports later changes.
                castSession = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
            }
            // The item is null until onCreateOptionsMenu has run.
            if (showQueueMenuItem != null) {
                showQueueMenuItem.setVisible((castSession != null && castSession.isConnected()));
            }

            if (settings.getSettings().getVpnCheck() == 1 && vpnDetected) {

                // Clicking the back button hands exit handling to that button's own listener.
                binding.backButton.performClick();
                Toast.makeText(this, R.string.vpn_message, Toast.LENGTH_SHORT).show();

            }

            if (snifferAppInfo != null) {
                Toast.makeText(this, R.string.sniffer_message, Toast.LENGTH_SHORT).show();
                // finishAffinity closes this activity and those below it in the same task.
                finishAffinity();
            }

            if (settings.getSettings().getRootDetection() == 1 && rootAppInfo != null) {
                Toast.makeText(this, R.string.root_warning, Toast.LENGTH_SHORT).show();
                finishAffinity();
            }

            // super.onResume runs after the checks.
            super.onResume();

            IronSource.onResume(this);

        }

        /**
         * Keeps castSession in step with the Cast SessionManager and refreshes the menu when it
         * changes. The constructor argument is ignored.
         */
        public class CastSessionListener implements SessionManagerListener {
            public CastSessionListener(DialogAnimator dialogAnimator) {
            }

            @Override
            public void onSessionEnded(Session session, int error) {
                // The field is cleared only if the ending session is the one held, so a different
                // session already stored is kept.
                if (session == castSession) {
                    castSession = null;
                }
                invalidateOptionsMenu();
            }

            @Override
            public void onSessionResumed(Session session, boolean wasSuspended) {
                // A resumed or started session replaces the stored one, whatever was held before.
                castSession = (CastSession) session;
                invalidateOptionsMenu();
            }

            @Override
            public void onSessionResumeFailed(Session session, int error) {
            }

            @Override
            public void onSessionStarted(Session session, String sessionId) {
                castSession = (CastSession) session;
                invalidateOptionsMenu();
            }

            @Override
            public void onSessionStartFailed(Session session, int error) {
                // A failed start only shows a message and leaves castSession unchanged.
                Toast.makeText(StreamingetailsActivity.this, getString(R.string.unable_cast), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSessionStarting(Session session) {
            }

            @Override
            public void onSessionEnding(Session session) {
            }

            @Override
            public void onSessionResuming(Session session, String sessionId) {
            }

            @Override
            public void onSessionSuspended(Session session, int reason) {

            }
        }

        /**
         * Removes any current overlay, then posts a new overlay task to the main looper only while
         * the Cast button is visible. A zero delay still queues the task, so it runs after the
         * current menu setup has finished.
         */
        public final void showCastIntroOverlay() {
            if (introductoryOverlay != null) {
                introductoryOverlay.remove();
            }
            if ((mediaRouteMenuItem != null) && mediaRouteMenuItem.isVisible()) {
                new Handler(Looper.getMainLooper()).postDelayed(new OverlayRunnable(this, 4), 0);
            }
        }

        public final void showQueuePopup2(Media selectedMovie, String url) {

            // The stream is described as a live movie with the item's title and image and the
            // subtitle field. The image URI is parsed from getImage.
            MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
            movieMetadata.putString(MediaMetadata.KEY_TITLE, selectedMovie.getTitle());
            movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, subtitle);
            movieMetadata.addImage(new WebImage(Uri.parse(selectedMovie.getImage())));

            MediaInfo mediaInfo = new MediaInfo.Builder(url).setStreamType(MediaInfo.STREAM_TYPE_LIVE).setMetadata(movieMetadata).build();

            // noinspection ConstantConditions
            CastSession castSession = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
            // Without a connected session or a remote media client, the method logs and returns
            // without showing a popup.
            if (castSession == null || !castSession.isConnected()) {
                Timber.tag("MovieDetailsActivity").d("showQueuePopup(): not connected to a cast device");
                return;
            }

            RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            if (remoteMediaClient == null) {
                Timber.tag("MovieDetailsActivity").d("showQueuePopup(): null RemoteMediaClient");
                return;
            }
            CastQueueHelper queueManager = CastQueueHelper.getInstance(this);

            PopupMenu popup = new PopupMenu(this, binding.playButton);
            // A detached queue or an empty queue (count 0) gets the detached menu; otherwise the
            // add-to-queue menu is used.
            popup.getMenuInflater().inflate(queueManager.detached || queueManager.getCount() == 0 ? R.menu.detached_popup_add_to_queue : R.menu.popup_add_to_queue, popup.getMenu());
            // The web-caster entry is hidden in both menus.
            popup.getMenu().findItem(R.id.action_play_web_caster).setVisible(false);
            // The click handler receives the built MediaInfo and the remote client, so the queue
            // action is taken there.
            popup.setOnMenuItemClickListener(new ActionDispatcher(this, mediaInfo, remoteMediaClient, 5));
            popup.show();
        }

        /**
         * Bottom player-choice dialog for one link. Every option listener receives the URL, the
         * MediaLink and the dialog, and the built-in player option also receives the movie.
         */
        public final void showPlayerChooser(Media movie, String url, MediaLink mediaLink) {

            Dialog dialog = new Dialog(StreamingetailsActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_bottom_stream);
            dialog.setCancelable(false);

            Window window = dialog.getWindow();

            WindowManager.LayoutParams wlp = ViewUtils.setBackgroundColor(DEFAULT_INDEX, window);

            wlp.copyFrom(dialog.getWindow().getAttributes());
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            LinearLayout vlc = dialog.findViewById(R.id.vlc);
            LinearLayout mxplayer = dialog.findViewById(R.id.mxPlayer);


            LinearLayout easyPlex = dialog.findViewById(R.id.easyplexPlayer);
            LinearLayout webCast = dialog.findViewById(R.id.webCast);

            vlc.setOnClickListener(new ActionClickListener5(this, url, mediaLink, dialog));

            mxplayer.setOnClickListener(new DialogActionListener(this, url, mediaLink, dialog, 6));
            webCast.setOnClickListener(new AdChoiceClickListener(this, url, mediaLink, dialog, 4));

            easyPlex.setOnClickListener(new AdDialogClickListener(this, movie, url, mediaLink, dialog));


            dialog.show();
            dialog.getWindow().setAttributes(wlp);

            // The close button is wired after show, together with the same layout parameters
            // applied to the window.
            DialogUtils.setupCloseButton(dialog, 12,
                    dialog.findViewById(R.id.bt_close), wlp);
        }

        /**
         * Starts EasyPlexMainPlayer with a "streaming" PlaybackRequest built from the item's id,
         * name, image, the given URL and the resume position. The request goes under
         * "easyplex_media_key" and the item under "movie". The last three request values are null,
         * null and 0, whereas launchPlayerWithSettings fills them from the link.
         */
        public final void launchPlayer(Media movie, String media, int resume) {

            String img = movie.getImage();
            String name = movie.getName();

            Intent intent = new Intent(StreamingetailsActivity.this, EasyPlexMainPlayer.class);

            PlaybackRequest playbackRequest = PlaybackRequest.create(movie.getId(), null, null, "streaming", name, media, img, null, null, null, null, null, null, null, null, null, null, resume, null, null, null, DEFAULT_INDEX, DEFAULT_INDEX, null, null, DEFAULT_INDEX, null, null, 0);
            intent.putExtra("easyplex_media_key", playbackRequest);
            intent.putExtra("movie", movie);
            startActivity(intent);

        }

        public final void launchPlayerWithSettings(Media movie, String media, MediaLink mediaLink) {
            // Unlike playMedia, which writes Constants, this writes the link's non-empty header
            // and user agent into the settings object.
            if (mediaLink.getHeader() != null && !mediaLink.getHeader().isEmpty()) {
                settings.getSettings().setHeader(mediaLink.getHeader());
            }
            if (mediaLink.getUserAgent() != null && !mediaLink.getUserAgent().isEmpty()) {
                settings.getSettings().setUserAgent(mediaLink.getUserAgent());
            }

            String img = movie.getImage();

            String name = movie.getName();

            Intent intent = new Intent(this, EasyPlexMainPlayer.class);

            // Same positional layout as launchPlayer, except that resume and the last three values
            // come from the MediaLink.
            PlaybackRequest easyplex_media = PlaybackRequest.create(movie.getId(), null, null, "streaming", name, media, img, null, null, null, null, null, null, null, null, null, null, mediaLink.getResume(), null, null, null, DEFAULT_INDEX, DEFAULT_INDEX, null, null, DEFAULT_INDEX, mediaLink.getExtraKey(), mediaLink.getExtraValue(), mediaLink.getExtraFlag());
            intent.putExtra("easyplex_media_key", easyplex_media);
            intent.putExtra("movie", movie);
            startActivity(intent);

        }

        public final void openEmbed(String link) {

            // EmbedActivity receives only the raw link, under the "link" extra.
            Intent intent = new Intent(StreamingetailsActivity.this, EmbedActivity.class);
            intent.putExtra("link", link);
            startActivity(intent);
        }

    }
