/*
 * Gson fills the fields from the JSON keys named in each @SerializedName, and the object crosses
 * between screens as a Parcel: writeToParcel writes the int id and then seven strings, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.dordalia.data.model.upcoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A title announced for later, with its trailer.
 */
public class Upcoming implements android.os.Parcelable {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("overview")
    @Expose
    private String overview;

    @SerializedName("poster_path")
    @Expose
    private String posterPath;

    @SerializedName("backdrop_path")
    @Expose
    private String backdropPath;

    @SerializedName("release_date")
    @Expose
    private String releaseDate;

    @SerializedName("trailer_url")
    @Expose
    private String trailerUrl;

    @SerializedName("genres")
    @Expose
    private String genres;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOverview() {
        return overview;
    }

    public String getPosterPath() {
        return posterPath;
    }

    /**
     * Another name for the poster path; both getters return the same field.
     */
    public String getImage() {
        return getPosterPath();
    }

    public String getBackdropPath() {
        return backdropPath;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public String getGenres() {
        return genres;
    }

    // Passed to the upcoming title screen in its launching intent.
    public Upcoming() {
    }

    /**
     * Reads the id and then each string in exactly the order writeToParcel writes them; adding,
     * removing or reordering a field on one side only shifts every later value into the wrong
     * field.
     */
    protected Upcoming(android.os.Parcel in) {
        id = in.readInt();
        title = in.readString();
        overview = in.readString();
        posterPath = in.readString();
        backdropPath = in.readString();
        releaseDate = in.readString();
        trailerUrl = in.readString();
        genres = in.readString();
    }

    /**
     * Android calls this to rebuild an Upcoming, or an empty array of them, from a Parcel.
     */
    public static final Creator<Upcoming> CREATOR = new Creator<Upcoming>() {
        @Override
        public Upcoming createFromParcel(android.os.Parcel in) {
            return new Upcoming(in);
        }

        @Override
        public Upcoming[] newArray(int size) {
            return new Upcoming[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, as the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // A null string goes through writeString and comes back null from readString, so a field
        // missing from the JSON survives the round trip.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(overview);
        dest.writeString(posterPath);
        dest.writeString(backdropPath);
        dest.writeString(releaseDate);
        dest.writeString(trailerUrl);
        dest.writeString(genres);
    }

}
