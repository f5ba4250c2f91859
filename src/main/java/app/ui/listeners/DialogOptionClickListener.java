/*
 * Routes a dialog option click to one of five actions chosen by mode. Target is the owning screen
 * or adapter, data holds the items and position is the chosen index. Modes 0 and 2 hand one link
 * to ImageLoader.castToWebCaster, mode 3 and the default branch take a link from the first group
 * of a CommentsResponse, and mode 1 shows an interstitial through whichever ad network the
 * settings name. The dialog is hidden after each branch except mode 1, which dismisses it. The
 * runtime types of target and data must match the mode, or the casts in onClick throw
 * ClassCastException on the click.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.appnext.ads.interstitial.Interstitial;
import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import app.util.ImageLoader;
import app.player.callbacks.InterstitialAdCallback;
import app.player.callbacks.AppLovinAdListener;
import adcallbacks.AppnextClickedCallback;
import adcallbacks.AppnextClosedCallback;
import adcallbacks.AppnextErrorCallback;
import adcallbacks.AppnextLoadedCallback;
import adcallbacks.AppnextOpenedCallback;
import app.player.callbacks.AppodealInterstitialListener;
import app.player.callbacks.AdDisplayHandler;
import app.player.callbacks.IronSourceInterstitialListener;
import app.player.callbacks.EpisodeUnityAdShowListener;
import app.player.callbacks.VungleLoadCallback;
import app.player.callbacks.VunglePlayCallback;
import episodes.Episode;
import episodes.StreamLink;
import links.MediaLink;
import sources.MediaSourceGroup;
import settings.SettingsProvider;
import sources.MediaSourceA;
import responses.CommentsResponse;

/**
 * Click handler for the options of a dialog; {@link #mode} selects which screen the handler serves.
 */
public final class DialogOptionClickListener implements View.OnClickListener {
   /**
    * Selects the branch in onClick: 0 downloads an episode of a Episode, 1 shows an
    * interstitial in the player, 2 downloads one video of a Media, 3 downloads from the first
    * season, and any other value opens an episode from the first season.
    */
   public final int mode;
   /**
    * Owner whose context and settings provider are used; its type must suit mode, for example an
    * EasyPlexMainPlayer for mode 1.
    */
   public final Object target;
   /**
    * Item holder read with position: an Episode for mode 0, a Media for mode 2, and a
    * CommentsResponse for every other mode.
    */
   public final Object data;
   /**
    * Index into the item list of data; an index outside that list makes get throw
    * IndexOutOfBoundsException when the option is clicked.
    */
   public final int position;
   public final Dialog dialog;

   /**
    * Stores all arguments as given; nothing is checked until onClick casts them.
    */
   public DialogOptionClickListener(Object target, Object data, int position, Dialog dialog, int mode) {
      this.mode = mode;
      this.target = target;
      this.data = data;
      this.position = position;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0: {
         // Mode 0 takes the StreamLink at position in the Episode's items and passes it with the
         // whole Episode and the holder's settings provider.
         ChatScreen.DetailsAdapterHolder holder = (ChatScreen.DetailsAdapterHolder)this.target;
         Episode group = (Episode)this.data;
         int index = this.position;
         Dialog dialog = this.dialog;
         ImageLoader.castToWebCaster(
            holder.this$0.context,
            ((StreamLink)group.getItems().get(index)).getLink(),
            group,
            holder.this$0.settingsProvider
         );
         // hide keeps the Dialog object so it can be shown again, unlike the dismiss used in mode
         // 1.
         dialog.hide();
         return;
      }
      case 1: {
         EasyPlexMainPlayer player = (EasyPlexMainPlayer)this.target;
         CommentsResponse group = (CommentsResponse)this.data;
         int index = this.position;
         Dialog dialog = this.dialog;
         int classInit = EasyPlexMainPlayer.$r8$clinit;
         // The ad network name from settings is compared with string resources; a name that
         // matches none of them shows no ad and only dismisses the dialog.
         String network = player.settingsManager.getSettings().getAdNetwork();
         if (player.getString(R.string.unityads).equals(network)) {
            UnityAds.show(
               player,
               player.settingsManager.getSettings().getUnityInterstitialPlacementId(),
               new EpisodeUnityAdShowListener(player, group, index)
            );
         } else if (player.getString(R.string.applovin).equals(network)) {
            // AppLovin is used only when an interstitial unit id is set; a null or empty id skips
            // the ad entirely.
            if (player.settingsManager.getSettings().getApplovinInterstitialUnitId() != null
                  && !player.settingsManager.getSettings().getApplovinInterstitialUnitId().isEmpty()) {
               player.maxInterstitialAd.showAd();
               player.maxInterstitialAd.setListener(new AppLovinAdListener(player, group, index));
            }
         } else if (player.getString(R.string.vungle).equals(network)) {
            // The same Vungle placement id from settings is used for both the load and the play
            // call.
            Vungle.loadAd(
               player.settingsManager.getSettings().getVungleInterstitialPlacementId(),
               new VungleLoadCallback(player)
            );
            Vungle.playAd(
               player.settingsManager.getSettings().getVungleInterstitialPlacementId(),
               new AdConfig(),
               new VunglePlayCallback(player, group, index)
            );
         } else if (player.getString(R.string.ironsource).equals(network)) {
            IronSource.loadInterstitial();
            IronSource.setInterstitialListener(new IronSourceInterstitialListener(player, group, index));
         } else if (player.getString(R.string.appnext).equals(network)) {
            // A new Appnext Interstitial is built on each click with the placement id from
            // settings; only the closed callback gets player, group and index, the other callbacks
            // are shared singletons.
            Interstitial interstitial = new Interstitial(player, player.settingsManager.getSettings().getAppnextPlacementId());
            interstitial.loadAd();
            interstitial.showAd();
            interstitial.setOnAdLoadedCallback(AppnextLoadedCallback.INSTANCE);
            interstitial.setOnAdOpenedCallback(AppnextOpenedCallback.INSTANCE);
            interstitial.setOnAdClickedCallback(AppnextClickedCallback.INSTANCE);
            interstitial.setOnAdClosedCallback(new AppnextClosedCallback(player, group, index));
            interstitial.setOnAdErrorCallback(AppnextErrorCallback.INSTANCE);
         } else if (player.getString(R.string.startapp).equals(network)) {
            // StartApp uses the interstitialAd already held by the player, with a handler that
            // receives group and index.
            player.interstitialAd.showAd(new AdDisplayHandler(player, group, index));
         } else if (player.getString(R.string.admob).equals(network)) {
            // InterstitialAd.load only loads; the loaded ad or the failure goes to
            // InterstitialAdCallback along with player, group and index.
            AdRequest request = new AdRequest.Builder().build();
            InterstitialAd.load(
               player,
               player.settingsManager.getSettings().getAdmobInterstitialUnitId(),
               request,
               new InterstitialAdCallback(player, group, index)
            );
         } else if (player.getString(R.string.appodeal).equals(network)) {
            // 3 is Appodeal's interstitial ad type
            Appodeal.show(player, 3);
            Appodeal.setInterstitialCallbacks(new AppodealInterstitialListener(player, group, index));
         }
         // Runs whichever network was chosen, including when no ad was shown.
         dialog.dismiss();
         return;
      }
      case 2: {
         // Mode 2 takes the MediaLink at position in the Media's videos and hands its link with
         // the Media to castToWebCaster, as mode 0 does with an Episode.
         MediaSourceA.ViewHolder.DialogAdapterA adapter = (MediaSourceA.ViewHolder.DialogAdapterA)this.target;
         Media media = (Media)this.data;
         int index = this.position;
         Dialog dialog = this.dialog;
         Context context = adapter.this$1.this$0.context;
         String link = ((MediaLink)media.getVideos().get(index)).getLink();
         SettingsProvider settingsProvider = adapter.this$1.this$0.settingsProvider;
         MediaLink mediaFile = (MediaLink)media.getVideos().get(index);
         ImageLoader.castToWebCaster(context, link, media, settingsProvider);
         dialog.hide();
         return;
      }
      case 3: {
         // Mode 3 reads only the first group of the CommentsResponse, cast to Episode; an empty
         // group list makes get(0) throw.
         MediaSourceA.ViewHolder.DialogAdapterB adapter = (MediaSourceA.ViewHolder.DialogAdapterB)this.target;
         CommentsResponse group = (CommentsResponse)this.data;
         int index = this.position;
         Dialog dialog = this.dialog;
         ImageLoader.downloadFirstSeasonEpisode(
            adapter.this$1.this$0.context,
            ((StreamLink)((Episode)group.getGroups().get(0)).getItems().get(index)).getLink(),
            (Episode)group.getGroups().get(0),
            adapter.this$1.this$0.settingsProvider
         );
         dialog.hide();
         return;
      }
      default: {
         // Any mode other than 0 to 3 lands here. Like mode 3 it takes the StreamLink at position
         // in the first group, but passes it to openFirstSeasonEpisode.
         MediaSourceA.ViewHolder.DialogAdapterC adapter = (MediaSourceA.ViewHolder.DialogAdapterC)this.target;
         CommentsResponse group = (CommentsResponse)this.data;
         int index = this.position;
         Dialog dialog = this.dialog;
         ImageLoader.openFirstSeasonEpisode(
            adapter.this$1.this$0.context,
            ((StreamLink)((Episode)group.getGroups().get(0)).getItems().get(index)).getLink(),
            (Episode)group.getGroups().get(0),
            adapter.this$1.this$0.settingsProvider
         );
         dialog.hide();
         return;
      }
      }
   }
}
