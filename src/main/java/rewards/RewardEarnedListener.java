package rewards;

import androidx.annotation.NonNull;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Plays the stream once the user has earned the rewarded ad's reward. kind tells call sites
 * apart; the stream details screen passes 2.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final StreamingetailsActivity activity;
    public final Media movie;
    public final int kind;

    public RewardEarnedListener(StreamingetailsActivity activity, Media movie, int kind) {
        this.activity = activity;
        this.movie = movie;
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        activity.playMedia(movie);
    }
}
