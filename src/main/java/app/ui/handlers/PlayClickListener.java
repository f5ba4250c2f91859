/*
 * Handles a play button inside a dialog, with kind choosing among three actions. Kind 0 opens the
 * settings dialog for a latest episode through a StreamSelectObserver's owner. Kind 1 shows an
 * interstitial from the ad network named in the ad config. Any other kind opens the episode from
 * EpisodeDetailsActivity. Each path then hides or dismisses the dialog given to the constructor,
 * and target and payload are cast per kind, so they must match it.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import ads.AppLovinMediaListener;
import ads.AppodealPlayCallback;
import ads.PlayerMediaAdMobLoadCallback;
import ads.FacebookDismissListener;
import ads.InterstitialCloseListener;
import ads.InterstitialVungleLoadListener;
import ads.InterstitialVunglePlayCallback;
import ads.MediaAdapter2;
import ads.StartAppMediaListener;
import ads.UnityMediaAdListener;
import app.util.ImageLoader;
import app.player.callbacks.AdClickHandler;
import app.player.callbacks.AdClosedHandler;
import app.player.callbacks.AdErrorHandler;
import app.player.callbacks.AdLoadedHandler;
import app.player.callbacks.AdOpenedHandler;
import com.appnext.ads.interstitial.Interstitial;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;
import player.controls.PlayerController;

import java.util.Objects;

public final class PlayClickListener implements View.OnClickListener {
  public final Object payload;

  public final Object target;

  public final Dialog dialog;

  /**
   * Values other than 0 and 1 take the default branch. The switch lists default first, but case
   * order does not change which branch matches, so kind 2 opens the episode.
   */
  public final int kind;

  @Override
  public final void onClick(View view) {
    EpisodeDetailsActivity activity;
    LatestEpisodes episode;
    Dialog dialog;
    final int detailId;
    switch (this.kind) {
      default:
          activity = (EpisodeDetailsActivity) this.target;
          episode=(LatestEpisodes)payload;
          dialog=this.dialog;
          detailId = EpisodeDetailsActivity.ID;
          Objects.requireNonNull(activity);
           // The episode is opened with its own episode id and the activity's settings.
           ImageLoader.openEpisode(activity, episode.getEpisodeId(), episode, activity.settings);
          dialog.hide();

        return;

      case 1:
          MediaAdapter2.MediaViewHolder holder = (MediaAdapter2.MediaViewHolder) this.target;
          MediaAdapter2.MediaViewHolder viewHolder=holder;
          Media media = (Media) payload;
          Dialog dialog2=this.dialog;
          ((EasyPlexMainPlayer) holder.outer.host).hideAdBanner(true);
          // adName is compared with one string resource per network in turn, and the first equal
          // one wins. A name that matches none shows no ad but still dismisses the dialog.
          String adName = holder.outer.adConfig.get().getAdNetwork();
          // Each network branch hands its listener the view holder and the media being played.
          if (holder.outer.context.getString(R.string.applovin).equals(adName)) {
           holder.outer.maxInterstitial.showAd();
           holder.outer.maxInterstitial.setListener(new AppLovinMediaListener(viewHolder, media));
          } else if (holder.outer.context.getString(R.string.vungle).equals(adName)) {
           // The ad is requested with a load listener and then played at once under the same
           // placement id, with a default AdConfig.
           Vungle.loadAd(holder.outer.adConfig.get().getVungleId(), new InterstitialVungleLoadListener(viewHolder));
           Vungle.playAd(holder.outer.adConfig.get().getVungleId(), new AdConfig(), new InterstitialVunglePlayCallback(viewHolder, media));
          } else if (holder.outer.context.getString(R.string.ironsource).equals(adName)) {
           IronSource.loadInterstitial();
           IronSource.setInterstitialListener(new InterstitialCloseListener(viewHolder, media));
          } else if (holder.outer.context.getString(R.string.appnext).equals(adName)) {
           // A new Interstitial is created on every click and stored on the outer object,
           // replacing any earlier one. Load and show are called before the callbacks are
           // attached.
           holder.outer.interstitial = new Interstitial(holder.outer.context, holder.outer.adConfig.get().getAppnextPlacementId());
           holder.outer.interstitial.loadAd();
           holder.outer.interstitial.showAd();
           holder.outer.interstitial.setOnAdLoadedCallback(AdLoadedHandler.SECONDARY_HANDLER);
           holder.outer.interstitial.setOnAdOpenedCallback(AdOpenedHandler.SECONDARY_HANDLER);
           holder.outer.interstitial.setOnAdClickedCallback(AdClickHandler.INSTANCE);
           // Only the closed callback is built per click with the holder and media. The loaded,
           // opened, clicked and error callbacks are shared static instances.
           holder.outer.interstitial.setOnAdClosedCallback(new AdClosedHandler(viewHolder, media, 1));
           holder.outer.interstitial.setOnAdErrorCallback(AdErrorHandler.SECONDARY_HANDLER);
          }else if (holder.outer.context.getString(R.string.startapp).equals(adName)) {
              holder.outer.startAppAd.showAd(new StartAppMediaListener(viewHolder,media));
          } else if (holder.outer.context.getString(R.string.unityads).equals(adName)) {
            ((EasyPlexMainPlayer) holder.outer.host).hideAdBanner(true);
            ((PlayerController) ((EasyPlexMainPlayer) holder.outer.context).getPlayerController()).setPlaying(false);
            // Before the ad is shown, the player is paused through its PlayerController, which
            // needs context to be the EasyPlexMainPlayer activity.
            UnityAds.show((EasyPlexMainPlayer) holder.outer.context,holder.outer.adConfig.get().getUnityPlacementId(), new UnityMediaAdListener(viewHolder, media));
          } else if (holder.outer.context.getString(R.string.admob).equals(adName)) {
            ((EasyPlexMainPlayer) holder.outer.host).hideAdBanner(true);
            AdRequest manager=new AdRequest.Builder().build();
            // The interstitial is only loaded here, and the load callback receives the holder and
            // media.
            InterstitialAd.load(holder.outer.context, holder.outer.adConfig.get().getAdMobUnitId(), manager, new PlayerMediaAdMobLoadCallback(viewHolder, media));
          } else if (holder.outer.context.getString(R.string.facebook).equals(adName)) {
            com.facebook.ads.InterstitialAd interstitialAdFb=new com.facebook.ads.InterstitialAd(holder.outer.context, holder.outer.adConfig.get().getFacebookPlacementId());
           FacebookDismissListener interstitialAdExtendedListener=new FacebookDismissListener(viewHolder, interstitialAdFb, media);
           // The listener is attached through the load config, so it is in place before loading
           // starts.
           interstitialAdFb.loadAd(interstitialAdFb.buildLoadAdConfig().withAdListener(interstitialAdExtendedListener).build());
          } else if (holder.outer.context.getString(R.string.appodeal).equals(adName)) {
            InterstitialCallbacks callback = new AppodealPlayCallback(viewHolder, media);
           // This branch only registers the interstitial callbacks and makes no show call.
           Appodeal.setInterstitialCallbacks(callback);
          }

          // Kind 1 dismisses the dialog, while the other two kinds only hide it.
          dialog2.dismiss();
        return;
      case 0:
        StreamSelectObserver observer = (StreamSelectObserver) this.target;
        episode=(LatestEpisodes)payload;
        dialog=this.dialog;
        // The episode id is passed both inside the episode and on its own.
        EpisodeDialogController.SettingsDialogHolder.show(observer.owner, episode, episode.getEpisodeId());
        dialog.hide();
        return;
    }
  }

  public PlayClickListener(Object target, Object payload, Dialog dialog, int kind) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
    this.dialog = dialog;
  }
}
