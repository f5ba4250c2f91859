/*
 * Opens the stored episode once a rewarded ad grants its reward. It takes the controller's series
 * path with the stored position when the type is "serie", and the single-episode path otherwise.
 * All four values are fixed at construction and are read only when the reward arrives.
 */
package app.ui.handlers;

import com.dordalia.data.model.episode.LatestEpisodes;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.Objects;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final ViewerFragment.AdController holder;
    public final String type;
    public final LatestEpisodes episode;
    public final int position;

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public final void onUserEarnedReward(RewardItem rewardItem) {
        ViewerFragment.AdController settingsDialogHolderTwo = this.holder;
        String type = this.type;
        LatestEpisodes latestEpisodes = this.episode;
        int position = this.position;
        // A missing controller fails here with NullPointerException, before the type is read or
        // anything opens.
        Objects.requireNonNull(settingsDialogHolderTwo);
        // Exact, case-sensitive match; an empty string falls to openEpisode, and a null type
        // throws.
        if (type.equals("serie")) {
            settingsDialogHolderTwo.openSeriesEpisode(latestEpisodes, position);
        } else {
            settingsDialogHolderTwo.openEpisode(latestEpisodes);
        }
    }

    public RewardEarnedListener(ViewerFragment.AdController holder, String type, LatestEpisodes episode, int position) {
        this.holder = holder;
        this.type = type;
        this.episode = episode;
        this.position = position;
    }
}
