package app.resolver.model;

/**
 * One format the web converter offers for a video: its quality name, the video id and the format
 * key to convert with.
 */
public class QualityChoice {

    public final String quality;
    public final String videoId;
    public final String key;

    public QualityChoice(String quality, String videoId, String key) {
        this.quality = quality;
        this.videoId = videoId;
        this.key = key;
    }
}
