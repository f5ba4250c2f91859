package player;

import ads.AdHost2;
import app.player.bridge.PlayerHost;
import controls.OverlayHelper;
import support.EventHelper;
import support.SeekHelper;
import tracking.RangeReporter;

/**
 * Links the player's ad session to the screen that plays it: the host screen, the listener for ad
 * loader events, the helpers the screen hands over and the reporter of the cue points still to come.
 */
public class AdTracker {
    public PlayerHost host;
    public AdHost2 listener;
    public SeekHelper seekHelper;
    public EventHelper eventHelper;
    public OverlayHelper overlayHelper;
    public RangeReporter reporter;
}
