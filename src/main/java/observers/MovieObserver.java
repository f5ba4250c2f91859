package observers;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.Observer;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.Genre;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.vungle.warren.AdConfig;
import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.Banners;

import java.text.ParseException;

import app.ads.callbacks.AdCountdownTimer;
import app.ads.callbacks.AdFailListener;
import app.ads.callbacks.BannerAdListener;
import app.ads.callbacks.BannerStatusListener;
import app.ads.callbacks.EmptyAdListener;
import app.ads.callbacks.EmptyPlayAdCallback;
import app.ads.callbacks.MovieDetailsObserver;
import app.ads.callbacks.MovieNativeAdListener;
import app.ads.callbacks.UnityBannerListener;
import app.ads.callbacks.WatchlistAddListener;
import app.ads.callbacks.WatchlistRemoveListener;
import app.browse.PlayerObserver;
import app.ads.callbacks.ToolbarScrollListener;
import app.browse.DetailsObserver;
import app.filemanager.ActionClickListener;
import app.ui.listeners.ActionClickListener3;
import app.util.DialogUtils;
import app.util.ImageLoader;
import app.ui.listeners.ActionClickListener7;
import app.ui.listeners.ClickDispatcher;
import app.click.MenuClickListener;
import app.download.callback.ActionDispatcher;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import settings.Settings;
import timber.log.Timber;
import util.MessageHelper;

/**
 * Binds the movie that the details screen's view model delivers: poster, title, release year (which
 * also runs the licence check), rating and overview, the back, play, comments, report, share and
 * favourite buttons, the toolbar (with its cast menu) that fades in on scroll, and the cast and
 * related titles lists; then swaps the progress bar for the content and, for a user without a
 * subscription, shows the ads the settings turn on. kind is the value the screen passes; the
 * movie screen passes 5.
 */
public final class MovieObserver implements Observer<Media> {
    public final MovieDetailsActivity activity;
    public final int kind;

    public MovieObserver(MovieDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Media movie) {
        MovieDetailsActivity activity = this.activity;
        // A deep-linked screen has no intent media; the loaded movie takes its place, and its resume
        // point is loaded now.
        boolean linked = activity.media == null;
        activity.media = movie;
        if (linked) {
            activity.loadMovie(movie.getId());
        }
        for (Genre genre : movie.getGenres()) {
            activity.genreName = genre.getName();
        }
        ImageLoader.loadImage(activity, activity.binding.imageMoviePoster, movie.getPosterPath());
        activity.binding.movieName.setText(movie.getTitle());
        activity.binding.movieOverview.setText(movie.getOverview());
        activity.binding.viewMovieRating.setText(String.valueOf(movie.getVoteAverage()));
        // The bar shows half the average, as on the series screen.
        activity.binding.ratingBar.setRating(movie.getVoteAverage() / 2);
        try {
            activity.setReleaseYear(movie.getReleaseDate());
        } catch (ParseException e) {
            Timber.d("Bad release date %s", movie.getReleaseDate());
        }
        activity.binding.backButton.setOnClickListener(new ActionClickListener(activity, 3));
        activity.binding.scrollView.getViewTreeObserver()
                .addOnScrollChangedListener(new ToolbarScrollListener(activity, movie));
        activity.binding.actionButton.setOnClickListener(new ActionClickListener3(activity, movie, 7));
        activity.binding.downloadButton.setOnClickListener(v -> download(activity, movie));
        ImageLoader.setupToolbar(activity, activity.binding.toolbar, activity.binding.appBar);
        activity.binding.commentsButton.setOnClickListener(new MenuClickListener(activity, movie, 6));
        activity.binding.reportButton.setOnClickListener(new ClickDispatcher(activity, movie, 8));
        activity.binding.shareButton.setOnClickListener(new ActionClickListener7(activity, movie, 6));
        if (activity.appSettings.getSettings().getOnlineWatchlist() == 1 && activity.adManager.getToken().getAccessToken() != null) {
            // The button shows whether the movie is in the list (PlayerObserver kind 2 keeps inFavorite and the icon);
            // it toggles once that is known.
            activity.loginViewModel.watchlistStatus.observe(activity, new PlayerObserver(activity, 2));
            activity.castViewHelper.api.checkWatchlist(movie.getId()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(status -> {
                        activity.loginViewModel.watchlistStatus.setValue(status);
                        activity.binding.favoriteButton.setOnClickListener(v -> toggleWatchlist(activity, movie));
                    }, error -> Timber.d(error));
        } else {
            // Signed out (or no online watchlist) the movie goes to the saved titles on the device.
            activity.binding.favoriteButton.setImageResource(activity.mediaRepository.isFavorite(Integer.parseInt(movie.getId()))
                    ? R.drawable.ic_in_favorite : R.drawable.add_from_queue);
            activity.binding.favoriteButton.setOnClickListener(v -> toggleSaved(activity, movie));
        }
        // The cast rows open the cast page when they are the movie's own cast, as on the series
        // screen; IMDB credits are shown only.
        activity.isAdReady = !"IMDB".equals(activity.appSettings.getSettings().getDefaultCastOption());
        activity.movieViewModel.movieCast.observe(activity, new MovieDetailsObserver(activity, 0));
        activity.movieViewModel.movieRelated.observe(activity, new DetailsObserver(activity, 2));
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.contentLayout.setVisibility(View.VISIBLE);
        activity.binding.rootLayout.setVisibility(View.VISIBLE);
        activity.binding.headerLayout.setVisibility(View.VISIBLE);
        // A subscriber sees no ads.
        if (DialogUtils.getItemLimit(activity.userSession) != 1) {
            showAds(activity, activity.appSettings.getSettings());
        }
    }

    /**
     * The banners and native ads of the networks the settings turn on: the AdMob banner in
     * bannerContainer, the Unity banner in its container, the Facebook, IronSource, Vungle and
     * AppLovin banners in adViewContainer, and the AdMob or AppLovin native ad in nativeAdContainer.
     */
    static void showAds(MovieDetailsActivity activity, Settings settings) {
        ImageLoader.initBannerAd(activity, settings.getBannerAdEnable(), settings.getBannerAdAppId(),
                settings.getBannerAdUnitId(), new AdFailListener(activity));
        if (settings.getUnityBannerEnable() == 1) {
            BannerView unityBanner = new BannerView(activity, settings.getUnityBannerPlacementId(), new UnityBannerSize(320, 50));
            unityBanner.setListener(new UnityBannerListener(activity));
            activity.binding.unityBannerContainer.addView(unityBanner);
            unityBanner.load();
        }
        if (settings.getFacebookBannerEnable() == 1) {
            AdView facebookBanner = new AdView(activity, settings.getFacebookBannerUnitId(), AdSize.BANNER_HEIGHT_50);
            activity.binding.adViewContainer.addView(facebookBanner);
            facebookBanner.loadAd(facebookBanner.buildLoadAdConfig().withAdListener(new EmptyAdListener(activity)).build());
        }
        if (settings.getIronsourceBannerEnable() == 1) {
            activity.ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.BANNER);
            activity.binding.adViewContainer.addView(activity.ironSourceBanner);
            activity.ironSourceBanner.setBannerListener(new BannerStatusListener(activity));
            IronSource.loadBanner(activity.ironSourceBanner, settings.getIronsourceBannerPlacementName());
        }
        if (settings.getVungleBannerEnable() == 1) {
            BannerAdConfig bannerAdConfig = new BannerAdConfig();
            bannerAdConfig.setAdSize(AdConfig.AdSize.BANNER);
            if (Banners.canPlayAd(settings.getVungleBannerPlacementName(), bannerAdConfig.getAdSize())) {
                activity.vungleBanner = Banners.getBanner(settings.getVungleBannerPlacementName(), bannerAdConfig,
                        new EmptyPlayAdCallback(activity));
                activity.binding.adViewContainer.addView(activity.vungleBanner);
            }
        }
        if (settings.getApplovinBannerEnable() == 1) {
            activity.maxAdView = new MaxAdView(settings.getApplovinBannerUnitId(), activity);
            activity.binding.adViewContainer.addView(activity.maxAdView);
            activity.maxAdView.setListener(new BannerAdListener(activity));
            activity.maxAdView.loadAd();
        }
        if (settings.getAdmobNativeEnable() == 1 && settings.getAdmobNativeUnitId() != null) {
            new AdLoader.Builder(activity, settings.getAdmobNativeUnitId()).forNativeAd(ad -> {
                // Only the latest native ad is kept; the one it replaces is destroyed.
                if (activity.nativeAd != null) {
                    activity.nativeAd.destroy();
                }
                activity.nativeAd = ad;
                ImageLoader.showNativeAd(activity, activity.binding.nativeAdContainer, ad);
            }).build().loadAd(new AdRequest.Builder().build());
        }
        if (settings.getApplovinNativeEnable() == 1 && settings.getApplovinNativeUnitId() != null) {
            activity.nativeAdLoader = new MaxNativeAdLoader(settings.getApplovinNativeUnitId(), activity);
            activity.nativeAdLoader.setNativeAdListener(new MovieNativeAdListener(activity));
            activity.nativeAdLoader.loadAd();
        }
    }

    /** Adds the movie to the user's watchlist, or takes it off when it is in it; the icon changes at once. */
    static void toggleWatchlist(MovieDetailsActivity activity, Media movie) {
        if (activity.inFavorite) {
            activity.castViewHelper.api.removeFromWatchlist(movie.getId()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new WatchlistRemoveListener(activity));
            activity.binding.favoriteButton.setImageResource(R.drawable.add_from_queue);
        } else {
            activity.castViewHelper.api.addToWatchlist(movie.getId()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new WatchlistAddListener(activity, movie));
            activity.binding.favoriteButton.setImageResource(R.drawable.ic_in_favorite);
        }
        activity.inFavorite = !activity.inFavorite;
    }

    /**
     * The download button, with the settings and premium checks of an episode row's (DownloadClickListener): a free
     * download or a premium user gets the movie's download links; otherwise premium-only shows it unavailable and
     * unlock-with-ads offers the rewarded ad, after which the links show.
     */
    static void download(MovieDetailsActivity activity, Media movie) {
        settings.Settings settings = activity.appSettings.getSettings();
        if (settings.getDownloadEnabled() != 1) {
            MessageHelper.showToast(activity, activity.getString(R.string.download_disabled));
            return;
        }
        String type = settings.getDownloadType();
        Integer premium = activity.userSession.getUser().getPremiumFlag();
        if ("Free".equals(type) || premium != null && premium == 1 && ("PremuimOnly".equals(type) || "WithAdsUnlock".equals(type))) {
            activity.showDownloadsDialog(movie);
        } else if ("PremuimOnly".equals(type)) {
            MessageHelper.showUnavailable(activity);
        } else if ("WithAdsUnlock".equals(type) && settings.getWebViewEnabled() == 1) {
            // as the play button does, the pre-roll page stands in for the rewarded ad: a ten-second countdown, then
            // the download links
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.episode_webview);
            dialog.setCancelable(false);
            activity.countDownTimer = new AdCountdownTimer(activity, 10000, 1000, dialog, movie).start();
            dialog.show();
        } else if ("WithAdsUnlock".equals(type)) {
            activity.showSubscribeDialog(movie, false);
        }
    }

    /** Takes the movie off the titles saved on the device, or saves it there (ActionDispatcher's movie branch). */
    static void toggleSaved(MovieDetailsActivity activity, Media movie) {
        if (activity.mediaRepository.isFavorite(Integer.parseInt(movie.getId()))) {
            activity.mediaRepository.removeFavourite(movie);
            activity.binding.favoriteButton.setImageResource(R.drawable.add_from_queue);
            ImageLoader.showToast(activity.getApplicationContext(), "Removed: " + movie.getTitle());
        } else {
            activity.movieViewModel.compositeDisposable.add(new CompletableFromAction(
                    new ActionDispatcher(activity.movieViewModel, movie, 2)).subscribeOn(Schedulers.io()).subscribe());
            activity.binding.favoriteButton.setImageResource(R.drawable.ic_in_favorite);
            ImageLoader.showToast(activity.getApplicationContext(), "Added: " + movie.getTitle());
        }
    }
}
