/*
 * Handles a tap on an item of a sheet, with `type` choosing what follows. Types 0 and the default
 * open the stream link at `position` of the first episode of the media's first source group, in
 * VLC or in an external app, and then hide the dialog. Type 1 shows a rewarded ad from the network
 * named in the app settings and registers that network's listener with the episode and position.
 * Those listeners hand the reward back through the controller's onRewardGranted. In that branch
 * the dialog is dismissed whether or not any network matched.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import catalog.MediaListAdapter;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.base.BaseActivity;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import episodes.Episode;
import episodes.StreamLink;

import app.util.ImageLoader;

import sources.MediaSourceGroup;

public final class RewardAdClickListener implements View.OnClickListener {
  /**
   * 0 and 1 have their own cases, and any other value uses the default case.
   */
  public final int type;
  
  public final Dialog dialog;
  
  public RewardAdClickListener(RecyclerView.ViewHolder holder, Object item, int position, Dialog dialog, int type) {
    this.type = type;
    this.holder = holder;
    this.item = item;
    this.position = position;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view) {
    switch (this.type) {
      case 0: {
        DetailScreen.FeaturedHolder featuredHolder = (DetailScreen.FeaturedHolder) this.holder;
        Media media = (Media) this.item;
        int position = this.position;
        Dialog dialog = this.dialog;
        // An empty source-group, episode or stream-link list, or a `position` past the end of the
        // links, throws IndexOutOfBoundsException. The dialog then stays visible.
        ImageLoader.playWithVlc(featuredHolder.outer.context, ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(position)).getLink(), (Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0), featuredHolder.outer.settingsProvider);
        dialog.hide();
        return;
      }
      case 1: {
        ViewerFragment.AdController controller = (ViewerFragment.AdController) this.holder;
        LatestEpisodes episode = (LatestEpisodes) this.item;
        int position = this.position;
        Dialog dialog = this.dialog;
        // The setting is compared in turn with each network's string resource, and the first match
        // wins. If none matches, no ad is shown, but the dialog is still dismissed below.
        String network = controller.outer.settingsProvider.getSettings().getRewardedAdNetwork();
        if (controller.outer.context.getString(R.string.applovin).equals(network)) {
          ViewerFragment fragment = controller.outer;
          // A new MaxRewardedAd is stored on the fragment, so the lines after this read it back
          // through `controller.outer`.
          fragment.maxRewardedAd = MaxRewardedAd.getInstance(fragment.settingsProvider.getSettings().getApplovinRewardedUnitId(), (BaseActivity) controller.outer.context);
          controller.outer.maxRewardedAd.loadAd();
          // showAd runs only if isReady reports true right after loadAd. The listener carrying the
          // episode is attached after that check.
          if (controller.outer.maxRewardedAd.isReady()) {
            controller.outer.maxRewardedAd.showAd();
          }
          controller.outer.maxRewardedAd.setListener(new EpisodeAppLovinRewardListener(controller, episode, position));
        } else if (controller.outer.context.getString(R.string.vungle).equals(network)) {
          // Loading and playing are both started on the same click. The play callback, not the
          // load callback, receives the episode and position.
          Vungle.loadAd(controller.outer.settingsProvider.getSettings().getVunglePlacementId(), new AdLoadCallback(controller));
          Vungle.playAd(controller.outer.settingsProvider.getSettings().getVunglePlacementId(), new AdConfig(), new AdPlayCallback(controller, episode, position));
        } else if (controller.outer.context.getString(R.string.ironsource).equals(network)) {
          IronSource.loadRewardedVideo();
          /// showing RewardVideo
          IronSource.showRewardedVideo(controller.outer.settingsProvider.getSettings().getIronsourcePlacementName());
          // The listener is set after the show call. Its rewarded callback grants the reward and
          // then asks IronSource to load the next video.
          IronSource.setRewardedVideoListener(new RewardedAdListener(controller, episode, position));
        } else if (controller.outer.context.getString(R.string.appnext).equals(network)) {
          RewardedVideo video = new RewardedVideo(controller.outer.context, controller.outer.settingsProvider.getSettings().getAppnextPlacementId());
          video.loadAd();
          video.showAd();
          video.setOnAdLoadedCallback(AdLoadedCallback.LOADED_SECOND);
          video.setOnAdOpenedCallback(AdOpenedListener.oneInstance);
          video.setOnAdClickedCallback(AdClickTracker.second);
          // Closing the Appnext video grants the reward, with no separate check that the video
          // ended. Errors go to AdErrorToast.
          video.setOnAdClosedCallback(() -> {
            controller.onRewardGranted(episode, position);
          });
          video.setOnAdErrorCallback(new AdErrorToast(controller, 1));
          video.setOnVideoEndedCallback(() -> { });
        } else if (controller.outer.context.getString(R.string.startapp).equals(network)) {
          controller.outer.startAppAd.loadAd();
          // The displayed listener receives the episode and position and is the only path here to
          // the reward.
          controller.outer.startAppAd.showAd(new RewardAdDisplayedListener(controller, episode, position));
        } else if (controller.outer.context.getString(R.string.unityads).equals(network)) {
          ViewerFragment fragment = controller.outer;
          // The Unity completion listener gets the same episode and position as the other
          // networks' listeners.
          UnityAds.show((BaseActivity) fragment.context, fragment.settingsProvider.getSettings().getUnityPlacementId(), new UnityAdCompletionListener(controller, episode, position));
        } else if (controller.outer.context.getString(R.string.admob).equals(network)) {
          ViewerFragment fragment = controller.outer;
          RewardedAd rewardedAd = fragment.rewardedAd;
          // The AdMob ad is not loaded on this click. It must already sit on the fragment, or only
          // a toast is shown.
          if (rewardedAd == null) {
            Toast.makeText(fragment.context, "The rewarded ad wasn't ready yet", Toast.LENGTH_SHORT).show();
          } else {
            // The content callback is registered before show, so it is in place for the ad's
            // full-screen events.
            rewardedAd.setFullScreenContentCallback(new RewardedContentCallback(controller));
            ViewerFragment currentFragment = controller.outer;
            currentFragment.rewardedAd.show((BaseActivity) currentFragment.context, new EpisodeRewardListener(controller, episode, position));
          }
        } else if (controller.outer.context.getString(R.string.facebook).equals(network)) {
          ViewerFragment fragment = controller.outer;
          // A new Facebook interstitial is built on each click. Its listener gets the ad itself,
          // so it can act on the ad once it has loaded.
          InterstitialAd interstitialAd = new InterstitialAd(fragment.context, fragment.settingsProvider.getSettings().getFacebookPlacementId());
          FacebookInterstitialListener adListener = new FacebookInterstitialListener(controller, interstitialAd, episode, position);
          interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
        } else if (controller.outer.context.getString(R.string.appodeal).equals(network)) {
          Appodeal.show((BaseActivity) controller.outer.context, 128);
          // The reward callbacks are registered after the show call and carry the episode and
          // position.
          Appodeal.setRewardedVideoCallbacks(new EpisodeAppodealRewardListener(controller, episode, position));
        }
        // Unlike the other branches, this one dismisses rather than hides the dialog, and it does
        // so for every network, including the case where none matched.
        dialog.dismiss();
        return;
      }
      default: {
        MediaListAdapter.CastMediaHandler handler = (MediaListAdapter.CastMediaHandler) this.holder;
        Media media = (Media) this.item;
        int position = this.position;
        Dialog dialog = this.dialog;
        // Same lookup as type 0, but the link opens through openEpisodeLinkExternal with the list
        // adapter's context and settings.
        ImageLoader.openEpisodeLinkExternal(handler.outer.context, ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(position)).getLink(), (Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0), handler.outer.settingsProvider);
        dialog.hide();
        return;
      }
    }
  }
  
  /**
   * Cast per type: a featured holder, an ad controller, or a cast handler.
   */
  public final Object holder;
  /**
   * A Media for type 0 and the default, and a LatestEpisodes for type 1.
   */
  public final Object item;
  public final int position;

  
}
