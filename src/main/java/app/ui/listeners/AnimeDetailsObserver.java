/*
 * Observes LiveData for the anime details screen and reacts according to the kind fixed at
 * construction. Kind 0 receives the loaded Media and builds the whole screen: header, seasons,
 * release year, rating and genres. It then starts the episodes request, the cast list, ad setup
 * for non-premium users, the favourite check and the button listeners. Kind 0 also registers a
 * kind 1 observer, which takes the remote favourite status and updates the icon and isFavorite.
 * Any other kind takes a CommentsResponse and passes its items to the episodes loader.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.data.local.entity.Animes;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.Genre;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.viewmodels.AnimeViewModel;
import com.dordalia.ui.viewmodels.LoginViewModel;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.vungle.warren.AdConfig;
import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.VungleBanner;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

import castdetails.CastDetailsState;
import app.dispatch2.PostValueConsumer;
import app.dispatch2.ResultPostConsumer;
import app.dispatch2.TypedPostConsumer;
import app.dispatch2.MediaGenrePostConsumer;
import app.dispatch2.ViewEventDispatcher;
import watchlist.WatchlistResponse;
import app.repository.ContentRepository;
import responses.CommentsResponse;
import sources.MediaSourceGroup;
import app.ui.adapters.CastAdapter;
import app.util.ImageLoader;
import app.util.SpacingItemDecoration;
import app.errors.ViewModelErrorConsumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import timber.log.Timber;
import androidx.lifecycle.MutableLiveData;

/**
 * Observer for the anime details screen; what is observed depends on {@link #kind}.
 */
public final class AnimeDetailsObserver implements Observer {

    /**
     * Picks the branch in onChanged and so the expected type of the observed value: 0 expects
     * Media, 1 a WatchlistResponse, and any other number a CommentsResponse. A mismatch fails with
     * ClassCastException on the first change.
     */
    public final int kind;
    public final AnimeDetailsActivity activity;

    public AnimeDetailsObserver(AnimeDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * LiveData calls this on the main thread, so every branch can touch the activity's views and
     * fields directly.
     */
    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 1: {
                AnimeDetailsActivity activity = this.activity;
                WatchlistResponse response = (WatchlistResponse) value;
                int requestId = AnimeDetailsActivity.REQUEST_CODE;

                // Only status 1 counts as a favourite. Any other status shows the add icon and
                // clears isFavorite.
                if (response.getStatus() == 1) {
                    activity.isFavorite = true;
                    activity.binding.favoriteButton.setImageResource(R.drawable.ic_in_favorite);
                } else {
                    activity.isFavorite = false;
                    activity.binding.favoriteButton.setImageResource(R.drawable.add_from_queue);
                }
                break;
            }
            case 0: {
                AnimeDetailsActivity activity = this.activity;
                Media listLive = (Media) value;
                int watchlistLoaded = AnimeDetailsActivity.REQUEST_CODE;

                // Both anime and selectedAnime are set to one new Animes object built from the
                // media id (used for two constructor arguments), the poster path and the name.
                activity.selectedAnime = activity.anime = new Animes(listLive.getId(), listLive.getId(), listLive.getPosterPath(), listLive.getName());
                String s = listLive.getPosterPath();
                ImageLoader.loadImage(activity, activity.binding.backdropImage, s);
                String s2 = listLive.getName();
                activity.binding.titleText.setText(s2);

                // Season UI is filled only for a non-null, non-empty list. Otherwise seasonsText
                // and the spinner keep whatever they showed before.
                if (listLive.getSeasons() != null) {
                    if (!listLive.getSeasons().isEmpty()) {
                        activity.binding.seasonsText.setText("Seasons: " + listLive.getSeasons().size());

                        // Specials are left out of the season picker
                        for (Iterator iterator = listLive.getSeasons().iterator(); iterator.hasNext(); ) {
                            MediaSourceGroup season = (MediaSourceGroup) iterator.next();
                            // Names are compared exactly, so "specials" stays in. Removal goes
                            // through the iterator to avoid ConcurrentModificationException, and
                            // it changes the Media's own season list. The count above is taken
                            // before this loop, so [Season 1, Season 2, Specials] shows "Seasons:
                            // 3" while the spinner gets 2 entries.
                            if (season.getName().equals("Specials")) {
                                iterator.remove();
                            }
                        }
                        // The spinner gets the filtered list, and the selection resets to the
                        // first remaining season. The selection listener receives the same Media
                        // object.
                        activity.binding.seasonSpinner.setItem(listLive.getSeasons());
                        activity.binding.seasonSpinner.setSelection(0);
                        activity.binding.seasonSpinner.setOnItemSelectedListener(new ItemSelectionListener(activity, listLive));
                    }
                }

                String str1 = listLive.getFirstAirDate();
                int dateRequestCode = ImageLoader.REQUEST_CODE;
                // Dates are parsed as yyyy-MM-dd and only the year is shown, so "2019-04-06"
                // becomes "2019". A null or blank date clears the field instead.
                if ((str1 != null)
                        && (!str1.trim().isEmpty())) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    DateFormat formatter2 = new SimpleDateFormat("yyyy");
                    try {
                        Date date = formatter.parse(str1);
                        activity.binding.releaseYearText.setText(formatter2.format(date));
                    } catch (ParseException parseException) {
                        // On a parse failure the stack trace is only logged at debug level, and
                        // releaseYearText keeps its earlier text.
                        Object[] arguments = {Arrays.toString(parseException.getStackTrace())};
                        Timber.d("%s", arguments);
                    }
                } else {
                    activity.binding.releaseYearText.setText("");
                }

                String str4 = listLive.getOverview();
                activity.binding.overviewText.setText(str4);
                float f = listLive.getVoteAverage();
                activity.binding.ratingText.setText(String.valueOf(f));
                // The rating bar gets half the vote average. A vote average of 8.4 shows as 4.2
                // stars, while ratingText still reads 8.4.
                activity.binding.ratingBar.setRating(f / 2.0F);
                // Each genre overwrites both genreText and activity.genre, so only the last one
                // remains: [Action, Comedy] leaves "Comedy". An empty list touches neither.
                for (Iterator iterator2 = listLive.getGenres().iterator(); iterator2.hasNext(); ) {
                    Genre genre = (Genre) iterator2.next();
                    activity.binding.genreText.setText(genre.getName());
                    activity.genre = genre.getName();
                }
                // setOnClickListener replaces any earlier listener, so repeated kind 0 changes do
                // not stack click handlers on these buttons.
                activity.binding.commentsButton.setOnClickListener(new CommentsLoadObserver(activity, 0));
                str4 = listLive.getViews();
                // The views string is parsed as an int before formatting. A null or non-numeric
                // value throws NumberFormatException and stops the rest of this branch.
                activity.binding.viewsText.setText(
                        activity.getString(R.string.views) + ImageLoader.formatCount(Integer.parseInt(str4)));

                // The media id must be a decimal integer string. It is parsed again for the
                // favourite check and the history lookup below.
                int mediaId = Integer.parseInt(listLive.getId());
                AnimeViewModel viewModel = activity.animeViewModel;
                CompositeDisposable viewModelDisposables = viewModel.disposables;
                ContentRepository mediaRepository = viewModel.mediaRepository;
                String accessToken = viewModel.tokenManager.getToken().accessToken;
                // The episodes request runs on the IO scheduler and delivers on the main thread.
                // cache() replays its result to any later subscriber of this Observable. Results
                // go to episodesLiveData, and errors go to the view model's handler with kind 7.
                Observable<CommentsResponse> episodesSource = mediaRepository.apiService.getAnimeData(mediaId, accessToken);
                Scheduler ioScheduler = Schedulers.io();
                Observable episodesFlowable = episodesSource.subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread()).cache();
                MutableLiveData<CommentsResponse> episodesLiveData = viewModel.episodesLiveData;
                PostValueConsumer onNext = new PostValueConsumer(episodesLiveData, 0);
                ViewModelErrorHandler onError = new ViewModelErrorHandler(viewModel, 7);
                Action onComplete = Functions.EMPTY_ACTION;
                Consumer onSubscribe;
                // onSubscribe is assigned inside this expression and reused by the credits and
                // favourite subscriptions below, so this line must run before them.
                LambdaObserver episodesSubscriber = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe = Functions.emptyConsumer());
                episodesFlowable.subscribe(episodesSubscriber);
                // Adding the subscriber to the view model's CompositeDisposable means disposing
                // that container also cancels this request.
                viewModelDisposables.add(episodesSubscriber);
                // The observer is attached after the request starts. LiveData hands its latest
                // value to a newly active observer, so a result posted earlier is not lost.
                activity.animeViewModel.episodesLiveData.observe(activity, new EpisodesObserver(activity, 0));

                // A cast source of exactly "IMDB" loads credits remotely by TMDB id, using the API
                // key from settings. Any other source shows the cast carried by the media. With
                // "IMDB" and no TMDB id, neither branch runs and the cast list is left as it was.
                if (activity.settingsProvider.getSettings().getCastSource().equals("IMDB")) {
                    if (listLive.getTmdbId() != null) {
                        activity.internalCast = false;
                        // This adapter is created empty and is not attached to castRecyclerView
                        // here. The credits arrive through detailsLiveData, which ScreenObserver
                        // watches.
                        activity.castAdapter = new CastAdapter(activity.settingsProvider, activity, false);

                        AnimeViewModel detailsViewModel = activity.animeViewModel;
                        // The TMDB id is a string parsed to int, so a non-numeric value throws
                        // before the request starts.
                        int n = Integer.parseInt(listLive.getTmdbId());

                        CompositeDisposable disposables = detailsViewModel.disposables;
                        ContentRepository castRepository = detailsViewModel.castRepository;
                        Observable creditsFlowable = castRepository.apiService.getCredits(n, castRepository.settingsProvider.getSettings().getApiKey())
                                .subscribeOn(ioScheduler)
                                .observeOn(AndroidSchedulers.mainThread())
                                .cache();
                        MutableLiveData<CastDetailsState> creditsLiveData = detailsViewModel.detailsLiveData;
                        MediaGenrePostConsumer creditsConsumer = new MediaGenrePostConsumer(creditsLiveData, 1);
                        ViewEventDispatcher errorDispatcher = new ViewEventDispatcher(detailsViewModel, 9);
                        // Credits are posted to detailsLiveData by the consumer with kind 1, and
                        // errors go to the dispatcher with kind 9. The empty complete action and
                        // the shared onSubscribe are reused.
                        LambdaObserver creditsSubscriber = new LambdaObserver<>(creditsConsumer, errorDispatcher, onComplete, onSubscribe);
                        creditsFlowable.subscribe(creditsSubscriber);
                        disposables.add(creditsSubscriber);

                        activity.animeViewModel.detailsLiveData.observe(activity, new ScreenObserver(activity, 0));
                    }
                } else {
                    // internalCast true means the cast list comes straight from the media, and no
                    // network call is made for it.
                    activity.internalCast = true;

                    activity.castAdapter = new CastAdapter(activity.settingsProvider, activity, true);
                    activity.castAdapter.casts = listLive.getCast();
                    // casts is set directly on the adapter field, so notifyDataSetChanged is
                    // needed for the list to draw it.
                    activity.castAdapter.notifyDataSetChanged();

                    activity.binding.castRecyclerView.setAdapter(activity.castAdapter);
                    activity.binding.castRecyclerView.setHasFixedSize(true);
                    activity.binding.castRecyclerView.setNestedScrollingEnabled(false);
                    // setHasFixedSize tells RecyclerView that content changes do not alter its own
                    // size. Disabling nested scrolling leaves vertical scrolling to the outer
                    // scroll view, and the layout runs horizontally, not reversed.
                    activity.binding.castRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    activity.binding.castRecyclerView.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(activity, 0), true));
                }

                activity.binding.subscribeButton.setOnClickListener(new SubscribeClickListener(activity, listLive, 0));
                // When the activity is not verified, finishAffinity finishes it and the activities
                // below it in the task. The rest of this branch still runs for this change.
                if (!activity.verified) {
                    activity.finishAffinity();
                }
                // Ads are set up only when the user's premium value is not 1. Premium users get
                // all ad areas hidden in the else branch instead.
                if (activity.authManager.getUserInfo().getPremium().intValue() != 1) {
                    // The custom banner needs both a non-null image and the enabled flag set to 1.
                    if (activity.settingsProvider.getSettings().getCustomBannerImage() != null) {
                        if (activity.settingsProvider.getSettings().getCustomBannerEnabled() == 1) {
                            ImageLoader.loadCustomBanner(activity, activity.binding.customBannerImage, activity.settingsProvider.getSettings().getCustomBannerImage());
                        }
                    }
                    // initAds runs before the network-specific blocks below. Each block checks its
                    // own settings value, so networks are switched on independently.
                    activity.initAds();
                    if (activity.settingsProvider.getSettings().getAppodealBanner() == 1) {
                        Appodeal.setBannerViewId(R.id.appodealBannerView);
                        // Appodeal places the banner into the view id set on the previous line, so
                        // setBannerViewId must be called first.
                        Appodeal.show(activity, 64);
                    }
                    ImageLoader.initAdUnit(activity, activity.settingsProvider.getSettings().getAdUnitId());
                    if (activity.settingsProvider.getSettings().getStartAppBanner() == 1) {
                        activity.binding.startAppBanner.setVisibility(View.VISIBLE);
                    } else {
                        activity.binding.startAppBanner.setVisibility(View.GONE);
                    }

                    if (activity.settingsProvider.getSettings().getStartAppInterstitial() == 1) {
                        StartAppAd.showAd(activity);
                    }
                    ImageLoader.loadUnityInterstitial(activity,
                            activity.settingsProvider.getSettings().getUnityInterstitialId(), activity.settingsProvider.getSettings().getUnityGameId(),
                            activity.settingsProvider);
                    // The Unity banner uses a fixed 320x50 size. Its listener is attached before
                    // the view is added and loaded, so load events reach it.
                    if (activity.settingsProvider.getSettings().getUnityBanner() == 1) {
                        activity.unityBannerView = new BannerView(activity,
                                activity.settingsProvider.getSettings().getUnityBannerId(), new UnityBannerSize(320, 50));
                        activity.unityBannerView.setListener(new AnimeUnityBannerListener(activity));
                        activity.binding.unityBannerContainer.addView(activity.unityBannerView);
                        activity.unityBannerView.load();
                    }
                    // The native-ad callback and options are registered on the builder before
                    // build(), and the ad listener is set last. A new request is made on each kind
                    // 0 change.
                    if (activity.settingsProvider.getSettings().getAdmobNative() == 1) {
                        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.settingsProvider.getSettings().getAdmobNativeId());
                        builder.forNativeAd(new MultiCallback2(activity, 0));
                        VideoOptions videoOptions = new VideoOptions.Builder().build();
                        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                        builder.withNativeAdOptions(nativeAdOptions);
                        builder.withAdListener(new AdLoadListener(activity)).build().loadAd(new AdRequest.Builder().build());
                    }
                    if (activity.settingsProvider.getSettings().getIronSourceBanner() == 1) {
                        activity.ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.BANNER);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                        // The banner is inserted at index 0 with MATCH_PARENT width and
                        // WRAP_CONTENT height (the -1 and -2 values).
                        activity.binding.ironSourceBannerContainer.addView(activity.ironSourceBanner, 0, layoutParams);
                        activity.ironSourceBanner.setBannerListener(new AnimeBannerListener(activity));
                        IronSource.loadBanner(activity.ironSourceBanner, activity.settingsProvider.getSettings().getIronSourceBannerPlacement());
                    }
                    if (activity.settingsProvider.getSettings().getIronSourceInterstitial() == 1) {
                        IronSource.loadInterstitial();
                        IronSource.setInterstitialListener(new AnimeIronSourceInterstitialListener(activity));
                    }

                    if (activity.settingsProvider.getSettings().getAppnextBannerPlacement() != null) {
                        com.appnext.banners.BannerView appnextBanner = new com.appnext.banners.BannerView(activity);
                        appnextBanner.setPlacementId(activity.settingsProvider.getSettings().getAppnextBannerPlacement());
                        appnextBanner.setBannerSize(BannerSize.BANNER);
                        activity.binding.appnextBannerView.loadAd(new BannerAdRequest());
                    }
                    ImageLoader.loadAppnextInterstitial(activity.settingsProvider.getSettings().getAppnextInterstitialId(),
                            activity.settingsProvider.getSettings().getAppnextInterstitialEnabled(),
                            activity.settingsProvider,
                            activity);
                    BannerAdConfig bannerAdConfig = new BannerAdConfig();
                    bannerAdConfig.setAdSize(AdConfig.AdSize.BANNER);
                    // The Vungle banner is added only when Banners.canPlayAd reports that the
                    // placement can play at banner size. Otherwise nothing is added on this
                    // change.
                    if (Banners.canPlayAd(activity.settingsProvider.getSettings().getVungleBannerPlacement(), bannerAdConfig.getAdSize())) {
                        VungleBanner vungleBanner = Banners.getBanner(activity.settingsProvider.getSettings().getVungleBannerPlacement(), bannerAdConfig, new VungleAdListener(activity));
                        activity.binding.vungleBannerContainer.addView(vungleBanner);
                    }
                    ImageLoader.loadVungleInterstitial(activity.settingsProvider.getSettings().getVungleInterstitialPlacement(),
                            activity.settingsProvider.getSettings().getVungleInterstitialEnabled(),
                            activity.settingsProvider);

                    // The MAX interstitial step needs a non-null, non-empty id and an existing
                    // maxInterstitialAd. Its readiness is read at this moment and passed along
                    // with the enabled flag and frequency.
                    if (activity.settingsProvider.getSettings().getMaxInterstitialId() != null) {
                        if (!activity.settingsProvider.getSettings().getMaxInterstitialId().isEmpty()) {
                            if (activity.maxInterstitialAd != null) {
                                ImageLoader.loadMaxInterstitial(activity.settingsProvider.getSettings().getMaxInterstitialEnabled(),
                                        activity.settingsProvider.getSettings().getMaxInterstitialFrequency(),
                                        activity.maxInterstitialAd.isReady(),
                                        activity.maxInterstitialAd);
                            }
                        }
                    }
                    if (activity.settingsProvider.getSettings().getMaxBanner() == 1) {
                        // The MAX banner view is stored on the activity, added to its container
                        // and loaded. Its revenue callback does nothing.
                        activity.maxAdView = new MaxAdView(activity.settingsProvider.getSettings().getMaxBannerId(), activity);
                        activity.binding.maxBannerContainer.addView(activity.maxAdView);
                        activity.maxAdView.loadAd();
                        activity.maxAdView.setListener(new AppLovinBannerListener(activity));
                        activity.maxAdView.setRevenueListener(ad -> { });
                    }
                    if (activity.settingsProvider.getSettings().getMaxNative() == 1) {
                        if (activity.settingsProvider.getSettings().getMaxNativeId() != null) {
                            // The MAX native loader needs both the flag set to 1 and a non-null
                            // id. The loader is kept on the activity.
                            activity.nativeAdLoader = new MaxNativeAdLoader(activity.settingsProvider.getSettings().getMaxNativeId(), activity);
                            activity.nativeAdLoader.setNativeAdListener(new AnimeNativeAdListener(activity));
                            activity.nativeAdLoader.loadAd();
                        }
                    }
                } else {
                    // For premium users the four ad areas are hidden, and none of the network SDK
                    // calls above are made.
                    activity.binding.bannerAdContainer.setVisibility(View.GONE);
                    activity.binding.customBannerImage.setVisibility(View.GONE);
                    activity.binding.nativeAdContainer.setVisibility(View.GONE);
                    activity.binding.adsLayout.setVisibility(View.GONE);
                }
                activity.binding.playButton.setOnClickListener(new ClickDispatcher(activity, listLive, 0));
                // Favourite state is fetched online only when online favourites equal 1 and an
                // access token exists. Otherwise the local watchlist repository decides the icon
                // at once from the numeric media id.
                if (activity.settingsProvider.getSettings().getOnlineFavorites() == 1 && activity.tokenManager.getToken().getAccessToken() != null) {
                    LoginViewModel loginViewModel = activity.loginViewModel;
                    String id = listLive.getId();
                    CompositeDisposable loginDisposables = loginViewModel.disposables;
                    Observable favoriteFlowable = loginViewModel.authRepository.apiService.checkFavorite(id).subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread()).cache();
                    MutableLiveData<WatchlistResponse> favoriteLiveData = loginViewModel.favoriteLiveData;
                    // The result consumer with kind 0 posts into favoriteLiveData, and errors go
                    // to the view model consumer with kind 10.
                    ResultPostConsumer favoriteConsumer = new ResultPostConsumer(favoriteLiveData, 0);
                    ViewModelErrorConsumer favoriteErrorHandler = new ViewModelErrorConsumer(loginViewModel,
                            10);
                    LambdaObserver favoriteSubscriber = new LambdaObserver<>(favoriteConsumer, favoriteErrorHandler, onComplete, onSubscribe);
                    favoriteFlowable.subscribe(favoriteSubscriber);
                    loginDisposables.add(favoriteSubscriber);
                    // A kind 1 instance of this class observes the result, which lands in the
                    // first case of onChanged.
                    activity.loginViewModel.favoriteLiveData.observe(activity, new AnimeDetailsObserver(activity, 1));
                } else if (activity.watchlistRepo.isSaved(Integer.parseInt(listLive.getId()))) {
                    activity.binding.favoriteButton.setImageResource(R.drawable.ic_in_favorite);
                } else {
                    activity.binding.favoriteButton.setImageResource(R.drawable.add_from_queue);
                }

                // History for this media id with type "anime" is observed as LiveData, so
                // MultiDialogObserver runs again whenever that data changes.
                activity.mediaRepository.historyDao.findByIdAndType(Integer.parseInt(listLive.getId()), "anime").observe(activity, new MultiDialogObserver(activity, listLive, 0));
                // Scroll changes in scrollView's view tree are reported to ScrollColorListener
                // together with the media.
                activity.binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollColorListener(activity, listLive));
                ImageLoader.setupToolbar(activity, activity.binding.toolbar, activity.binding.appBar);
                activity.binding.reportButton.setOnClickListener(new ActionClickListener7(activity, listLive, 0));
                activity.binding.backButton.setOnClickListener(new ItemActionListener(activity, listLive, 0));
                activity.binding.favoriteButton.setOnClickListener(new ActionClickListener3(activity, listLive, 0));
                break;
            }
            default: {
                AnimeDetailsActivity activity = this.activity;
                CommentsResponse response = (CommentsResponse) value;
                // Any kind other than 0 and 1 lands here. The response items, the activity, its
                // auth manager and its media repository are handed to the episodes loader.
                activity.episodesLoader.load(response.getItems(), activity, activity.authManager, activity.mediaRepository);
                break;
            }
        }
    }
}
