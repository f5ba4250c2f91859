package app.ads.cues;

import app.media.PlayerAdSession;

/**
 * The content positions (ms) at which the player asks for a mid-roll ad (callTimes) and shows it
 * (showTimes), checked on every progress tick. Each list fires once when the position enters a cue's
 * window and is armed again when it leaves it. No cue is set until the ad configuration gives some.
 */
public class AdCueManager {
    /**
     * How long after a cue its window stays open.
     */
    public static final long WINDOW_MS = 1000L;

    public final PlayerAdSession adsController;
    public long[] callTimes = new long[0];
    public long[] showTimes = new long[0];
    public boolean callArmed = true;
    public boolean showArmed = true;
    /**
     * The index in showTimes of the next ad to show; -1 when none is pending.
     */
    public int nextIndex = -1;

    public AdCueManager(PlayerAdSession adsController) {
        this.adsController = adsController;
    }

    /**
     * Whether position is inside one of the cues' windows. A due call cue also points nextIndex at
     * the show time of the same index.
     */
    public boolean isDue(long[] times, long position) {
        for (int i = 0; i < times.length; i++) {
            if (position >= times[i] && position < times[i] + WINDOW_MS) {
                if (times == callTimes) {
                    nextIndex = i < showTimes.length ? i : -1;
                }
                return true;
            }
        }
        return false;
    }
}
