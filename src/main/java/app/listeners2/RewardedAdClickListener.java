/*
 * Shows a rewarded ad from the network named in the settings, then dismisses the dialog. The name
 * is tested against each supported network in a fixed order and the first match wins; a name that
 * matches none shows no ad. Every branch that shows an ad builds a listener holding the
 * controller, and most also hold the flag, episode and position, for the network to call back with
 * the ad's outcome. The AppLovin, Vungle, AppNext, IronSource, AdMob and Facebook branches cast
 * the controller to DownloadController.InterstitialAdTask, so any other controller type throws
 * ClassCastException there.
 */
package app.listeners2;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import app.ui.handlers.AdClickTracker;
import app.ui.handlers.AdLoadedCallback;
import app.ui.handlers.AdOpenedListener;

import episodes.Episode;

public final class RewardedAdClickListener implements View.OnClickListener {
   public final SerieDetailsPresenter.AdController controller;
   public final Episode episode;
   public final int position;
   public final boolean flag;
   public final Dialog dialog;

   public RewardedAdClickListener(SerieDetailsPresenter.AdController controller, Episode episode, int position, boolean flag, Dialog dialog) {
      this.controller = controller;
      this.episode = episode;
      this.position = position;
      this.flag = flag;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // The constants sit on the left of equals, so a null network name matches no branch and the
      // tap only dismisses the dialog.
      String network = controller.this$0.settings.getSettings().getRewardedAdNetwork();
      if (controller.this$0.context.getString(R.string.applovin).equals(network)) {
         SerieDetailsPresenter presenter = controller.this$0;
         // A MaxRewardedAd for the configured unit is stored on the presenter; showAd runs only if
         // isReady is already true right after loadAd, and the listener is attached after that
         // check.
         presenter.maxRewardedAd = MaxRewardedAd.getInstance(
            presenter.settings.getSettings().getApplovinRewardUnitId(), (SerieDetailsActivity) controller.this$0.context);
         controller.this$0.maxRewardedAd.loadAd();
         if (controller.this$0.maxRewardedAd.isReady()) {
            controller.this$0.maxRewardedAd.showAd();
         }
         controller.this$0.maxRewardedAd.setListener(new SerieAppLovinRewardListener((DownloadController.InterstitialAdTask) controller, flag, episode, position));
      } else if ("Vungle".equals(network)) {
         // Vungle loads the reward placement with a load callback, then plays the same placement
         // with a default AdConfig and the callback that carries the episode data.
         Vungle.loadAd(controller.this$0.settings.getSettings().getVungleRewardPlacement(), new SerieNoOpVungleLoadCallback(controller));
         Vungle.playAd(
            controller.this$0.settings.getSettings().getVungleRewardPlacement(),
            new AdConfig(),
            new SerieVungleAdCallback((DownloadController.InterstitialAdTask) controller, flag, episode, position));
      } else if ("AppNext".equals(network)) {
         // The presenter's existing AppNext ad is shown first, then its callbacks are set: shared
         // instances for load, open, click and error, a close callback carrying the episode data,
         // and an empty video-ended callback.
         controller.this$0.appNextRewardedAd.showAd();
         controller.this$0.appNextRewardedAd.setOnAdLoadedCallback(AdLoadedCallback.INSTANCE);
         controller.this$0.appNextRewardedAd.setOnAdOpenedCallback(AdOpenedListener.INSTANCE);
         controller.this$0.appNextRewardedAd.setOnAdClickedCallback(AdClickTracker.INSTANCE);
         controller.this$0.appNextRewardedAd.setOnAdClosedCallback(new AppNextCloseCallback((DownloadController.InterstitialAdTask) controller, flag, episode, position));
         controller.this$0.appNextRewardedAd.setOnAdErrorCallback(AdErrorHandler.primary);
         controller.this$0.appNextRewardedAd.setOnVideoEndedCallback(() -> { });
      } else if ("Ironsource".equals(network)) {
         IronSource.showRewardedVideo(controller.this$0.settings.getSettings().getIronsourceRewardPlacement());
         // The IronSource listener is set through a static call right after the placement is
         // shown.
         IronSource.setRewardedVideoListener(new SerieIronSourceRewardListener((DownloadController.InterstitialAdTask) controller, flag, episode, position));
      } else if (controller.this$0.context.getString(R.string.startapp).equals(network)) {
         SerieDetailsPresenter presenter = controller.this$0;
         // A new StartAppAd is made on each tap; its video listener is set before loadAd, so it is
         // in place before the rewarded video is loaded.
         presenter.startAppAd = new StartAppAd(presenter.context);
         controller.this$0.startAppAd.setVideoListener(new VideoCompletedListener(controller, flag, episode, position));
         controller.this$0.startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new StartAppAdListener(controller));
      } else if (controller.this$0.context.getString(R.string.unityads).equals(network)) {
         SerieDetailsPresenter presenter = controller.this$0;
         UnityAds.show(
            (SerieDetailsActivity) presenter.context,
            presenter.settings.getSettings().getUnityRewardPlacement(),
            new UnityAdsShowListener(controller, flag, episode, position));
      } else if (controller.this$0.context.getString(R.string.admob).equals(network)) {
         SerieDetailsPresenter presenter = controller.this$0;
         RewardedAd rewardedAd = presenter.rewardedAd;
         // AdMob only shows an ad the presenter already holds; when none is held a toast is shown
         // instead, and the dialog is still dismissed.
         if (rewardedAd == null) {
            Toast.makeText(presenter.context, "The rewarded ad wasn't ready yet", Toast.LENGTH_SHORT).show();
         } else {
            rewardedAd.setFullScreenContentCallback(new InterstitialFullScreenCallback((DownloadController.InterstitialAdTask) controller));
            SerieDetailsPresenter presenter1 = controller.this$0;
            presenter1.rewardedAd.show(
               (SerieDetailsActivity) presenter1.context, new RewardEarnedListener(controller, flag, episode, position));
         }
      } else if (controller.this$0.context.getString(R.string.appodeal).equals(network)) {
         Appodeal.show((SerieDetailsActivity) controller.this$0.context, 128);
         Appodeal.setRewardedVideoCallbacks(new RewardedVideoListener2(controller, flag, episode, position));
      } else if (controller.this$0.context.getString(R.string.facebook).equals(network)) {
         SerieDetailsPresenter presenter = controller.this$0;
         // Facebook creates a new interstitial for the configured unit on each tap and only starts
         // loading it; the listener receives the ad object along with the episode data.
         InterstitialAd ad = new InterstitialAd(presenter.context, presenter.settings.getSettings().getFacebookAdUnitId());
         SerieEpisodeFacebookInterstitialListener adListener = new SerieEpisodeFacebookInterstitialListener((DownloadController.InterstitialAdTask) controller, ad, flag, episode, position);
         ad.loadAd(ad.buildLoadAdConfig().withAdListener(adListener).build());
      }
      dialog.dismiss();
   }
}
