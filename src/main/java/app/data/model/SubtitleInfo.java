/*
 * Holds one subtitle search result that Gson fills from capitalised JSON keys, or that the
 * four-argument constructor builds by hand. Several getters are alternate names for the same
 * field: getZipLink returns the same value as getZipDownloadLink, getFormat the same as
 * getSubFormat, and getLanguage the same as getLanguageName. That lets callers written against
 * either naming read one object. toString yields the language name, so adapters that render by
 * toString list subtitles by language.
 */
package app.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubtitleInfo {

    @SerializedName("InfoFormat")
    @Expose
    private String infoFormat;
    @SerializedName("IDMovieImdb")
    @Expose
    private String movieImdbId;
    @SerializedName("LanguageName")
    @Expose
    private String languageName;
    @SerializedName("MovieReleaseName")
    @Expose
    private String movieReleaseName;
    @SerializedName("SubFileName")
    @Expose
    private String fileName;
    @SerializedName("SubFormat")
    @Expose
    private String subFormat;
    @SerializedName("ISO639")
    @Expose
    private String iso639;
    @SerializedName("SubHD")
    @Expose
    private String subHd;

    @SerializedName("SubDownloadLink")
    @Expose
    private String downloadLink;

    @SerializedName("ZipDownloadLink")
    @Expose
    private String zipDownloadLink;


    @SerializedName("SubEncoding")
    @Expose
    private String subEncoding;

    @SerializedName("SubSumCD")
    @Expose
    private String partCount;

    /**
     * The IDSubtitleFile value is kept as a String, exactly as Gson reads it, and is exposed
     * through getDownloadId.
     */
    @SerializedName("IDSubtitleFile")
    @Expose
    private String downloadId;


    /**
     * The constructor fills only the file name, release name, language and zip link. Every other
     * field stays null, including downloadLink, which getUrl returns.
     */
    public SubtitleInfo(String fileName, String movieReleaseName, String languageName,String zip) {
        this.fileName = fileName;
        this.movieReleaseName = movieReleaseName;
        this.languageName = languageName;
        this.zipDownloadLink = zip;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getMovieReleaseName() {
        return movieReleaseName;
    }

    public String getSubEncoding() {
        return subEncoding;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSubFormat() {
        return subFormat;
    }

    public String getSubHd() {
        return subHd;
    }

    public String getZipDownloadLink() {
        return zipDownloadLink;
    }

    /**
     * Delegates to getZipDownloadLink, so both getters always return the same link.
     */
    public String getZipLink() {
        return getZipDownloadLink();
    }

    public String getFormat() {
        return getSubFormat();
    }

    public String getLanguage() {
        return getLanguageName();
    }

    /**
     * Returns the SubDownloadLink value, which is separate from the zip link. Either one can be
     * null independently of the other.
     */
    public String getUrl() {
        return downloadLink;
    }

    /**
     * How many files the subtitle comes in ("1" for a single file).
     */
    public String getPartCount() {
        // The count is kept as text, so callers compare it with "1" rather than with a number.
        return partCount;
    }

    public String getDownloadId() {
        return downloadId;
    }

    @Override
    public String toString() {
        // Returns null when the language name is absent, for example when the object came from
        // JSON that lacked LanguageName.
        return languageName;
    }
}
