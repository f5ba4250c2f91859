/*
 * Drives the series detail screen from two LiveData streams, chosen by the mode given at
 * construction. Mode 0 receives the loaded Media and fills the activity: header fields, seasons,
 * genres, rating and views. It then starts the related-titles and cast requests, sets up ad units
 * for non-premium users, wires the buttons and checks favorite and history state. Any other mode
 * receives the related-titles response and builds the horizontal related list. Mode 0 registers a
 * mode 1 instance on the related LiveData, so the second branch runs after the request it started
 * posts.
 */
package app.listeners2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BaseBannerView;
import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Series;
import com.dordalia.data.model.genres.Genre;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.viewmodels.LoginViewModel;
import com.dordalia.ui.viewmodels.SerieDetailViewModel;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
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

import java.text.ParseException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import watchlist.WatchlistResponse;
import app.dispatch2.MediaGenrePostConsumer;
import app.dispatch2.RelatedPostConsumer;
import app.dispatch2.ReportPostConsumer;
import app.util.ImageLoader;
import app.util.SpacingItemDecoration;
import app.repository.ContentRepository;
import app.ui.listeners.ActionClickListener3;
import app.ui.listeners.ActionClickListener7;
import app.ui.listeners.ClickDispatcher;
import app.ui.listeners.ClickDispatcher2;
import app.ui.listeners.ItemActionListener;
import app.ui.listeners.MultiObserver;
import app.ui.listeners.ObserverCallback;
import app.ads.CallbackDispatcher;
import app.media.NetworkConfig;
import app.observers.SwitchObserver;
import app.browse.ClickHandler;
import responses.CommentsResponse;
import app.download.callback.CallbackAdapter;
import app.ui.adapters.CastAdapter;
import com.dordalia.data.model.credits.CastDetailsResponse;
import app.tasks.ClearHistoryTask;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import androidx.lifecycle.MutableLiveData;

public final class SerieDetailsObserver implements Observer {

    /**
     * 0 means the payload is a Media, and any other value means a CommentsResponse; onChanged
     * casts by this, so registering on the wrong LiveData throws ClassCastException.
     */
    public final int mode;

    public final SerieDetailsActivity activity;

    public SerieDetailsObserver(SerieDetailsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object signal) {
        switch (mode) {
            case 0:
                SerieDetailsActivity activity = this.activity;
                Media data = (Media) signal;

                Objects.requireNonNull(activity);

                // The media id fills both of the first two Series arguments, alongside the poster
                // path and the name.
                activity.series = new Series(data.getId(), data.getId(), data.getPosterPath(), data.getName());
                activity.media = data;
                activity.mediaType = data.getType();

                String imgUrl = data.getPosterPath();
                ImageLoader.loadImage(activity, activity.binding.imageMoviePoster, imgUrl);
                String title = data.getName();
                activity.binding.serieName.setText(title);
                // Seasons count, spinner items, first selection and listener are set only for a
                // present, non-empty list; otherwise the spinner keeps whatever it had.
                if (data.getSeasons() != null) {
                    if (!data.getSeasons().isEmpty()) {
                        activity.binding.seasonsCount.setText("Seasons: " + data.getSeasons().size());

                        activity.binding.seasonsSpinner.setItem(data.getSeasons());

                        activity.binding.seasonsSpinner.setSelection(0);
                        activity.binding.seasonsSpinner.setOnItemSelectedListener(new SeasonSpinnerListener(activity, data));
                    }
                }

                // A first-air date that fails to parse is only logged, so the rest of the screen
                // still fills in.
                try {
                    String releaseDate = data.getFirstAirDate();
                    activity.showReleaseDate(releaseDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String desc = data.getOverview();
                activity.binding.serieOverview.setText(desc);
                List<Genre> genreData = data.getGenres();

                // Each genre overwrites the text, so the last genre's name is the one left
                // showing, and an empty list leaves the field unchanged; getGenres must not return
                // null, or the loop throws.
                for (Genre genre : genreData) {
                    String genreName = genre.getName();
                    activity.binding.textGenre.setText(genreName);
                }

                // A second pass does the same for mediaGenre, which ends up holding the last
                // genre's name, or keeps its earlier value when the list is empty.
                Iterator<Genre> genreIterator = genreData.iterator();

                String type;
                while (genreIterator.hasNext()) {
                    type = genreIterator.next().getName();
                    activity.mediaGenre = type;
                }

                activity.binding.backButton.setOnClickListener(new ClickHandler(activity, 6));

                float ratingd = data.getVoteAverage();
                activity.binding.viewMovieRating.setText(String.valueOf(ratingd));
                // The vote average is shown unchanged and halved for the rating bar: 7.8 appears
                // as 7.8 and fills 3.9 stars.
                activity.binding.ratingBar.setRating(ratingd / 2);

                String viewsData = data.getViews();
                // Views must be a numeric string; Integer.parseInt throws NumberFormatException on
                // null or non-digits, which would abort everything after this point in the branch.
                int intViewsData = Integer.parseInt(viewsData);
                String set_string = activity.getString(R.string.views);
                String formatCount = ImageLoader.formatCount(Integer.valueOf(intViewsData));

                // Label and formatted count are joined with no separator, so any spacing has to
                // come from the views string resource.
                activity.binding.viewMovieViews.setText(set_string + formatCount);

                String mediaId = data.getId();
                // The id follows the same numeric rule, because the related-titles call takes it
                // as an int.
                int mediaIddata = Integer.parseInt(mediaId);

                SerieDetailViewModel detailViewModel = activity.serieDetailViewModel;
                CompositeDisposable disposable = detailViewModel.compositeDisposable;
                ContentRepository mediaTypeData = detailViewModel.mediaRepository;

                String authApiToken = detailViewModel.settingsManager.getSettings().apiKey;
                // The related request is keyed by the series id and the API key from the view
                // model's settings; its CommentsResponse carries the media list that the other
                // branch of this method reads.
                Observable<CommentsResponse> commentDataResult = mediaTypeData.apiService.getSerieRelateds(mediaIddata, authApiToken);

                Scheduler mainExecutor = AndroidSchedulers.mainThread();

                // Network work runs on the io scheduler and results come back on the main thread;
                // cache() lets every subscriber share one upstream run.
                Observable<CommentsResponse> viewsResult = commentDataResult.subscribeOn(Schedulers.io()).observeOn(mainExecutor).cache();

                MutableLiveData<CommentsResponse> commentData = detailViewModel.serieRelatedsMutableLiveData;
                Objects.requireNonNull(commentData);

                RelatedPostConsumer viewCommentData = new RelatedPostConsumer(commentData, 2);

                ClearHistoryTask clearHistory = new ClearHistoryTask(detailViewModel, 13);

                Action comments = Functions.EMPTY_ACTION;
                Consumer respons = Functions.emptyConsumer();
                // LambdaObserver takes success, error, completion and subscribe handlers in that
                // order. RelatedPostConsumer is built around the related LiveData and handles
                // success, ClearHistoryTask in mode 13 handles errors, and the last two are
                // no-ops.
                LambdaObserver relatedObserver = new LambdaObserver<>(viewCommentData, clearHistory, comments, respons);

                viewsResult.subscribe(relatedObserver);
                // Adding the observer to the view model's CompositeDisposable lets the view model
                // cancel the request when it disposes that container.
                disposable.add(relatedObserver);

                // Each run of this branch registers another mode 1 observer, tied to the
                // activity's lifecycle.
                activity.serieDetailViewModel.serieRelatedsMutableLiveData.observe(activity, new SerieDetailsObserver(activity, 1));

                String api = activity.settingsManager.getSettings().getDefaultCastOption();
                // The cast source comes from settings: exactly "IMDB" loads credits remotely by
                // tmdb id, and any other value uses the casters carried in the media. The option
                // must not be null, since equals is called on it.
                boolean check = api.equals("IMDB");
                String id;
                if (check) {
                    id = data.getTmdbId();
                    // With no tmdb id the remote path does nothing, so castAdapter and
                    // useLocalCast keep their earlier values.
                    if (id != null) {
                        activity.useLocalCast = false;
                        activity.castAdapter = new CastAdapter(activity.settingsManager, activity, false);

                        SerieDetailViewModel viewModel = activity.serieDetailViewModel;
                        int idData = Integer.parseInt(data.getTmdbId());

                        CompositeDisposable composite_disposable = viewModel.compositeDisposable;
                        ContentRepository repos = viewModel.mediaRepository;

                        // Credits use the TMDB key from the repository's settings provider rather
                        // than the API key used for the related call.
                        Observable<CastDetailsResponse> single = repos.apiService.getSerieCredits(idData, repos.settingsProvider.getSettings().getTmdbApiKey());
                        Observable<CastDetailsResponse> newData = single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache();

                        MutableLiveData<CastDetailsResponse> mediaLive = viewModel.serieCastMutableLiveData;
                        Objects.requireNonNull(mediaLive);

                        MediaGenrePostConsumer mediaGenreData = new MediaGenrePostConsumer(mediaLive, 4);
                        CallbackDispatcher mediaType = new CallbackDispatcher(viewModel, 11);

                        // Same wiring as the related request: MediaGenrePostConsumer in mode 4 on
                        // the cast LiveData handles success, and CallbackDispatcher in mode 11
                        // handles errors.
                        LambdaObserver mediaSeries = new LambdaObserver<>(mediaGenreData, mediaType, comments, respons);
                        newData.subscribe(mediaSeries);
                        composite_disposable.add(mediaSeries);

                        // MultiObserver in mode 6 reacts to the cast LiveData; the remote path
                        // does not set the cast RecyclerView's adapter anywhere in this method.
                        activity.serieDetailViewModel.serieCastMutableLiveData.observe(activity, new MultiObserver(activity, 6));
                    }
                } else {
                    activity.useLocalCast = true;
                    CastAdapter castAdapter = new CastAdapter(activity.settingsManager, activity, true);
                    activity.castAdapter = castAdapter;
                    // The local adapter receives its list directly and is attached right away.
                    castAdapter.casts = data.getCasters();
                    castAdapter.notifyDataSetChanged();
                    activity.binding.castRecyclerView.setAdapter(activity.castAdapter);
                }

                ClickDispatcher recyclerData = new ClickDispatcher(activity, data, 13);
                activity.binding.shareButton.setOnClickListener(recyclerData);

                // Ads are set up only when the premium flag is not 1, and otherwise four ad
                // containers are hidden. getPremium must be non-null, since intValue is called on
                // it.
                if (activity.authManager.getUserInfo().getPremium().intValue() != 1) {
                    // Both ids are read only while the network flag is 1 and are null otherwise,
                    // so the init below runs only with the flag on and a unit id present.
                    String pub = activity.settingsManager.getSettings().getAdNetworkEnable() == 1 ? activity.settingsManager.getSettings().getAdNetworkAppId() : null;
                    String eb = activity.settingsManager.getSettings().getAdNetworkEnable() == 1 ? activity.settingsManager.getSettings().getAdNetworkUnitId() : null;

                    if (activity.settingsManager.getSettings().getAdNetworkEnable() == 1 && eb != null) {
                        ImageLoader.initAdNetwork(activity, activity.settingsManager.getSettings().getAdNetworkEnable(), pub, eb);
                    }

                    // The banner helper receives the enable flag and both ids and applies them
                    // inside ImageLoader; the native ad loads only with a unit id and the flag at
                    // 1.
                    ImageLoader.initBannerAd(activity, activity.settingsManager.getSettings().getBannerAdEnable(), activity.settingsManager.getSettings().getBannerAdAppId(), activity.settingsManager.getSettings().getBannerAdUnitId());

                    if (activity.settingsManager.getSettings().getNativeAdUnitId() != null && activity.settingsManager.getSettings().getNativeAdEnable() == 1) {
                        String nativeUnitId = activity.settingsManager.getSettings().getNativeAdUnitId();
                        ImageLoader.loadNativeAd(activity, activity.binding.bannerContainer, nativeUnitId);
                    }

                    // The Facebook banner is created at 50 dp height, added to its container and
                    // then loaded with a listener; when disabled, the container is set to GONE so
                    // it takes no layout space.
                    if (activity.settingsManager.getSettings().getFacebookBannerEnable() == 1) {

                        SerieFacebookBannerListener bannerAdListener = new SerieFacebookBannerListener(activity);

                        AdSize hl = AdSize.BANNER_HEIGHT_50;

                        String unitId = activity.settingsManager.getSettings().getFacebookBannerUnitId();

                        activity.facebookBanner = new AdView(activity, unitId, hl);

                        activity.binding.facebookBannerContainer.addView(activity.facebookBanner);

                        AdView adView = activity.facebookBanner;

                        adView.loadAd(adView.buildLoadAdConfig().withAdListener(bannerAdListener).build());
                    } else {
                        activity.binding.facebookBannerContainer.setVisibility(View.GONE);
                    }

                    if (activity.settingsManager.getSettings().getAppodealBannerEnable() == 1) {
                        // The view id is set first, then the banner is shown into that view.
                        Appodeal.setBannerViewId(R.id.appodealBannerView);
                        Appodeal.show(activity, Appodeal.BANNER_VIEW);
                    }

                    // The Appodeal interstitial here and the StartApp one below are shown as soon
                    // as the screen fills, not on a user action.
                    if (activity.settingsManager.getSettings().getAppodealInterstitialEnable() == 1) {
                        Appodeal.show(activity, Appodeal.INTERSTITIAL);
                    }

                    // The StartApp banner is only shown or hidden here; nothing in this method
                    // loads it.
                    if (activity.settingsManager.getSettings().getStartappBannerEnable() == 1) {
                        activity.binding.startappBanner.setVisibility(View.VISIBLE);
                    } else {
                        activity.binding.startappBanner.setVisibility(View.GONE);
                    }

                    if (activity.settingsManager.getSettings().getStartappInterstitialEnable() == 1) {
                        StartAppAd.showAd(activity);
                    }

                    String interstitialUnityId = activity.settingsManager.getSettings().getInterstitialUnityId();
                    String interstitialFacebookId = activity.settingsManager.getSettings().getInterstitialFacebookId();

                    // Unity and Facebook interstitial ids go to ImageLoader together with the
                    // settings manager, which is left to decide what to load.
                    ImageLoader.initInterstitial(activity, interstitialUnityId, interstitialFacebookId, activity.settingsManager);

                    if (activity.settingsManager.getSettings().getUnityBannerEnable() == 1) {

                        // The Unity banner is 320 by 50; its listener is set before load so load
                        // results reach SerieBannerListener.
                        activity.unityBanner = new BannerView(activity, activity.settingsManager.getSettings().getUnityBannerPlacementId(), new UnityBannerSize(320, 50));

                        SerieBannerListener unityBannerCallback = new SerieBannerListener(activity);
                        activity.unityBanner.setListener(unityBannerCallback);
                        activity.binding.unityBannerContainer.addView(activity.unityBanner);

                        // Load a banner ad.
                        activity.unityBanner.load();
                    }

                    if (activity.settingsManager.getSettings().getAdmobNativeEnable() == 1) {
                        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.settingsManager.getSettings().getAdmobNativeUnitId());
                        // CallbackDispatcher in mode 6 receives each loaded native ad,
                        // SerieAdListener gets load events, and the video options are left at
                        // their defaults.
                        builder.forNativeAd(new CallbackDispatcher(activity, 6));

                        VideoOptions videoOptions = new VideoOptions.Builder().build();
                        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

                        builder.withNativeAdOptions(adOptions);

                        AdLoader adLoader = builder.withAdListener(new SerieAdListener(activity)).build();
                        adLoader.loadAd(new AdRequest.Builder().build());
                    }

                    if (activity.settingsManager.getSettings().getIronsourceBannerEnable() == 1) {
                        activity.ironSourceBannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        // The IronSource banner goes in at index 0 of its container at full width
                        // and wrap-content height, and is then loaded by placement name.
                        activity.binding.ironsourceBannerContainer.addView(activity.ironSourceBannerLayout, 0, layoutParams);
                        activity.ironSourceBannerLayout.setBannerListener(new BannerCallback(activity));
                        IronSource.loadBanner(activity.ironSourceBannerLayout, activity.settingsManager.getSettings().getIronsourceBannerPlacementName());
                    }

                    // The IronSource interstitial here, and the Appnext and Vungle calls below,
                    // only pass their enable flag and placement to ImageLoader, which decides
                    // inside.
                    ImageLoader.trackAdImpression(activity.settingsManager.getSettings().getIronsourceInterstitialEnable(), activity.settingsManager.getSettings().getIronsourceInterstitialPlacementName());

                    if (activity.settingsManager.getSettings().getAppnextPlacementId() != null) {
                        BaseBannerView appNextBannerAd = new com.appnext.banners.BannerView(activity);
                        appNextBannerAd.setPlacementId(activity.settingsManager.getSettings().getAppnextPlacementId());
                        appNextBannerAd.setBannerSize(BannerSize.BANNER);
                        activity.binding.appnextBanner.loadAd(new BannerAdRequest());
                    }

                    ImageLoader.loadAdView(activity.settingsManager.getSettings().getAppnextInterstitialEnable(), activity.settingsManager.getSettings().getAppnextInterstitialPlacementId(), activity.settingsManager, activity);

                    if (activity.settingsManager.getSettings().getVungleBannerEnable() == 1) {
                        BannerAdConfig bannerAdConfig = new BannerAdConfig();
                        bannerAdConfig.setAdSize(AdConfig.AdSize.BANNER);

                        // A Vungle banner is fetched and added only when canPlayAd reports one for
                        // this placement and banner size; otherwise nothing is added.
                        if (Banners.canPlayAd(activity.settingsManager.getSettings().getVungleBannerPlacementName(), bannerAdConfig.getAdSize())) {
                            activity.vungleBanner = Banners.getBanner(activity.settingsManager.getSettings().getVungleBannerPlacementName(), bannerAdConfig, new VideoAdCallback(activity));
                            activity.binding.vungleBannerContainer.addView(activity.vungleBanner);
                        }
                    }

                    ImageLoader.loadRewardAd(activity.settingsManager.getSettings().getVungleInterstitialEnable(), activity.settingsManager.getSettings().getVungleInterstitialPlacementName(), activity.settingsManager);

                    // The fallback ad runs only with a non-empty app id and an existing
                    // interstitialAd on the activity, and it is given that ad's current readiness.
                    if (activity.settingsManager.getSettings().getFallbackAdAppId() != null) {
                        if (!activity.settingsManager.getSettings().getFallbackAdAppId().isEmpty()) {
                            if (activity.interstitialAd != null) {
                                String placeIdFb = activity.settingsManager.getSettings().getFallbackPlacementIdFb();
                                String placeIdUnity = activity.settingsManager.getSettings().getFallbackPlacementIdUnity();

                                ImageLoader.showFallbackAd(placeIdFb, placeIdUnity, activity.interstitialAd.isReady(), activity.interstitialAd);
                            }
                        }
                    }

                    // The AppLovin banner view is added to its container and loaded; the revenue
                    // listener ignores every event.
                    if (activity.settingsManager.getSettings().getApplovinBannerEnable() == 1) {
                        activity.maxAdView = new MaxAdView(activity.settingsManager.getSettings().getApplovinBannerUnitId(), activity);
                        activity.binding.maxAdViewContainer.addView(activity.maxAdView);
                        activity.maxAdView.loadAd();
                        activity.maxAdView.setListener(new SerieDetailsAdViewListener(activity));
                        activity.maxAdView.setRevenueListener(ad -> { });
                    }

                    // The AppLovin native loader is created only when a unit id is set, and its
                    // listener is attached before loadAd.
                    if (activity.settingsManager.getSettings().getApplovinNativeEnable() == 1) {
                        if (activity.settingsManager.getSettings().getApplovinNativeUnitId() != null) {
                            activity.nativeAdLoader = new MaxNativeAdLoader(activity.settingsManager.getSettings().getApplovinNativeUnitId(), activity);
                            activity.nativeAdLoader.setNativeAdListener(new SerieDetailsNativeAdListener(activity));
                            activity.nativeAdLoader.loadAd();
                        }
                    }

                } else {
                    // Premium users get these four ad containers hidden; the other networks'
                    // containers are left as laid out.
                    activity.binding.facebookBannerContainer.setVisibility(View.GONE);
                    activity.binding.bannerContainer.setVisibility(View.GONE);
                    activity.binding.bannerAdLayout.setVisibility(View.GONE);
                    activity.binding.adLayout.setVisibility(View.GONE);
                }

                // The scroll listener gets the media so it can put the series name in the toolbar
                // once the page scrolls down.
                ToolbarScrollListener tScrollLin = new ToolbarScrollListener(activity, data);
                activity.binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(tScrollLin);

                ImageLoader.setupToolbar(activity, activity.binding.toolbar, activity.binding.appBar);

                ClickDispatcher2 addToStorage = new ClickDispatcher2(activity, data, 9);
                activity.binding.playTrailerButton.setOnClickListener(addToStorage);

                ActionClickListener7 copyJson = new ActionClickListener7(activity, data, 11);
                activity.binding.favoriteButton.setOnClickListener(copyJson);

                // Favorite state: with login enabled and an access token the server is asked,
                // otherwise the local repository picks the icon.
                if (activity.settingsManager.getSettings().getLoginEnable() == 1) {
                    if (activity.tokenManager.getToken().getAccessToken() != null) {
                        id = data.getId();
                        LoginViewModel loginViewModel = activity.loginViewModel;

                        CompositeDisposable disposable_watchlist = loginViewModel.compositeDisposable;

                        // The online check takes the id as a string. ReportPostConsumer in mode 0
                        // handles success on the favorite LiveData, CallbackAdapter in mode 10
                        // handles errors, and SwitchObserver in mode 8 reacts to the posted value.
                        Observable<WatchlistResponse> watchlist = loginViewModel.authRepository.api.isSerieFavoriteOnline(id);
                        Scheduler main_executor = AndroidSchedulers.mainThread();

                        Observable<WatchlistResponse> mList = watchlist.subscribeOn(Schedulers.io()).observeOn(main_executor).cache();
                        MutableLiveData<WatchlistResponse> favoriteData = loginViewModel.favoriteOnlineMutableLiveData;

                        Objects.requireNonNull(favoriteData);

                        ReportPostConsumer added = new ReportPostConsumer(favoriteData, 0);

                        CallbackAdapter userDetail = new CallbackAdapter(loginViewModel, 10);

                        Action schedular2 = Functions.EMPTY_ACTION;
                        Consumer notifyUsers = Functions.emptyConsumer();

                        LambdaObserver userScheduler = new LambdaObserver<>(added, userDetail, schedular2, notifyUsers);

                        mList.subscribe(userScheduler);

                        disposable_watchlist.add(userScheduler);
                        activity.loginViewModel.favoriteOnlineMutableLiveData.observe(activity, new SwitchObserver(activity, 8));
                    } else {
                        id = data.getId();
                        int idInteger = Integer.parseInt(id);

                        // onChanged runs on the main thread, so this lookup runs there too, and
                        // its result sets the icon right away.
                        boolean inWatchlist = activity.mediaRepository.isSerieFavorite(idInteger);

                        if (inWatchlist) {
                            activity.binding.favoriteButton.setImageResource(R.drawable.ic_in_favorite);
                        } else {
                            activity.binding.favoriteButton.setImageResource(R.drawable.add_from_queue);
                        }
                    }
                } else {
                    id = data.getId();
                    int favoriteId = Integer.parseInt(id);

                    boolean isFavorite = activity.mediaRepository.isSerieFavorite(favoriteId);

                    if (isFavorite) {
                        activity.binding.favoriteButton.setImageResource(R.drawable.ic_in_favorite);
                    } else {
                        activity.binding.favoriteButton.setImageResource(R.drawable.add_from_queue);
                    }
                }

                id = data.getId();

                int historyId = Integer.parseInt(id);

                ContentRepository repository = activity.mediaRepository;

                // The history row for this series is looked up by the numeric id and the string
                // "1" and is observed through ObserverCallback in mode 7, which is bound to this
                // media.
                repository.historyDao.getHistory(historyId, "1").observe(activity, new ObserverCallback(activity, data, 7));

                ItemActionListener reportListener = new ItemActionListener(activity, data, 11);
                // The report and comments buttons each get a listener carrying this media, built
                // with modes 11 and 14.
                activity.binding.reportButton.setOnClickListener(reportListener);

                ActionClickListener3 commentsListener = new ActionClickListener3(activity, data, 14);
                activity.binding.commentsButton.setOnClickListener(commentsListener);

                break;
            default:
                // Any mode other than 0 lands here and expects a CommentsResponse.
                SerieDetailsActivity actData = this.activity;
                CommentsResponse relatedData = (CommentsResponse) signal;

                Objects.requireNonNull(actData);

                // A new adapter is built for each emission and replaces the one already on the
                // list.
                RelatedMediaAdapter mediaAdapter = new RelatedMediaAdapter();

                mediaAdapter.items = relatedData.getMediaList();
                mediaAdapter.notifyDataSetChanged();


                if (!actData.settingReady) {
                    // finishAffinity closes this activity and the ones below it in the task, but
                    // this call still runs to the end of the branch.
                    actData.finishAffinity();
                }
                actData.binding.relatedRecyclerView.setAdapter(mediaAdapter);
                actData.binding.relatedRecyclerView.setHasFixedSize(true);
                actData.binding.relatedRecyclerView.setNestedScrollingEnabled(false);
                actData.binding.relatedRecyclerView.setLayoutManager(new LinearLayoutManager(actData, LinearLayoutManager.HORIZONTAL, false));
                // The spacing decoration uses a span of 1 and the spacing returned by
                // ImageLoader.spacing for index 0.
                actData.binding.relatedRecyclerView.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.spacing(actData, 0), true));

                // When no value is stored under the label, getString returns the code itself, so
                // the check below treats a missing entry the same as the default.
                String storedValue = actData.sharedPreferences.getString(NetworkConfig.getLabel(), NetworkConfig.getCode());

                String cod = NetworkConfig.getCode();

                // Close the app when the stored value is still the default
                if (storedValue.equals(cod)) {
                    actData.finishAffinity();
                }

                // The empty-state label shows both for an empty media list and for a null one,
                // since getItemCount returns 0 in either case.
                boolean isEmpty = mediaAdapter.getItemCount() == 0;
                int emptyVisibility = isEmpty ? View.VISIBLE : View.GONE;

                actData.binding.noRelatedFound.setVisibility(emptyVisibility);
                break;
        }
    }
}
