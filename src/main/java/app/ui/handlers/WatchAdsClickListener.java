/*
 * Compares the settings' rewarded network name against string resources in a fixed order and
 * starts that network's load-and-show calls. Each branch registers a listener that plays the
 * episode after the reward. The holder's fragment supplies the settings, the context and the
 * shared ad objects: the MAX and AdMob rewarded ads and the StartApp ad. The kind field is stored
 * but not read in onClick.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.base.BaseActivity;
import com.ironsource.mediationsdk.IronSource;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

/**
 * The "watch an ad to play" button of a home episode card's unlock dialog: the rewarded ad of the network the settings
 * pick, and once it is watched the episode plays. Networks with no card listener of their own (Unity, Appnext,
 * Facebook) take RewardAdClickListener's (type 1) for the episode's first link.
 */
public final class WatchAdsClickListener implements View.OnClickListener {
    public final ViewerFragment.AdController holder;
    public final LatestEpisodes episode;
    public final Dialog dialog;
    public final int kind;

    public WatchAdsClickListener(ViewerFragment.AdController holder, LatestEpisodes episode, Dialog dialog, int kind) {
        this.holder = holder;
        this.episode = episode;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ViewerFragment fragment = holder.outer;
        // equals is called on the resource string, so a null network name matches no branch and
        // reaches the fallback.
        String network = fragment.settingsProvider.getSettings().getRewardedAdNetwork();
        if (fragment.context.getString(R.string.applovin).equals(network)) {
            fragment.maxRewardedAd = MaxRewardedAd.getInstance(fragment.settingsProvider.getSettings().getApplovinRewardedUnitId(),
                    (BaseActivity) fragment.context);
            fragment.maxRewardedAd.loadAd();
            // loadAd is asynchronous, so isReady is true here only when this instance had already
            // finished loading before this click.
            if (fragment.maxRewardedAd.isReady()) {
                fragment.maxRewardedAd.showAd();
            }
            fragment.maxRewardedAd.setListener(new EpisodeAppLovinRewardListener(holder, episode));
        } else if (fragment.context.getString(R.string.vungle).equals(network)) {
            Vungle.loadAd(fragment.settingsProvider.getSettings().getVunglePlacementId(), new AdLoadCallback(holder));
            // playAd is called right after loadAd with the same placement; only the play callback
            // receives the episode.
            Vungle.playAd(fragment.settingsProvider.getSettings().getVunglePlacementId(), new AdConfig(),
                    new AdPlayCallback(holder, episode));
        } else if (fragment.context.getString(R.string.ironsource).equals(network)) {
            IronSource.loadRewardedVideo();
            IronSource.showRewardedVideo(fragment.settingsProvider.getSettings().getIronsourcePlacementName());
            IronSource.setRewardedVideoListener(new RewardedEpisodeListener(holder, episode));
        } else if (fragment.context.getString(R.string.startapp).equals(network)) {
            fragment.startAppAd.loadAd();
            fragment.startAppAd.showAd(new EpisodeAdDisplayListener(holder, episode));
        } else if (fragment.context.getString(R.string.admob).equals(network)) {
            // This ad is loaded by the fragment's loadRewardedAd when cards are created. When it
            // is missing, only a toast shows, and the dialog is still dismissed below.
            if (fragment.rewardedAd == null) {
                Toast.makeText(fragment.context, "The rewarded ad wasn't ready yet", Toast.LENGTH_SHORT).show();
            } else {
                fragment.rewardedAd.setFullScreenContentCallback(new RewardedContentCallback(holder));
                // The reward listener gets the episode's type, the episode and position 0.
                fragment.rewardedAd.show((BaseActivity) fragment.context,
                        new RewardEarnedListener(holder, episode.getType(), episode, 0));
            }
        } else if (fragment.context.getString(R.string.appodeal).equals(network)) {
            Appodeal.show((BaseActivity) fragment.context, Appodeal.REWARDED_VIDEO);
            Appodeal.setRewardedVideoCallbacks(new EpisodeAppodealRewardListener(holder, episode));
        } else {
            // The fallback receives position 0 and the same dialog; return skips the dismiss
            // below.
            new RewardAdClickListener(holder, episode, 0, dialog, 1).onClick(view);
            return;
        }
        // Each matched branch reaches this line, including AdMob without a loaded ad. The dialog
        // closes right after the ad calls are made, before any reward arrives.
        dialog.dismiss();
    }
}
