/*
 * StartApp display listener for episode rows. Once the ad is displayed, it passes the stored
 * episode, its position and the context to onEpisodeCompleted on the view holder. The click,
 * hidden and not-displayed callbacks are empty, so a failed display never reaches
 * onEpisodeCompleted.
 */
package ads;

import android.content.Context;

import episodes.Episode;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppPlaybackListener implements AdDisplayListener {

    public final EpisodeListAdapter.EpisodeViewHolder callback;
    public final Episode item;
    public final int position;
    public final Context context;

    public StartAppPlaybackListener(EpisodeListAdapter.EpisodeViewHolder callback, Episode item, int position, Context context) {

        this.callback = callback;
        this.item = item;
        this.position = position;
        this.context = context;
    }

    @Override
    public void adClicked(Ad ad) {

    }

    @Override
    public void adDisplayed(Ad ad) {

        callback.onEpisodeCompleted(item, position, context);
    }

    @Override
    public void adHidden(Ad ad) {

    }

    @Override
    public void adNotDisplayed(Ad ad) {

    }
}
