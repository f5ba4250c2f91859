/*
 * Routes callbacks from RxJava, Cast, Mobile Ads, the navigation bar and network replies to one
 * target object. Only accept and run read kind. Every other callback ignores kind and casts target
 * to the single type it serves, so each instance only works for the callbacks its target fits. The
 * work includes opening or sharing browser URLs, passing errors to view models, persisting chat
 * records, building a native ad view and swapping the main fragment.
 */
package app.ui.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dordalia.R;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.downloadmanager.ui.browser.BrowserActivity;
import com.dordalia.ui.downloadmanager.ui.browser.BrowserViewModel;
import com.dordalia.ui.downloadmanager.ui.browser.bookmarks.BrowserBookmarksActivity;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.dordalia.ui.viewmodels.LoginViewModel;
import com.dordalia.ui.viewmodels.MovieDetailViewModel;
import com.dordalia.ui.viewmodels.PlayerViewModel;
import com.dordalia.ui.viewmodels.SettingsViewModel;
import com.dordalia.ui.viewmodels.StreamingDetailViewModel;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.material.navigation.NavigationBarView;

import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import app.ads.NativeAdAdvertiserBinder;
import app.ads.NativeAdAssetBinder;
import app.ads.NativeAdBinder;
import app.browse.BrowseFragment;
import cast.CastQueueHelper;
import app.click.ClickFragment;
import chat.ChatAdapter;
import app.common.EventCallback;
import app.home.HomeFragment;
import ad.GenreSpinnerHolder;
import app.net.Reply;
import app.net.RequestError;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import app.resolver.ResolveListener;
import app.search.SearchRequest;
import app.sources.SourceLoadListener;
import app.util.UrlPatterns;
import timber.log.Timber;

/**
 * One listener class stands in for many callback interfaces. The constructor's kind picks the
 * branch in accept and run. The target must be the type cast in whichever method
 * fires, or a ClassCastException is thrown.
 */
public final class CallbackDispatcher2 implements Action, NavigationBarView.OnItemSelectedListener, app.ui.dialog.CommentsController.CommentsCallback, EventCallback, IntroductoryOverlay.OnOverlayDismissedListener, CastQueueHelper.QueueListener, CastStateListener, NativeAd.OnNativeAdLoadedListener, Consumer<Object>, Reply.ErrorHandler {
    /**
     * Selects the branch in accept (5, 6, 11 to 14, or anything else) and in run (0 or anything
     * else).
     */
    public final int kind;
    /**
     * Held strongly, so an activity or view model passed here stays reachable for as long as this
     * listener is registered.
     */
    public final Object target;

    public CallbackDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 5:
                // Kind 5: value must be a UrlEvent. The web view is stopped and the load state
                // reset to UNKNOWN before openUrl, so the new URL does not start while the old
                // page is still loading. requireNonNull makes a missing view model fail before the
                // web view is touched.
                BrowserActivity activity = (BrowserActivity) this.target;
                BrowserViewModel.UrlEvent event = (BrowserViewModel.UrlEvent) value;
                BrowserViewModel viewModel = activity.viewModel;
                WebView webView = activity.webView;
                Objects.requireNonNull(viewModel);
                webView.stopLoading();
                viewModel.loadingStopped = true;
                viewModel.loadState.postValue(BrowserViewModel.LoadState.UNKNOWN);
                activity.openUrl(event.url);
                return;
            case 6:
                // Kind 6: value is a list of URL strings, shared as plain text through a chooser
                // titled with the share_via string.
                BrowserBookmarksActivity activity2 = (BrowserBookmarksActivity) this.target;
                List<String> urls = (List<String>) value;
                int i = BrowserBookmarksActivity.INIT_FLAG;
                Objects.requireNonNull(activity2);
                Pattern pattern = UrlPatterns.URL;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "url");
                // An empty list sends only the subject, yet the chooser still opens. One URL is
                // sent as it is. Several URLs are joined with the platform line separator, so [a,
                // b] becomes a, newline, b.
                if (!urls.isEmpty()) {
                    if (urls.size() == 1) {
                        intent.putExtra("android.intent.extra.TEXT", urls.get(0));
                    } else {
                        intent.putExtra("android.intent.extra.TEXT", TextUtils.join(System.getProperty("line.separator"), urls));
                    }
                }
                activity2.startActivity(Intent.createChooser(intent, activity2.getString(R.string.share_via)));
                return;
            // Kinds 11 to 14 and the default pass the throwable to the matching view model's
            // static handleError. Any kind not listed, including 0, lands in the default and needs
            // a StreamingDetailViewModel target.
            case 11:
                LoginViewModel.handleError((LoginViewModel) this.target, (Throwable) value);
                return;
            case 12:
                MovieDetailViewModel.handleError((MovieDetailViewModel) this.target, (Throwable) value);
                return;
            case 13:
                PlayerViewModel.handleError((PlayerViewModel) this.target, (Throwable) value);
                return;
            case 14:
                SettingsViewModel.handleError((SettingsViewModel) this.target, (Throwable) value);
                return;
            default:
                StreamingDetailViewModel.handleError((StreamingDetailViewModel) this.target, (Throwable) value);
                return;
        }
    }

    /**
     * Not an interface method, so callers invoke it directly, and target must be a ChatAdapter. It
     * redraws every row.
     */
    public void refreshAdapter() {
        ((ChatAdapter) this.target).notifyDataSetChanged();
    }

    @Override
    public void onError(RequestError error) {
        // target must be both a ResolveListener and a SourceLoadListener, because the second cast
        // throws otherwise. The error message is only logged at debug level through Timber, with
        // no retry or UI change.
        ResolveListener listener = (ResolveListener) this.target;
        String message = error.getMessage();
        Objects.requireNonNull((SourceLoadListener) listener);
        Object[] args = {message};
        Timber.d("onError: %s", args);
    }

    @Override // com.google.android.gms.cast.framework.CastStateListener
    public void onCastStateChanged(int newState) {
        SerieDetailsActivity activity = (SerieDetailsActivity) this.target;
        int i = SerieDetailsActivity.INIT_FLAG;
        Objects.requireNonNull(activity);
        // State 1 is CastState.NO_DEVICES_AVAILABLE. Any other state asks the activity to show its
        // introductory overlay.
        if (newState != 1) {
            activity.showIntroductoryOverlay();
        }
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public void onNativeAdLoaded(NativeAd nativeAd) {
        StreamingetailsActivity streamingetailsActivity = (StreamingetailsActivity) this.target;
        int i = StreamingetailsActivity.DEFAULT_INDEX;
        // An ad that arrives after the activity is destroyed, finishing or being recreated is
        // destroyed at once, so it is never attached to a dead view.
        if (streamingetailsActivity.isDestroyed() || streamingetailsActivity.isFinishing() || streamingetailsActivity.isChangingConfigurations()) {
            nativeAd.destroy();
            return;
        }
        NativeAd nativeAd2 = streamingetailsActivity.nativeAd;
        // The ad shown before is destroyed before the field is replaced, so the activity keeps at
        // most one ad object.
        if (nativeAd2 != null) {
            nativeAd2.destroy();
        }
        streamingetailsActivity.nativeAd = nativeAd;
        // The getters used below rely on these binder calls and setAdvertiserView having set each
        // asset view on nativeAdView.
        NativeAdView nativeAdView = (NativeAdView) streamingetailsActivity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        NativeAdBinder.bindPrimaryViews(nativeAdView, (MediaView) nativeAdView.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
        NativeAdAssetBinder.bindSecondaryViews(nativeAdView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(4);
        } else {
            nativeAdView.getBodyView().setVisibility(0);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(4);
        } else {
            nativeAdView.getCallToActionView().setVisibility(0);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // A missing icon uses GONE (8), so unlike the other assets it gives up its layout space.
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(8);
        } else {
            NativeAdAssetBinder.showIcon(nativeAd, (ImageView) nativeAdView.getIconView(), nativeAdView, 0);
        }
        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(4);
        } else {
            nativeAdView.getPriceView().setVisibility(0);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(4);
        } else {
            nativeAdView.getStoreView().setVisibility(0);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(4);
        } else {
            NativeAdAssetBinder.showRating(nativeAd, (RatingBar) nativeAdView.getStarRatingView(), nativeAdView, 0);
        }
        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(4);
        } else {
            NativeAdAdvertiserBinder.showAdvertiser(nativeAd, (TextView) nativeAdView.getAdvertiserView(), nativeAdView, 0);
        }
        // The container is emptied first, so only the newest ad view is shown.
        streamingetailsActivity.binding.adContainer.removeAllViews();
        streamingetailsActivity.binding.adContainer.addView(nativeAdView);
    }

    /**
     * Clears the activity's overlay reference once the overlay is dismissed. target must be a
     * MovieDetailsActivity.
     */
    @Override // com.google.android.gms.cast.framework.IntroductoryOverlay.OnOverlayDismissedListener
    public void onOverlayDismissed() {
        ((MovieDetailsActivity) this.target).introOverlay = null;
    }

    @Override
    public void run() {
        // Kind 0 persists the chat screen's download through mediaDao. Any other kind reaches the
        // chat screen through its details holder's outer field and persists its history through
        // historyDao.
        switch (this.kind) {
            case 0:
                ChatScreen chatScreen = (ChatScreen) this.target;
                chatScreen.repository.mediaDao.persist(chatScreen.download);
                return;
            default:
                ChatScreen chatScreen2 = ((ChatScreen.DetailsAdapterHolder) this.target).outer;
                chatScreen2.repository.historyDao.persist(chatScreen2.history);
                return;
        }
    }

    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        BaseActivity baseActivity = (BaseActivity) this.target;
        int i = BaseActivity.INIT_FLAG;
        Objects.requireNonNull(baseActivity);
        // Each destination gets a new fragment tagged with its simple class name. Any id not
        // listed falls through to HomeFragment.
        switch (menuItem.getItemId()) {
            case R.id.navigation_browse:
                baseActivity.replaceFragment(new BrowseFragment(), BrowseFragment.class.getSimpleName());
                break;
            case R.id.navigation_download:
                baseActivity.replaceFragment(new ClickFragment(), ClickFragment.class.getSimpleName());
                break;
            case R.id.navigation_live:
                baseActivity.replaceFragment(new GenreSpinnerHolder(), GenreSpinnerHolder.class.getSimpleName());
                break;
            case R.id.navigation_search:
                baseActivity.replaceFragment(new SearchRequest(), SearchRequest.class.getSimpleName());
                break;
            default:
                baseActivity.replaceFragment(new HomeFragment(), HomeFragment.class.getSimpleName());
                break;
        }
        // Returning true for every id tells the navigation bar to show the tapped item as
        // selected.
        return true;
    }
}
