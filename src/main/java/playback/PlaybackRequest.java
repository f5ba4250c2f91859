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

    public static PlaybackRequest create(String id, String subtitle, String server, String type, String title,
                                         String url, String poster, String subtitleUrl, Integer episodeNumber,
                                         String seasonNumber, String episodeId, String seasonId, String episodeName,
                                         String currentSeason, Integer episodePosition, String currentEpisodeId,
                                         Object premium, int hls, String subtitleType, String backdrop,
                                         String posterPath, Integer enableSkipRecap, Integer skipRecapStart,
                                         String genre, String overview, float voteAverage, String header,
                                         String userAgent, int drm) {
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
        request.episodePosition = episodePosition;
        request.currentEpisodeId = currentEpisodeId;
        // Position 17: the player and the screens that start it pass the premium flag (an int),
        // the other screens pass the title's id there (a String).
        if (premium instanceof Integer) {
            request.premium = (Integer) premium;
        } else if (premium != null) {
            request.tmdbId = String.valueOf(premium);
        }
        request.hls = hls;
        request.subtitleType = subtitleType;
        request.backdrop = backdrop;
        request.posterPath = posterPath;
        request.enableSkipRecap = enableSkipRecap;
        request.skipRecapStart = skipRecapStart;
        request.genre = genre;
        request.overview = overview;
        request.voteAverage = voteAverage;
        request.header = header;
        request.userAgent = userAgent;
        request.drm = drm;
        return request;
    }

    /**
     * The same request for callers that pass the rating (position 26) as text: a number is read as
     * the rating, any other text gives 0.
     */
    public static PlaybackRequest create(String id, String subtitle, String server, String type, String title,
                                         String url, String poster, String subtitleUrl, Integer episodeNumber,
                                         String seasonNumber, String episodeId, String seasonId, String episodeName,
                                         String currentSeason, Integer episodePosition, String currentEpisodeId,
                                         Object premium, int hls, String subtitleType, String backdrop,
                                         String posterPath, Integer enableSkipRecap, Integer skipRecapStart,
                                         String genre, String overview, String voteAverage, String header,
                                         String userAgent, int drm) {
        float rating = 0f;
        try {
            if (voteAverage != null) {
                rating = Float.parseFloat(voteAverage);
            }
        } catch (NumberFormatException e) {
            rating = 0f;
        }
        return create(id, subtitle, server, type, title, url, poster, subtitleUrl, episodeNumber, seasonNumber,
                episodeId, seasonId, episodeName, currentSeason, episodePosition, currentEpisodeId, premium, hls,
                subtitleType, backdrop, posterPath, enableSkipRecap, skipRecapStart, genre, overview, rating, header,
                userAgent, drm);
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
