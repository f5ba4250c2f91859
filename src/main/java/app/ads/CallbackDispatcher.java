/*
 * Routes several unrelated callback interfaces through one object: the constructor stores a target
 * and an integer type, and each callback casts the target to the class it expects. accept and run
 * switch on type to pick a handler, while apply, onNativeAdLoaded and onOverlayDismissed ignore
 * type and assume one fixed target class. A type that does not match the target therefore fails
 * with ClassCastException only when the callback fires. apply builds an RxJava filter, map and
 * sort pipeline; onNativeAdLoaded inflates and fills a native ad view on the series details
 * screen; run inserts a history record through a DAO.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.ads.assets.AdAssetHelper;
import app.ads.binding.NativeAdBinder;
import app.click.DownloadFilterState;
import app.click.SubscriptionStateObserver;
import app.dispatch2.ViewEventDispatcher;
import app.functions.ValueConsumer;
import app.functions.ValueFunction;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import app.util.DownloadItemComparator;
import app.tasks.TaskQueue;
import app.ui.bookmarks.CallbackSwitch;
import app.ui.handlers.ViewerFragment;
import text.StringBuilderUtils;

import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;
import com.dordalia.ui.downloadmanager.ui.browser.BrowserActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.viewmodels.LoginViewModel;
import com.dordalia.ui.viewmodels.MovieDetailViewModel;
import com.dordalia.ui.viewmodels.NetworksViewModel;
import com.dordalia.ui.viewmodels.PlayerViewModel;
import com.dordalia.ui.viewmodels.SerieDetailViewModel;
import com.dordalia.ui.viewmodels.StreamingDetailViewModel;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.cast.framework.IntroductoryOverlay;

import java.util.List;
import java.util.Objects;

import ui.CompletionCallback;
import io.reactivex.functions.Action;

/**
 * Use CallbackDispatcher with its type to specify which callback you want; the
 * type selects the branch that handles the target.
 */
public final class CallbackDispatcher
        implements
        IntroductoryOverlay.OnOverlayDismissedListener,
        ValueConsumer, ValueFunction,
        Action,
        TaskQueue.Listener,
        NativeAd.OnNativeAdLoadedListener,
        CompletionCallback {

    /**
     * Selects the branch in accept and run; any value without its own case takes the default
     * branch, so in accept an unlisted type treats the target as a StreamingDetailViewModel.
     */
    public final int type;
    /**
     * Cast to a different class by each callback, so it must match what the chosen callback and
     * type expect.
     */
    public final Object target;

    /**
     * Arguments come target first, then type, the reverse of the field order.
     */
    public CallbackDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Filters, maps and sorts the given list, then collects it again.
     */
    @Override
    public final Object apply(Object it) {
        // apply is only usable when the target is a SubscriptionStateObserver; its predicate and
        // filterState drive the pipeline below.
        SubscriptionStateObserver observer = (SubscriptionStateObserver) target;
        List list = (List) it;
        int QUEUE_SIZE = SubscriptionStateObserver.QUEUE_SIZE;
        Objects.requireNonNull(observer);
        Objects.requireNonNull(list, "source is null");
        // Items pass the observer's predicate first, then a ViewEventDispatcher filter built on
        // the same filter state, and only survivors are mapped through CallbackSwitch.INSTANCE.
        Observable filtered = Observable.fromIterable(list).filter(observer.predicate);
        DownloadFilterState filterState = observer.filterState;
        Objects.requireNonNull(filterState);
        Observable mapped = filtered
                .filter(new ViewEventDispatcher(filterState, 3))
                .map(CallbackSwitch.INSTANCE);
        DownloadItemComparator comparator = observer.filterState.comparator;
        Objects.requireNonNull(comparator, "sortFunction is null");
        // toList waits for the whole mapped stream so the comparator sees every item at once;
        // sorting is impossible element by element.
        Observable sorted = mapped.toList()
                .toObservable()
                .map(Functions.listSorter(comparator));
        Function identity = Functions.identity();
        // Flattens the sorted list back into items and collects them again, returning a cold
        // Single that does no work until subscribed; an empty input list yields an empty list.
        return sorted.flatMapIterable(identity).toList();
    }

    @Override
    public final void accept(Object p0) {
        // Type 1 opens a bookmark; types 7 to 11 and the default forward p0, which must then be a
        // Throwable, to the matching view model's handleError.
        switch (type) {
            case 1:
                BrowserActivity browserActivity = (BrowserActivity) target;
                BrowserBookmark browserBookmark = (BrowserBookmark) p0;
                int i = BrowserActivity.REQUEST_CODE;
                browserActivity.openBookmark(browserBookmark);
                return;
            case 7:
                LoginViewModel.handleError((LoginViewModel) target, (Throwable) p0);
                return;
            case 8:
                MovieDetailViewModel.handleError((MovieDetailViewModel) target, (Throwable) p0);
                return;
            case 9:
                NetworksViewModel.handleError((NetworksViewModel) target, (Throwable) p0);
                return;
            case 10:
                PlayerViewModel.handleError((PlayerViewModel) target, (Throwable) p0);
                return;
            case 11:
                SerieDetailViewModel.handleError((SerieDetailViewModel) target, (Throwable) p0);
                return;
            default:
                StreamingDetailViewModel.handleError((StreamingDetailViewModel) target, (Throwable) p0);
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Ignores type; the target must be a SerieDetailsActivity.
        SerieDetailsActivity activity = (SerieDetailsActivity) target;
        int i = com.dordalia.ui.seriedetails.SerieDetailsActivity.REQUEST_CODE;
        // An activity that is closing or being recreated destroys the new ad and returns without
        // binding, so no view is built for a screen that is going away.
        if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
            nativeAd.destroy();
            return;
        }
        // Destroys the previously held ad before replacing it, so the activity keeps at most one
        // live native ad.
        com.google.android.gms.ads.nativead.NativeAd nativeAd2 = activity.nativeAd;
        if (nativeAd2 != null) {
            nativeAd2.destroy();
        }
        activity.nativeAd = nativeAd;
        // Inflated with no parent; the view is attached only at the end, after all assets are
        // filled in.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(com.dordalia.R.layout.ad_unified, null);
        // Registers the asset views on the ad view first, because the getHeadlineView, getBodyView
        // and similar getters below return only what was registered here.
        NativeAdBinder.bindViews(adView, (MediaView) adView.findViewById(com.dordalia.R.id.ad_media), com.dordalia.R.id.ad_headline, com.dordalia.R.id.ad_body, com.dordalia.R.id.ad_call_to_action);
        StringBuilderUtils.bindAssetViews(adView, com.dordalia.R.id.ad_app_icon, com.dordalia.R.id.ad_price, com.dordalia.R.id.ad_stars, com.dordalia.R.id.ad_store);
        adView.setAdvertiserView(adView.findViewById(com.dordalia.R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        if (nativeAd.getBody() == null) {
            // The value 4 is View.INVISIBLE, which hides a missing asset but keeps its layout
            // space; a missing icon instead uses GONE and collapses its space.
            adView.getBodyView().setVisibility(4);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(4);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            NativeAdAssetBinder.showIcon(nativeAd, (ImageView) adView.getIconView(), adView, 0);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(4);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(4);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(4);
        } else {
            NativeAdAssetBinder.showRating(nativeAd, (RatingBar) adView.getStarRatingView(), adView, 0);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(4);
        } else {
            AdAssetHelper.showAdvertiser(nativeAd, (TextView) adView.getAdvertiserView(), adView, 0);
        }
        // Clearing the container before adding keeps only the newest ad view in it when ads load
        // repeatedly.
        activity.binding.nativeAdContainer.removeAllViews();
        activity.binding.nativeAdContainer.addView(adView);
    }

    @Override
    public void onOverlayDismissed() {
        // The target must be a BaseActivity; dropping the reference means the activity no longer
        // holds an overlay that has already been dismissed.
        BaseActivity activity = (BaseActivity) target;
        activity.introductoryOverlay = null;
    }

    @Override
    public void run() {
        // Type 3 treats the target as a ViewerFragment.AdController and saves its outer history;
        // every other type treats it as the player activity and saves that activity's history.
        switch (type) {
            case 3:
                ViewerFragment.AdController adController = (ViewerFragment.AdController) target;
                adController.outer.repository.historyDao.insert(adController.outer.history);
                return;
            default:
                EasyPlexMainPlayer easyPlexMainPlayer = (EasyPlexMainPlayer) target;
                easyPlexMainPlayer.repository.historyDao.insert(easyPlexMainPlayer.history);
        }
    }
}
