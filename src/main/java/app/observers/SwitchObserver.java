/*
 * Routes LiveData updates to one of ten screen handlers, picked by the integer given at
 * construction together with the screen object that handler casts and changes. Each handler works
 * on that screen's fields directly: a count label, a download-folder spinner, genre and cast paged
 * lists, login and payment results, a watchlist, the player's link list, a series favorite icon
 * and a streaming details page. The streaming case does the most: it fills the page from a Media,
 * starts comment and watchlist requests whose results land in LiveData it then observes, and sets
 * up ad views from the app's config.
 */
package app.observers;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import ad.AdMobAdListener;
import ad.AdMobContentCallback;
import ad.AppodealBannerCallbacks;
import ad.FacebookAdListener;
import ad.IronSourceBannerListener;
import ad.MaxAdListener;
import ad.UnityBannerListener;
import ad.VungleBannerListener;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BaseBannerView;
import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Stream;
import com.dordalia.data.model.genres.Genre;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.casts.CastDetailsActivity;
import com.dordalia.ui.login.LoginActivity;
import com.dordalia.ui.payment.Payment;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.dordalia.ui.viewmodels.LoginViewModel;
import com.dordalia.ui.viewmodels.StreamingDetailViewModel;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.AutoInterstitialPreferences;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.vungle.warren.AdConfig;
import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.Banners;

import ads.AdHost2;
import ads.MediaItemAdapter;

import consumers.MediaGenreConsumer;
import app.dispatch2.MediaGenrePostConsumer;

import app.util.ImageLoader;
import util.MessageHelper;
import app.util.SpacingItemDecoration;

import app.ui.dialog.AddDownloadFragment;
import app.ui.dialog.ButtonClickListener;
import downloads.DialogClickListener;
import downloads.DownloadObserver;

import app.repository.ContentRepository;

import java.util.List;

import app.databinding.EmptyStateBinding;

import app.ui.listeners.CallbackDispatcher2;
import app.ui.listeners.ClickDispatcher;
import app.ui.listeners.MediaClickListener;
import app.ui.listeners.SubscribeClickListener;

import io.reactivex.Single;

import app.browse.CastListFragment;
import app.browse.GenreFilterFragment;
import app.browse.ItemSelectionListener;
import genres.MediaObserver;


import app.transfer.TransferState;

import links.MediaLink;
import app.http.interceptor.PaymentResult2;
import app.listeners.MultiClickListener;
import app.ads.CallbackDispatcher;
import app.home.AdClickListener;
import settings.SettingsProvider;
import app.media.paging.MediaPage;
import app.ui.watchlist.WatchlistFragment;
import app.ui.watchlist.WatchlistAdapter;
import app.errors.ViewModelErrorConsumer;
import auth.LoginResponse;
import timber.log.Timber;
import androidx.paging.PagedList;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;

/**
 * Observer shared by several screens; switch_field selects which handler runs.
 */
public final  class SwitchObserver implements Observer {
    /**
     * Selects the case in onChanged; to_Switch must be the screen type that case casts to,
     * otherwise the cast throws ClassCastException on the first update.
     */
    public final int switch_field;
    public final Object to_Switch;

    /**
     * Note the argument order: the target object first, then the case number.
     */
    public SwitchObserver(Object obj, int i2) {
        this.switch_field = i2;
        this.to_Switch = obj;
    }


    @Override
    public final void onChanged(Object obj) {
        // A switch_field outside 0 to 9 matches no case, so the update is silently ignored.
        switch (this.switch_field) {
            case 0:
                ((CastDetailsActivity) this.to_Switch).binding.countText.setText("(" + ((String) obj) + ")");
                return;
            case 1:
                AddDownloadFragment addDownloadFragment = (AddDownloadFragment) this.to_Switch;
                List<TransferState> list = (List) obj;
                String str = addDownloadFragment.viewModel.params.dirPath == null ? null : "file".equals(addDownloadFragment.viewModel.params.dirPath.getScheme()) ? addDownloadFragment.viewModel.params.dirPath.getPath() : addDownloadFragment.viewModel.params.dirPath.toString();
                int i2 = -1;
                if (str != null) {
                    // Finds the first known location whose path equals that string; i2 stays -1
                    // when nothing matches or no directory is chosen.
                    for (int index = 0; index < list.size(); index++) {
                        if (str.equals(list.get(index).path)) {
                            i2 = index;
                            break;
                        }
                    }
                }
                // A chosen directory missing from the list is appended to the observed list itself
                // as a custom entry and selected; with two known entries it lands at index 2.
                if (i2 < 0 && str != null) {
                    TransferState transferState = new TransferState(str);
                    transferState.custom = true;
                    list.add(transferState);
                    i2 = list.size() - 1;
                }
                // The fragment's items are replaced as a whole, so the spinner contents always
                // mirror the latest emission, including any appended custom entry.
                addDownloadFragment.items.clear();
                addDownloadFragment.items.addAll(list);
                addDownloadFragment.binding.spinner.setSelection(i2);
                return;
            case 2:
                ItemSelectionListener itemSelectionListener = (ItemSelectionListener) this.to_Switch;
                // A null paged list leaves the grid untouched.
                PagedList list2 = (PagedList) obj;
                if (list2 != null) {
                    // Shows the genre results as a three-column grid; the spacing decoration uses
                    // 3 columns with 0 dp gaps and edge spacing enabled.
                    itemSelectionListener.fragment.binding.recyclerView.setLayoutManager(new GridLayoutManager(itemSelectionListener.fragment.requireActivity(), 3));
                    GenreFilterFragment genreFilterFragment = itemSelectionListener.fragment;
                    genreFilterFragment.binding.recyclerView.addItemDecoration(new SpacingItemDecoration(3, ImageLoader.dpToPx(genreFilterFragment.requireActivity(), 0), true));
                    itemSelectionListener.fragment.adapter.setItems(list2);
                    itemSelectionListener.fragment.binding.recyclerView.setAdapter(itemSelectionListener.fragment.adapter);
                    return;
                }
                return;
            case 3:
                CastListFragment castListFragment = (CastListFragment) this.to_Switch;
                // The cast list pushes each new page into the existing adapter without changing
                // the layout.
                castListFragment.fragment.adapter.setItems((PagedList) obj);
                return;
            case 4:
                LoginActivity loginActivity = (LoginActivity) this.to_Switch;
                PaymentResult2 loginResult = (PaymentResult2) obj;
                // The form is first shown and then hidden behind the loader, so both outcomes
                // below start from the loading state.
                loginActivity.showForm();
                loginActivity.formContainer.setVisibility(View.GONE);
                loginActivity.loader.setVisibility(View.VISIBLE);
                if (loginResult.status == PaymentResult2.ResultStatus.SUCCESS) {
                    // On success the returned LoginResponse is stored before the main screen is
                    // started, so that screen can read the signed-in user.
                    loginActivity.authManager.saveUser((LoginResponse) loginResult.data);
                    Timber.d("Login successful", new Object[0]);
                    loginActivity.startActivity(new Intent(loginActivity, BaseActivity.class));
                    // Finishing removes the login screen from the back stack, so Back from the
                    // main screen does not return here.
                    loginActivity.finish();
                    return;
                }
                // Failure brings the form back, hides the loader and reports the error.
                loginActivity.formContainer.setVisibility(View.VISIBLE);
                loginActivity.loader.setVisibility(View.GONE);
                MessageHelper.showLoginError(loginActivity);
                return;
            case 5:
                WatchlistFragment watchlistFragment = (WatchlistFragment) this.to_Switch;
                MediaPage value = (MediaPage) obj;
                // The adapter's list and context are set directly and notifyDataSetChanged redraws
                // it; a MediaPage with no items leaves the list empty.
                WatchlistAdapter watchlistAdapter = watchlistFragment.adapter;
                List<Media> items = value.getItems();
                FragmentActivity activity = watchlistFragment.requireActivity();
                watchlistAdapter.items = items;
                watchlistAdapter.context = activity;
                watchlistAdapter.notifyDataSetChanged();
                watchlistFragment.binding.listView.setAdapter(watchlistFragment.adapter);
                EmptyStateBinding emptyStateBinding = watchlistFragment.binding;
                // Registers the empty view so the list shows it whenever the adapter has no rows.
                emptyStateBinding.listView.setEmptyView(emptyStateBinding.emptyView);
                return;
            case 6:
                Payment payment = (Payment) this.to_Switch;
                PaymentResult2 paymentResult = (PaymentResult2) obj;
                if (paymentResult.status == PaymentResult2.ResultStatus.SUCCESS) {
                    // On success the form and loader are both hidden, and a non-cancelable dialog
                    // becomes the only way forward.
                    payment.formContainer.setVisibility(View.GONE);
                    payment.loader.setVisibility(View.GONE);
                    Dialog dialog = new Dialog(payment);
                    // Feature 1 is Window.FEATURE_NO_TITLE, so the dialog has no title bar; the
                    // ColorDrawable(0) background below makes its window transparent.
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.dialog_success_payment);
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    // Starts from the dialog's current window attributes, then anchors it to the
                    // bottom and sets width and height to -1, which is MATCH_PARENT.
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(dialog.getWindow().getAttributes());
                    layoutParams.gravity = Gravity.BOTTOM;
                    layoutParams.width = -1;
                    layoutParams.height = -1;
                    // The start-watching and close buttons each get a listener bound to the
                    // payment screen, told apart by the number passed with it.
                    dialog.findViewById(R.id.btn_start_watching).setOnClickListener(new ButtonClickListener(payment, 2));
                    dialog.show();
                    dialog.getWindow().setAttributes(layoutParams);
                    dialog.findViewById(R.id.bt_close).setOnClickListener(new MultiClickListener(payment, 1));
                    dialog.show();
                    dialog.getWindow().setAttributes(layoutParams);
                    return;
                }
                // Failure restores the form, hides the loader and shows the payment error.
                payment.formContainer.setVisibility(View.VISIBLE);
                payment.loader.setVisibility(View.GONE);
                MessageHelper.showPaymentError(payment);
                return;
            case 7:
                EasyPlexMainPlayer easyPlexMainPlayer = (EasyPlexMainPlayer) this.to_Switch;
                Media media = (Media) obj;
                // Lists the media's links vertically; setHasFixedSize tells the RecyclerView that
                // content changes do not alter its own size.
                easyPlexMainPlayer.binding.recyclerViewLinks.setLayoutManager(new LinearLayoutManager(easyPlexMainPlayer));
                easyPlexMainPlayer.binding.recyclerViewLinks.setHasFixedSize(true);
                MediaItemAdapter mediaItemAdapter = new MediaItemAdapter();
                // The new adapter is also stored on the player as dialogHelper, and it is that
                // field which is attached to the list below.
                easyPlexMainPlayer.dialogHelper = mediaItemAdapter;
                List<MediaLink> links = media.getLinks();
                AdHost2 adHost2 = easyPlexMainPlayer.playerHost;
                SettingsProvider settingsProvider = easyPlexMainPlayer.settingsProvider;
                // All adapter fields, including the listener, are filled before the adapter is
                // attached, so they are in place when rows are first bound.
                mediaItemAdapter.items = links;
                mediaItemAdapter.recyclerOwner = settingsProvider;
                mediaItemAdapter.context = easyPlexMainPlayer;
                mediaItemAdapter.notifyDataSetChanged();
                mediaItemAdapter.listener = adHost2;
                easyPlexMainPlayer.binding.recyclerViewLinks.setAdapter(easyPlexMainPlayer.dialogHelper);
                return;
            case 8:
                SerieDetailsActivity serieDetailsActivity = (SerieDetailsActivity) this.to_Switch;
                watchlist.WatchlistResponse watchlistResponse = (watchlist.WatchlistResponse) obj;
                // Status 1 marks the series as a favorite and shows the in-favorite icon; any
                // other status clears the flag and shows the add icon.
                if (watchlistResponse.getStatus() == 1) {
                    serieDetailsActivity.isFavorite = true;
                    serieDetailsActivity.binding.favoriteButton.setImageResource(R.drawable.ic_in_favorite);
                    return;
                }
                serieDetailsActivity.isFavorite = false;
                serieDetailsActivity.binding.favoriteButton.setImageResource(R.drawable.add_from_queue);
                return;
            case 9:
                StreamingetailsActivity streamingetailsActivity = (StreamingetailsActivity) this.to_Switch;
                Media media2 = (Media) obj;
                String id = media2.getId();
                String id2 = media2.getId();
                String poster = media2.getPoster();
                String title = media2.getTitle();
                String quality = media2.getQuality();
                // The Stream is built with the media id in both of its first two fields and an
                // empty last field.
                streamingetailsActivity.stream = new Stream(id, id2, poster, title, quality, "");
                ImageLoader.loadPoster(streamingetailsActivity, streamingetailsActivity.binding.imagePoster, media2.getPoster());
                String title2 = media2.getTitle();
                String id3 = media2.getId();
                streamingetailsActivity.binding.textTitle.setText(title2);
                streamingetailsActivity.binding.actionButton.setOnClickListener(new AdClickListener(streamingetailsActivity, title2, id3, 5));
                streamingetailsActivity.binding.textOverview.setText(media2.getOverview());
                // Each genre overwrites the label and genreName, so the last genre wins: Drama
                // then News leaves News. With no genres both keep their previous values.
                for (Genre genre : media2.getGenres()) {
                    streamingetailsActivity.binding.textGenre.setText(genre.getName());
                    streamingetailsActivity.genreName = genre.getName();
                }
                // finishAffinity closes the task's activities, but this method still runs the rest
                // of the setup below.
                if (!streamingetailsActivity.isVerified) {
                    streamingetailsActivity.finishAffinity();
                }
                streamingetailsActivity.binding.dialogButton.setOnClickListener(new DialogClickListener(streamingetailsActivity, 5));
                // The media id must be a decimal integer string; any other value throws
                // NumberFormatException here and stops the rest of the setup.
                int parseInt = Integer.parseInt(media2.getId());
                StreamingDetailViewModel streamingDetailViewModel = streamingetailsActivity.detailViewModel;
                // The comments call runs on the io scheduler and delivers on the main thread;
                // cache lets later subscribers reuse the same result instead of repeating the
                // request.
                Single commentsRequest = streamingDetailViewModel.repository.apiService.fetchComments(parseInt, streamingDetailViewModel.authManager.getUser().token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache();
                // Success posts the comments into the view model's comments LiveData; errors go to
                // the view model's error consumer.
                ConsumerSingleObserver commentsObserver = new ConsumerSingleObserver<>(new MediaGenreConsumer(streamingDetailViewModel.comments, 5), new ViewModelErrorConsumer(streamingDetailViewModel, 15));
                commentsRequest.subscribe(commentsObserver);
                // Adding the observer to the view model's CompositeDisposable lets it be disposed
                // together with the view model's other requests.
                streamingDetailViewModel.compositeDisposable.add(commentsObserver);
                // The screen observes comments only after the request has started, and LiveData
                // still delivers the latest value once the activity is active.
                streamingetailsActivity.detailViewModel.comments.observe(streamingetailsActivity, new MediaObserver(streamingetailsActivity, 5));
                String views = media2.getViews();
                // The view count must also parse as an integer; it is formatted and appended to
                // the localized views label.
                streamingetailsActivity.binding.textViews.setText(streamingetailsActivity.getString(R.string.views) + ImageLoader.formatNumber(Integer.valueOf(Integer.parseInt(views))));
                if (!streamingetailsActivity.isVerified) {
                    streamingetailsActivity.finishAffinity();
                }
                // When ads are disabled (flag 1) all ad setup is skipped and only the facebook,
                // image and banner containers are hidden; otherwise each network below is set up
                // on its own flag.
                if (streamingetailsActivity.settings.getConfig().getAdsDisabled().intValue() != 1) {
                    // The image banner needs both a key and the banner flag set to 1.
                    if (streamingetailsActivity.settings.getConfig().getBannerAdKey() != null && streamingetailsActivity.settings.getConfig().isBannerEnabled() == 1) {
                        ImageLoader.showAdImage(streamingetailsActivity, streamingetailsActivity.binding.adImage, streamingetailsActivity.settings.getConfig().getBannerAdKey());
                    }
                    if (streamingetailsActivity.settings.getConfig().getFacebookEnabled() == 1) {
                        // The banner view is created with the configured key, added to its
                        // container and loaded with a listener; when the flag is off its container
                        // is hidden instead.
                        FacebookAdListener facebookAdListener = new FacebookAdListener(streamingetailsActivity);
                        AdView adView = new AdView(streamingetailsActivity, streamingetailsActivity.settings.getConfig().getFacebookKey(), AdSize.BANNER_HEIGHT_50);
                        streamingetailsActivity.facebookAdView = adView;
                        streamingetailsActivity.binding.facebookBannerContainer.addView(adView);
                        AdView adView2 = streamingetailsActivity.facebookAdView;
                        adView2.loadAd(adView2.buildLoadAdConfig().withAdListener(facebookAdListener).build());
                    } else {
                        streamingetailsActivity.binding.facebookBannerContainer.setVisibility(View.GONE);
                    }
                    if (streamingetailsActivity.settings.getConfig().getAppodealBannerEnabled() == 1) {
                        Appodeal.setBannerViewId(R.id.appodealBannerView);
                        Appodeal.setBannerCallbacks(new AppodealBannerCallbacks(streamingetailsActivity));
                        Appodeal.show(streamingetailsActivity, 64);
                    }
                    if (streamingetailsActivity.settings.getConfig().getAppodealInterstitialEnabled() == 1) {
                        Appodeal.show(streamingetailsActivity, 3);
                    }
                    if (streamingetailsActivity.settings.getConfig().getShowAnimeTab() == 1) {
                        streamingetailsActivity.binding.animeTab.setVisibility(View.VISIBLE);
                    } else {
                        streamingetailsActivity.binding.animeTab.setVisibility(View.GONE);
                    }
                    if (streamingetailsActivity.settings.getConfig().getStartAppAutoInterstitial() == 1) {
                        // Spaces automatic interstitials three activities apart.
                        StartAppAd.setAutoInterstitialPreferences(new AutoInterstitialPreferences().setActivitiesBetweenAds(3));
                    }
                    ImageLoader.initStartAppBanner(streamingetailsActivity, streamingetailsActivity.settings.getConfig().getStartAppKey(), streamingetailsActivity.settings.getConfig().getStartAppId(), streamingetailsActivity.settings);
                    if (streamingetailsActivity.settings.getConfig().getUnityEnabled() == 1) {
                        // A 320 by 50 banner for the configured placement is attached to its
                        // container before load is called.
                        streamingetailsActivity.unityBanner = new BannerView(streamingetailsActivity, streamingetailsActivity.settings.getConfig().getUnityPlacement(), new UnityBannerSize(320, 50));
                        streamingetailsActivity.unityBanner.setListener(new UnityBannerListener(streamingetailsActivity));
                        streamingetailsActivity.binding.unityBannerContainer.addView(streamingetailsActivity.unityBanner);
                        streamingetailsActivity.unityBanner.load();
                    }
                    if (streamingetailsActivity.settings.getConfig().getAdMobNativeEnabled() == 1) {
                        // The native ad loader uses the configured key, sends loaded ads to a
                        // dispatcher bound to this screen, and applies default video options.
                        AdLoader.Builder builder = new AdLoader.Builder(streamingetailsActivity, streamingetailsActivity.settings.getConfig().getAdMobNativeKey());
                        builder.forNativeAd(new CallbackDispatcher2(streamingetailsActivity, 10));
                        VideoOptions videoOptions = new VideoOptions.Builder().build();
                        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                        builder.withNativeAdOptions(nativeAdOptions);
                        builder.withAdListener(new AdMobAdListener(streamingetailsActivity)).build().loadAd(new AdRequest.Builder().build());
                    }
                    if (streamingetailsActivity.settings.getConfig().getIronSourceEnabled() == 1) {
                        ISBannerSize iSBannerSize = ISBannerSize.BANNER;
                        streamingetailsActivity.ironSourceBanner = IronSource.createBanner(streamingetailsActivity, iSBannerSize);
                        // The banner goes at index 0 of its container, full width (-1,
                        // MATCH_PARENT) and wrapping its height (-2, WRAP_CONTENT).
                        streamingetailsActivity.binding.ironSourceBannerContainer.addView(streamingetailsActivity.ironSourceBanner, 0, new FrameLayout.LayoutParams(-1, -2));
                        streamingetailsActivity.ironSourceBanner.setBannerListener(new IronSourceBannerListener(streamingetailsActivity));
                        IronSource.loadBanner(streamingetailsActivity.ironSourceBanner, streamingetailsActivity.settings.getConfig().getIronSourcePlacement());
                    }
                    ImageLoader.initAdConfig(streamingetailsActivity.settings.getConfig().getChartboostAppId(), streamingetailsActivity.settings.getConfig().getChartboostSignature());
                    if (streamingetailsActivity.settings.getConfig().getAppnextPlacement() != null) {
                        BaseBannerView bannerView = new com.appnext.banners.BannerView(streamingetailsActivity);
                        bannerView.setPlacementId(streamingetailsActivity.settings.getConfig().getAppnextPlacement());
                        bannerView.setBannerSize(BannerSize.BANNER);
                        streamingetailsActivity.binding.appnextBanner.loadAd(new BannerAdRequest());
                    }
                    ImageLoader.initCriteo(streamingetailsActivity.settings.getConfig().getCriteoId(), streamingetailsActivity.settings.getConfig().getCriteoSlot(), streamingetailsActivity.settings, streamingetailsActivity);
                    if (streamingetailsActivity.settings.getConfig().getVungleBannerEnabled() == 1) {
                        BannerAdConfig bannerAdConfig = new BannerAdConfig();
                        bannerAdConfig.setAdSize(AdConfig.AdSize.BANNER);
                        // The banner is added only when an ad for the configured placement and
                        // banner size can already be played.
                        if (Banners.canPlayAd(streamingetailsActivity.settings.getConfig().getVunglePlacement(), bannerAdConfig.getAdSize())) {
                            streamingetailsActivity.binding.vungleBannerContainer.addView(Banners.getBanner(streamingetailsActivity.settings.getConfig().getVunglePlacement(), bannerAdConfig, new VungleBannerListener(streamingetailsActivity)));
                        }
                    }
                    ImageLoader.initVungle(streamingetailsActivity.settings.getConfig().getVungleInterstitialId(), streamingetailsActivity.settings.getConfig().getVungleRewardedId(), streamingetailsActivity.settings);
                    // The banner helper is called only when the banner list is non-empty and this
                    // screen already holds a banner object.
                    if (!(streamingetailsActivity.settings.getConfig().getChartboostBannerList() == null || streamingetailsActivity.settings.getConfig().getChartboostBannerList().isEmpty() || streamingetailsActivity.chartboostBanner == null)) {
                        ImageLoader.initChartboost(streamingetailsActivity.settings.getConfig().getChartboostKey(), streamingetailsActivity.settings.getConfig().getChartboostLocation(), streamingetailsActivity.chartboostBanner.isReady(), streamingetailsActivity.chartboostBanner);
                    }
                    if (streamingetailsActivity.settings.getConfig().getMaxEnabled() == 1) {
                        // The view is created from the configured key and added to its container;
                        // the revenue listener is a no-op.
                        streamingetailsActivity.maxAdView = new MaxAdView(streamingetailsActivity.settings.getConfig().getMaxKey(), streamingetailsActivity);
                        streamingetailsActivity.binding.maxBannerContainer.addView(streamingetailsActivity.maxAdView);
                        streamingetailsActivity.maxAdView.loadAd();
                        streamingetailsActivity.maxAdView.setListener(new MaxAdListener(streamingetailsActivity));
                        streamingetailsActivity.maxAdView.setRevenueListener(ad -> { });
                    }
                    if (streamingetailsActivity.settings.getConfig().getMaxNativeKey() != null) {
                        // A native ad loader is created only when a native key is configured, with
                        // a callback bound to this screen.
                        streamingetailsActivity.maxNativeAdLoader = new MaxNativeAdLoader(streamingetailsActivity.settings.getConfig().getMaxNativeKey(), streamingetailsActivity);
                        streamingetailsActivity.maxNativeAdLoader.setNativeAdListener(new AdMobContentCallback(streamingetailsActivity));
                        streamingetailsActivity.maxNativeAdLoader.loadAd();
                    }
                } else {
                    streamingetailsActivity.binding.facebookBannerContainer.setVisibility(View.GONE);
                    streamingetailsActivity.binding.adImage.setVisibility(View.GONE);
                    streamingetailsActivity.binding.bannerLayout.setVisibility(View.GONE);
                }
                // The type badge is shown only when the media type string is exactly "1".
                if ("1".equals(media2.getType())) {
                    streamingetailsActivity.binding.typeBadge.setVisibility(View.VISIBLE);
                } else {
                    streamingetailsActivity.binding.typeBadge.setVisibility(View.GONE);
                }
                streamingetailsActivity.binding.subscribeButton.setOnClickListener(new SubscribeClickListener(streamingetailsActivity, media2, 13));
                streamingetailsActivity.binding.favoriteButton.setOnClickListener(new ClickDispatcher(streamingetailsActivity, media2, 15));
                // When login is not required or the user has no token, favorite state comes from
                // the local repository; otherwise it is asked of the server.
                if (streamingetailsActivity.settings.getConfig().getLoginRequired() != 1 || streamingetailsActivity.adManager.getUser().getToken() == null) {
                    ContentRepository contentRepository = streamingetailsActivity.analytics;
                    int parseInt2 = Integer.parseInt(media2.getId());
                    if (contentRepository.hasStream(parseInt2)) {
                        streamingetailsActivity.binding.favoriteButton.setImageResource(R.drawable.ic_in_favorite);
                    } else {
                        streamingetailsActivity.binding.favoriteButton.setImageResource(R.drawable.add_from_queue);
                    }
                } else {
                    LoginViewModel loginViewModel = streamingetailsActivity.loginViewModel;
                    String id4 = media2.getId();
                    // The watchlist check follows the same pattern as the comments request: io
                    // thread, main-thread delivery, cached, and tracked for disposal.
                    Single watchlistRequest = loginViewModel.authRepository.api.checkWatchlist(id4).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache();
                    ConsumerSingleObserver watchlistObserver = new ConsumerSingleObserver<>(new MediaGenrePostConsumer(loginViewModel.watchlistStatus, 0), new CallbackDispatcher(loginViewModel, 7));
                    watchlistRequest.subscribe(watchlistObserver);
                    loginViewModel.compositeDisposable.add(watchlistObserver);
                    // The result reaches the favorite icon through the watchlistStatus LiveData
                    // that this observer watches.
                    streamingetailsActivity.loginViewModel.watchlistStatus.observe(streamingetailsActivity, new DownloadObserver(streamingetailsActivity, 7));
                }
                streamingetailsActivity.binding.playButton.setOnClickListener(new MediaClickListener(streamingetailsActivity, media2, 9));
                // Only after all setup has run is the page marked loaded, the progress bar hidden
                // and the content and play button shown.
                streamingetailsActivity.isLoaded = true;
                streamingetailsActivity.binding.progressBar.setVisibility(View.GONE);
                streamingetailsActivity.binding.contentLayout.setVisibility(View.VISIBLE);
                streamingetailsActivity.binding.playButton.setVisibility(View.VISIBLE);
                return;
        }
    }
}
