/*
 * Unity Ads show listener for the notification-launched movie screen. It starts playback of the
 * media only after a show completes, and ignores failures, starts and clicks.
 */
package app.ads.callbacks;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class NotificationUnityAdsListener implements IUnityAdsShowListener {
    public final MovieNotificationLaunchActivity activity;
    public final Media media;

    public NotificationUnityAdsListener(MovieNotificationLaunchActivity activity, Media media) {
        this.activity = activity;
        this.media = media;
    }


    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
    }

    /**
     * Playback runs for every completion state, so a skipped ad plays the media just as a fully
     * watched one does.
     */
    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        int flag = MovieNotificationLaunchActivity.DEFAULT_FLAG;
        activity.playMedia(media);
    }

}
