package playback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.gson.Gson;

/**
 * What the player is asked to play: the stream url with the title, episode and display data that go
 * with it. It is handed to the player under the "easyplex_media_key" extra.
 */
public class PlaybackRequest implements Parcelable {

    public String id;
    public String subtitle;
    public String server;
    public String type;
    public String title;
    public String url;
    public String poster;
    public String subtitleUrl;
    public Integer episodeNumber;
    public String seasonNumber;
    public String episodeId;
    public String seasonId;
    public String episodeName;
    public String currentSeason;
    public Integer episodePosition;
    public String currentEpisodeId;
    /**
     * 1 when the item is for premium members only.
     */
    public int premium;
    public String tmdbId;
    public int hls;
    public String subtitleType;
    public String backdrop;
    public String posterPath;
    public Integer enableSkipRecap;
    public Integer skipRecapStart;
    public String genre;
    public String overview;
    public float voteAverage;
    public String header;
    public String userAgent;
    public int drm;

    /**
     * Set by the player when it prepares the request; it does not travel with the request.
     */
    public transient MediaSource mediaSource;

    /**
     * Whether an ad of this request goes through the VPAID manifest path.
     */
    public boolean vpaid;

    /** The stream url (the external-player launch reads it under this name). */
    public String getMediaUrl() {
        return url;
    }

    /**
     * The callers do not agree on the types of some positions: the episode position (15), the hls flag (18),
     * the backdrop (20), the poster path (21), the skip-recap values (22, 23), the overview (25), the rating
     * (26), the header (27), the user agent (28) and the drm flag (29) come as numbers from some screens and
     * as text from others. Text fields take the value's text form; number fields take a number, or text
     * that reads as one (other text gives 0).
     */
    public static PlaybackRequest create(String id, String subtitle, String server, String type, String title,
                                         String url, String poster, String subtitleUrl, Integer episodeNumber,
                                         String seasonNumber, String episodeId, String seasonId, String episodeName,
                                         String currentSeason, Object episodePosition, String currentEpisodeId,
                                         Object premium, Object hls, String subtitleType, Object backdrop,
                                         Object posterPath, Object enableSkipRecap, Object skipRecapStart,
                                         String genre, Object overview, Object voteAverage, Object header,
                                         Object userAgent, Object drm) {
        PlaybackRequest request = new PlaybackRequest();
        request.id = id;
        request.subtitle = subtitle;
        request.server = server;
        request.type = type;
        request.title = title;
        request.url = url;
        request.poster = poster;
        request.subtitleUrl = subtitleUrl;
        request.episodeNumber = episodeNumber;
        request.seasonNumber = seasonNumber;
        request.episodeId = episodeId;
        request.seasonId = seasonId;
        request.episodeName = episodeName;
        request.currentSeason = currentSeason;
        request.episodePosition = episodePosition == null ? null : (int) toNumber(episodePosition);
        request.currentEpisodeId = currentEpisodeId;
        // Position 17: the player and the screens that start it pass the premium flag (an int),
        // the other screens pass the title's id there (a String).
        if (premium instanceof Integer) {
            request.premium = (Integer) premium;
        } else if (premium != null) {
            request.tmdbId = String.valueOf(premium);
        }
        request.hls = (int) toNumber(hls);
        request.subtitleType = subtitleType;
        request.backdrop = toText(backdrop);
        request.posterPath = toText(posterPath);
        request.enableSkipRecap = enableSkipRecap == null ? null : (int) toNumber(enableSkipRecap);
        request.skipRecapStart = skipRecapStart == null ? null : (int) toNumber(skipRecapStart);
        request.genre = genre;
        request.overview = toText(overview);
        request.voteAverage = (float) toNumber(voteAverage);
        request.header = toText(header);
        request.userAgent = toText(userAgent);
        request.drm = (int) toNumber(drm);
        return request;
    }

    private static String toText(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    private static double toNumber(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value != null) {
            try {
                return Double.parseDouble(String.valueOf(value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * The request travels as its JSON form; the prepared media source stays behind.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<PlaybackRequest> CREATOR = new Creator<PlaybackRequest>() {
        @Override
        public PlaybackRequest createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), PlaybackRequest.class);
        }

        @Override
        public PlaybackRequest[] newArray(int size) {
            return new PlaybackRequest[size];
        }
    };
}
