package app.playback;

/**
 * The resolved links of a "continue watching" series episode as the quality dialog sees them: the
 * request is reached as parentHolder and the card as parentHolder.middle.
 */
public class PlaybackQualityCallback {
    public final AdEvents.AdEventDetails.DialogAdapterB parentHolder;

    public PlaybackQualityCallback(AdEvents.AdEventDetails.DialogAdapterB parentHolder) {
        this.parentHolder = parentHolder;
    }
}
