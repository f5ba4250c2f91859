/*
 * Base for ad players: setup copies four collaborators out of an AdPlaybackSession into public
 * fields, and isNotReady reports whether any of three of them is still null.
 */
package adplayer;

import adsupport.AdPlayerConfig;
import player.AdTracker;

import app.media.AdPlaybackSession;

import app.feed.ItemContainer;

import playback.PlaybackRequest;

public abstract class AbstractAdPlayer implements AdPlayerCallback {

    public AdPlayerConfig adConfig;
    public AdTracker tracker;
    public PlaybackRequest loader;
    public ItemContainer helper;

    @Override
    public void setup(AdPlaybackSession session) {
        this.adConfig = session.playerController;
        this.tracker = session.playerHolder;
        this.loader = session.adTracker;
        this.helper = session.adBreak;
    }

    /**
     * The session argument is not read, and helper may stay null while the player still counts as
     * ready.
     */
    public boolean isNotReady(AdPlaybackSession session) {
        return adConfig == null || tracker == null || loader == null;
    }
}
