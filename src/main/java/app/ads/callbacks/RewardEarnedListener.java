/*
 * When a Google rewarded ad grants its reward, carries on with what the user asked for on the
 * movie details screen: playing the media or opening its downloads dialog.
 */
package app.ads.callbacks;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {

    public final MovieDetailsActivity activity;
    /**
     * True plays after the reward; false shows the downloads dialog instead. The RewardItem's type
     * and amount are not read.
     */
    public final boolean playAfterReward;
    public final Media media;

    public RewardEarnedListener(MovieDetailsActivity activity, boolean playAfterReward, Media media) {
        this.activity = activity;
        this.playAfterReward = playAfterReward;
        this.media = media;
    }

    @Override
    public final void onUserEarnedReward(RewardItem it) {
        if (playAfterReward) {
            activity.playMedia(media);
        } else {
            activity.showDownloadsDialog(media);
        }

    }
}
