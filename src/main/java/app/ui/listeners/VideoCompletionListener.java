/*
 * Start.io video listener that continues an episode action after a video ad ends. On completion it
 * either opens the item's stream list or plays the episode directly.
 */
package app.ui.listeners;

import com.startapp.sdk.adsbase.adlisteners.VideoListener;

import episodes.Episode;

public final class VideoCompletionListener implements VideoListener {

    public final ItemActionHandler.ItemActionOwner owner;
    public final boolean resumeOnComplete;
    public final Episode item;
    public final int index;



    public VideoCompletionListener(ItemActionHandler.ItemActionOwner owner, boolean resumeOnComplete, Episode item, int index) {
        this.owner = owner;
        this.resumeOnComplete = resumeOnComplete;
        this.item = item;
        this.index = index;
    }

    @Override
    public final void onVideoCompleted() {
        // True shows streams for the item at index; false goes through the static playEpisode
        // helper.
        if (resumeOnComplete) {

            owner.showStreams(item, index);

        } else {

            ItemActionHandler.playEpisode(owner.host, item);

        }
    }
}
