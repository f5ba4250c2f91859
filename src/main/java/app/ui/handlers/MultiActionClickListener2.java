/*
 * Dispatches a dialog button click by the action code given at construction, casting source, item
 * and extra to the types that code expects. Its branches open an episode or stream in an external
 * app or the player, delete a streaming favourite, and open the payment screen that matches the
 * configured default payment method. Others show a rewarded ad from the configured network before
 * streaming media, or delete a history entry in the background. Every branch except the payment
 * one closes its dialog as its last step; the payment branch receives no dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.data.model.plans.Plan;
import com.dordalia.ui.payment.Payment;
import com.dordalia.ui.payment.PaymentPaypal;
import com.dordalia.ui.payment.PaymentStripe;
import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.UnityAds;

import java.util.Objects;
import java.util.Random;

import ad.AppLovinRewardListener;
import ad.AppodealRewardListener;
import ad.IronSourceRewardListener;
import ad.UnityRewardListener;
import app.listeners2.DownloadController;
import episodes.Episode;
import episodes.StreamLink;
import app.ui.listeners.CallbackDispatcher;
import app.ui.listeners.DialogDismissClickListener2;
import app.ui.listeners.DismissDialogListener2;
import app.playback.AdEvents;
import app.plans.ui.PlanAdapter;
import app.util.ImageLoader;
import watchlist.StreamingFavouriteAdapter;
import app.ui.watchlist.StreamingRemoveObserver;
import app.ui.watchlist.StreamingFavouritesReloadTask;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.completable.CompletableFromAction;

public final class MultiActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0 to 5 each have their own case, and any other value
     * takes the history-deletion default.
     */
    public final int action;
    public final Object source;
    public final Object item;
    /**
     * The type of this third argument depends on action: it is a Dialog for every code except 2,
     * where it is the Plan being paid for.
     */
    public final Object extra;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                StreamSelectObserver streamSelectObserver = (StreamSelectObserver) this.source;
                LatestEpisodes latestEpisodes = (LatestEpisodes) this.item;
                Dialog dialog = (Dialog) this.extra;
                // The context and player settings are read through the observer's owner when the
                // button is clicked, not when the listener is created.
                ImageLoader.openEpisodeInExternalApp(streamSelectObserver.owner.screen.context, latestEpisodes.getEpisodeLink(), latestEpisodes, streamSelectObserver.owner.screen.playerSettings);
                dialog.hide();
                return;
            case 1:
                StreamingFavouriteAdapter.StreamingMediaViewHolder streamingMediaViewHolder = (StreamingFavouriteAdapter.StreamingMediaViewHolder) this.source;
                Media media = (Media) this.item;
                Dialog removeDialog = (Dialog) this.extra;
                // The delete request runs on io and reports on the main thread to
                // StreamingRemoveObserver. cache() keeps its single result for any subscriber that
                // comes later.
                streamingMediaViewHolder.adapter.mediaRepository.apiManager.deleteStreamingFavourite(media.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache().subscribe(new StreamingRemoveObserver(streamingMediaViewHolder));
                removeDialog.dismiss();
                // The reload task with code 2 runs 300 ms after the dialog closes, on the main
                // looper, whether or not the delete has answered yet.
                new Handler(Looper.getMainLooper()).postDelayed(new StreamingFavouritesReloadTask(streamingMediaViewHolder, 2), 300L);
                return;
            case 2:
                PlanAdapter.PlanViewHolder planViewHolder = (PlanAdapter.PlanViewHolder) this.source;
                Context context = (Context) this.item;
                Plan plan = (Plan) this.extra;
                // The default payment setting picks the screen to open. "All" opens the general
                // payment screen, "Paypal" opens its own screen only when a client id is set, and
                // "Stripe" opens its own. Any other value, or null, does nothing. Each screen gets
                // the plan under the "payment" extra.
                String type = planViewHolder.adapter.callback.getSettings().getDefaultPayment();
                if ("All".equals(type)) {
                    Intent intent = new Intent(context, Payment.class);
                    intent.putExtra("payment", plan);
                    context.startActivity(intent);
                } else if ("Paypal".equals(type)) {
                    // Without a PayPal client id, a warning dialog is shown and no payment screen
                    // starts.
                    if (planViewHolder.adapter.callback.getSettings().getPaypalClientId() != null) {
                        Intent paypalIntent = new Intent(context, PaymentPaypal.class);
                        paypalIntent.putExtra("payment", plan);
                        context.startActivity(paypalIntent);
                    } else {
                        Dialog warningDialog = new Dialog(context);
                        // Drops the title bar and gives the window a transparent background, so
                        // only the custom layout is visible.
                        warningDialog.requestWindowFeature(1);
                        warningDialog.setContentView(R.layout.dialog_paypal_warning);
                        warningDialog.setCancelable(true);
                        warningDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        // Copies the window's attributes and sets both sizes to wrap the content.
                        // They are applied only after show(), once the window exists on screen.
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(warningDialog.getWindow().getAttributes());
                        layoutParams.width = -2;
                        layoutParams.height = -2;
                        warningDialog.findViewById(R.id.bt_getcode).setOnClickListener(new DismissDialogListener2(warningDialog, 21));
                        warningDialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissClickListener2(warningDialog, 19));
                        warningDialog.show();
                        warningDialog.getWindow().setAttributes(layoutParams);
                    }
                } else if ("Stripe".equals(type)) {
                    Intent stripeIntent = new Intent(context, PaymentStripe.class);
                    stripeIntent.putExtra("payment", plan);
                    context.startActivity(stripeIntent);
                }
                return;
            case 3:
                DownloadController.InterstitialAdTask interstitialAdTask = (DownloadController.InterstitialAdTask) this.source;
                Episode episode = (Episode) this.item;
                Dialog streamDialog = (Dialog) this.extra;
                // Takes the first stream link, so an empty link list fails at get(0) before
                // anything opens.
                ImageLoader.openStreamInExternalApp(interstitialAdTask.controller.context, ((StreamLink) episode.getStreamLinks().get(0)).getUrl(), episode, interstitialAdTask.controller.playerSettings);
                streamDialog.hide();
                return;
            case 4:
                EpisodeDetailsActivity episodeDetailsActivity = (EpisodeDetailsActivity) this.source;
                LatestEpisodes detailEpisode = (LatestEpisodes) this.item;
                Dialog detailsDialog = (Dialog) this.extra;
                int requestCode = EpisodeDetailsActivity.REQUEST_CODE;
                // A null activity source throws NullPointerException here, before the player is
                // asked to open.
                Objects.requireNonNull(episodeDetailsActivity);
                ImageLoader.openEpisodeInPlayer(episodeDetailsActivity, detailEpisode.getEpisodeLink(), detailEpisode, episodeDetailsActivity.playerSettings);
                detailsDialog.hide();
                return;
            case 5:
                StreamingetailsActivity streamingetailsActivity = (StreamingetailsActivity) this.source;
                Media streamingMedia = (Media) this.item;
                Dialog adDialog = (Dialog) this.extra;
                // The activity's default rewarded network name picks which ad to show. Where a
                // listener is built, it gets the media so that the reward can lead on to
                // streaming. A name that matches no branch shows no ad, but the dialog is still
                // dismissed.
                String network = streamingetailsActivity.settings.getSettings().getDefaultRewardedNetwork();
                // AppLovin is matched against a string resource and the other networks against
                // literals; all comparisons are case-sensitive.
                if (streamingetailsActivity.getString(R.string.applovin).equals(network)) {
                    // showAd runs only if the ad has loaded, but the listener is set in either
                    // case.
                    if (streamingetailsActivity.maxRewardedAd.isReady()) {
                        streamingetailsActivity.maxRewardedAd.showAd();
                    }
                    streamingetailsActivity.maxRewardedAd.setListener(new AppLovinRewardListener(streamingetailsActivity, streamingMedia));
                } else if ("Vungle".equals(network)) {
                    streamingetailsActivity.showVungleAd(streamingMedia);
                } else if ("Ironsource".equals(network)) {
                    IronSource.showRewardedVideo(streamingetailsActivity.settings.getSettings().getIronsourceRewardedPlacement());
                    IronSource.setRewardedVideoListener(new IronSourceRewardListener(streamingetailsActivity, streamingMedia));
                } else if ("AppNext".equals(network)) {
                    streamingetailsActivity.showAppnextRewardedVideo(streamingMedia);
                } else if ("StartApp".equals(network)) {
                    streamingetailsActivity.showStartAppRewardedVideo(streamingMedia);
                } else if ("UnityAds".equals(network)) {
                    UnityAds.show(streamingetailsActivity, streamingetailsActivity.settings.getSettings().getUnityRewardedPlacement(), new UnityRewardListener(streamingetailsActivity, streamingMedia));
                } else if ("Admob".equals(network)) {
                    streamingetailsActivity.showRewardedAd(streamingMedia);
                } else if ("Facebook".equals(network)) {
                    streamingetailsActivity.showInterstitialAd(streamingMedia);
                } else if ("Appodeal".equals(network)) {
                    Appodeal.show(streamingetailsActivity, 128);
                    Appodeal.setRewardedVideoCallbacks(new AppodealRewardListener(streamingetailsActivity, streamingMedia));
                } else if ("Auto".equals(network)) {
                    // nextInt(7) returns 0 to 6 with equal chance, and each value maps to one
                    // network; for example, 4 shows the Vungle ad. AppLovin is not among these
                    // choices.
                    switch (new Random().nextInt(7)) {
                        case 0:
                            streamingetailsActivity.showStartAppRewardedVideo(streamingMedia);
                            break;
                        case 1:
                            UnityAds.show(streamingetailsActivity, streamingetailsActivity.settings.getSettings().getUnityRewardedPlacement(), new UnityRewardListener(streamingetailsActivity, streamingMedia));
                            break;
                        case 2:
                            Appodeal.show(streamingetailsActivity, 128);
                            Appodeal.setRewardedVideoCallbacks(new AppodealRewardListener(streamingetailsActivity, streamingMedia));
                            break;
                        case 3:
                            streamingetailsActivity.showInterstitialAd(streamingMedia);
                            break;
                        case 4:
                            streamingetailsActivity.showVungleAd(streamingMedia);
                            break;
                        case 5:
                            streamingetailsActivity.showAppnextRewardedVideo(streamingMedia);
                            break;
                        case 6:
                            IronSource.showRewardedVideo(streamingetailsActivity.settings.getSettings().getIronsourceRewardedPlacement());
                            IronSource.setRewardedVideoListener(new IronSourceRewardListener(streamingetailsActivity, streamingMedia));
                            break;
                        default:
                            streamingetailsActivity.showRewardedAd(streamingMedia);
                            break;
                    }
                }
                // Dismissed straight after the ad is requested, without waiting for the ad or its
                // reward.
                adDialog.dismiss();
                return;
            default:
                AdEvents.AdEventDetails adEventDetails = (AdEvents.AdEventDetails) this.source;
                History history = (History) this.item;
                Dialog historyDialog = (Dialog) this.extra;
                // The deletion is added to the events object's CompositeDisposable, so clearing
                // that container disposes a delete that is still pending.
                CompositeDisposable compositeDisposable = adEventDetails.events.disposables;
                // CallbackDispatcher with code 8 becomes the completable's action and runs on the
                // io scheduler. The empty subscribe() means its result is not handled in this
                // method.
                CallbackDispatcher dispatcher = new CallbackDispatcher(adEventDetails, history, 8);
                compositeDisposable.add(new CompletableFromAction(dispatcher).subscribeOn(Schedulers.io()).subscribe());
                historyDialog.dismiss();
                return;
        }
    }

    /**
     * Only stores the arguments. Whether their types fit the action code is checked at click time
     * by the casts in onClick.
     */
    public MultiActionClickListener2(Object source, Object item, Object extra, int action) {
        this.action = action;
        this.source = source;
        this.item = item;
        this.extra = extra;
    }
}
