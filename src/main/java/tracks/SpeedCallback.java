package tracks;

/**
 * The speed row of the player's settings; it belongs to the player's speed settings.
 */
public class SpeedCallback {
    public final SpeedSettings speedSettings;

    public SpeedCallback(SpeedSettings speedSettings) {
        this.speedSettings = speedSettings;
    }
}
