package handlers;

import android.widget.Toast;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.base.BaseActivity;
import com.facebook.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import app.databinding.MediaItemBinding;
import app.ui.handlers.AdLoadCallback;
import app.ui.handlers.EpisodeAdapter;
import app.ui.handlers.EpisodeRewardListener;
import app.ui.handlers.FacebookInterstitialListener;
import app.ui.handlers.RewardedAdListener;
import app.ui.handlers.RewardedContentCallback;
import app.ui.handlers.UnityAdCompletionListener;
import app.ui.handlers.AdPlayCallback;
import app.ui.handlers.ViewerFragment;

/**
 * The home latest-episodes row under the name the history-delete task uses; the row itself is
 * ViewerFragment, and ActionHandler reaches it as this$0.
 */
public class SettingsDialogHolder extends ViewerFragment {

    public class ActionHandler {
        public final SettingsDialogHolder this$0 = SettingsDialogHolder.this;
    }

    /**
     * A card whose quality dialog shows the chosen network's rewarded ad first. When the ad is
     * done, a "serie" type opens the episode's link at position, any other type its first link.
     */
    public class SettingsDialogHolderTwo extends AdController {

        public SettingsDialogHolderTwo(MediaItemBinding binding) {
            super(binding);
        }

        /** The link position the ad opens: position for "serie", else the first link. */
        private int linkAt(int position, String type) {
            return type.equals("serie") ? position : 0;
        }

        public void showVungle(LatestEpisodes episode, int position, String type) {
            Vungle.loadAd(settingsProvider.getSettings().getVunglePlacementId(), new AdLoadCallback(this));
            Vungle.playAd(settingsProvider.getSettings().getVunglePlacementId(), new AdConfig(), new AdPlayCallback(this, episode, linkAt(position, type)));
        }

        public void showAppNext(LatestEpisodes episode, int position, String type) {
            RewardedVideo video = new RewardedVideo(context, settingsProvider.getSettings().getAppnextPlacementId());
            video.loadAd();
            video.showAd();
            video.setOnAdClosedCallback(() -> openSeriesEpisode(episode, linkAt(position, type)));
        }

        public void showIronSource(LatestEpisodes episode, int position, String type) {
            IronSource.loadRewardedVideo();
            IronSource.showRewardedVideo(settingsProvider.getSettings().getIronsourcePlacementName());
            IronSource.setRewardedVideoListener(new RewardedAdListener(this, episode, linkAt(position, type)));
        }

        public void showUnityAds(LatestEpisodes episode, int position, String type) {
            UnityAds.show((BaseActivity) context, settingsProvider.getSettings().getUnityPlacementId(), new UnityAdCompletionListener(this, episode, linkAt(position, type)));
        }

        /** AdMob needs a rewarded ad loaded earlier on the row; without one only a toast shows. */
        public void showAdmob(LatestEpisodes episode, int position, String type) {
            if (rewardedAd == null) {
                Toast.makeText(context, "The rewarded ad wasn't ready yet", Toast.LENGTH_SHORT).show();
            } else {
                rewardedAd.setFullScreenContentCallback(new RewardedContentCallback(this));
                rewardedAd.show((BaseActivity) context, new EpisodeRewardListener(this, episode, linkAt(position, type)));
            }
        }

        public void showFacebook(LatestEpisodes episode, int position, String type) {
            InterstitialAd interstitialAd = new InterstitialAd(context, settingsProvider.getSettings().getFacebookPlacementId());
            FacebookInterstitialListener adListener = new FacebookInterstitialListener(this, interstitialAd, episode, linkAt(position, type));
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
        }

        /** Plays the episode from the chosen quality's url in the app's player. */
        public static void startQualityPlayback(EpisodeAdapter.EpisodeActionHandler owner, LatestEpisodes episode, String url) {
            playEpisodeWithLink(owner, episode, url);
        }
    }
}
