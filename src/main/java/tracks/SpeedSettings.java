package tracks;

import com.google.android.exoplayer2.ExoPlayer;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

/**
 * What the speed dialog works on: the player whose speed it sets and the screen it is shown over.
 */
public class SpeedSettings {
    public ExoPlayer player;
    public EasyPlexMainPlayer activity;

    /**
     * One row of the player's settings: its label and what choosing it opens.
     */
    public static final class SpeedOption {
        public final String label;
        public final SpeedCallback callback;

        public SpeedOption(String label, SpeedCallback callback) {
            this.label = label;
            this.callback = callback;
        }
    }
}
