/*
 * One object serves as a Google Mobile Ads reward listener, a StartApp video listener and an
 * RxJava Action. The reward path plays media on the notification-launched movie screen. The video
 * path replays a history entry through an ad event holder, and run() inserts a row through a local
 * DAO. Every path casts first and second, so an object built for one path throws
 * ClassCastException if used on another.
 */
package app.ads.callbacks;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Stream;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.dordalia.ui.viewmodels.MovieDetailViewModel;
import com.dordalia.ui.viewmodels.StreamingDetailViewModel;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

import app.playback.AdEvents;
import io.reactivex.functions.Action;

// kind selects which body of run() is used
public final class MultiEventCallback implements OnUserEarnedRewardListener, Action, VideoListener {
    /**
     * kind only matters to run(). The reward and video callbacks ignore it and cast
     * first and second to their own fixed types.
     */
    public final int kind;
    /**
     * Receiver of the action: the activity, holder or view model, depending on the path.
     */
    public final Object first;
    /**
     * Argument handed to the receiver: the Media, History or Stream.
     */
    public final Object second;

    public MultiEventCallback(Object first, Object second,
                              int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        MovieNotificationLaunchActivity activity = (MovieNotificationLaunchActivity) this.first;
        Media media = (Media) this.second;
        int flag = MovieNotificationLaunchActivity.DEFAULT_FLAG;
        // Earning the reward goes straight to playback, and nothing is recorded.
        activity.playMedia(media);
    }

    @Override
    public void onVideoCompleted() {
        AdEvents.AdEventDetails holder = (AdEvents.AdEventDetails) this.first;
        History history = (History) this.second;
        int flag = AdEvents.AdEventDetails.DEFAULT_FLAG;
        holder.playHistory(history);
    }

    @Override
    public void run() {
        switch (this.kind) {
            // Kind 1 records a History entry. Any other kind, 0 included, stores a Stream.
            case 1: {
                MovieDetailViewModel viewModel = (MovieDetailViewModel) this.first;
                History history = (History) this.second;
                // The insert goes straight through the repository's DAO, so any exception it
                // throws reaches whoever runs this Action.
                viewModel.repository.historyDao.insert(history);
                return;
            }
            default: {
                StreamingDetailViewModel viewModel = (StreamingDetailViewModel) this.first;
                Stream stream = (Stream) this.second;
                viewModel.repository.streamDao.insert(stream);
                return;
            }
        }
    }
}
