/*
 * Gson fills the private fields from the JSON keys named in @SerializedName; keys that are missing
 * leave ints at 0 and strings and the links list at null. Everything else is getters, and many are
 * aliases that return an already stored field under another name, so code written against
 * different names reads the same value. A resolved stream carries further MediaLink objects in
 * links, each read the same way.
 */
package links;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One video of a movie or stream: the link, the server it is on, and how it is to be opened.
 */
public class MediaLink {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("link")
    @Expose
    private String link;

    @SerializedName("server")
    @Expose
    private String server;

    @SerializedName("lang")
    @Expose
    private String lang;

    @SerializedName("header")
    @Expose
    private String header;

    @SerializedName("user_agent")
    @Expose
    private String userAgent;

    @SerializedName("referer")
    @Expose
    private String referer;

    @SerializedName("cookie")
    @Expose
    private String cookie;

    @SerializedName("subtitle_url")
    @Expose
    private String subtitleUrl;

    @SerializedName("stream_type")
    @Expose
    private String streamType;

    @SerializedName("embed")
    @Expose
    private int embed;

    @SerializedName("supported_hosts")
    @Expose
    private int supportedHosts;

    @SerializedName("external")
    @Expose
    private int external;

    @SerializedName("resolution")
    @Expose
    private int resolution;

    @SerializedName("watched_seconds")
    @Expose
    private int watchedSeconds;

    @SerializedName("hls")
    @Expose
    private int hls;

    @SerializedName("drm")
    @Expose
    private int drm;

    @SerializedName("drm_uuid")
    @Expose
    private String drmUuid;

    @SerializedName("drm_license_uri")
    @Expose
    private String drmLicenseUri;

    @SerializedName("badge")
    @Expose
    private int badge;

    /**
     * Kept as the JSON string; nothing here parses it into a number.
     */
    @SerializedName("duration")
    @Expose
    private String duration;

    @SerializedName("poster_path")
    @Expose
    private String posterPath;

    @SerializedName("backdrop_path")
    @Expose
    private String backdropPath;

    @SerializedName("overview")
    @Expose
    private String overview;

    public int getLinkId() {
        return id;
    }

    /**
     * getIndex and getSourceId both return the id, so an id of 0 from a missing key is also the
     * index and the source id.
     */
    public int getIndex() {
        return getLinkId();
    }

    public int getSourceId() {
        return getLinkId();
    }

    public String getLink() {
        return link;
    }

    public String getUrl() {
        return getLink();
    }

    public String getServer() {
        return server;
    }

    /**
     * getServerName, getName, getProvider, getHost and getTitle all return server, so a title
     * shown from this object is the server name.
     */
    public String getServerName() {
        return getServer();
    }

    public String getName() {
        return getServer();
    }

    public String getProvider() {
        return getServer();
    }

    public String getHost() {
        return getServer();
    }

    public String getTitle() {
        return getServer();
    }

    public String getLang() {
        return lang;
    }

    /**
     * getLanguage, getLabel and getQuality all return lang, so a quality label read here is the
     * language value.
     */
    public String getLanguage() {
        return getLang();
    }

    public String getLabel() {
        return getLang();
    }

    public String getQuality() {
        return getLang();
    }

    public String getHeader() {
        return header;
    }

    /** The header under the name the player's quality change reads. */
    public String getGenre() {
        return getHeader();
    }

    /**
     * getGenre, getHeaders, getExtra and getExtraKey all return header.
     */
    public String getHeaders() {
        return getHeader();
    }

    public String getExtra() {
        return getHeader();
    }

    public String getExtraKey() {
        return getHeader();
    }

    public String getUserAgent() {
        return userAgent;
    }

    /**
     * Returns the user agent, so the pair getExtraKey and getExtraValue is the header and the user
     * agent.
     */
    public String getExtraValue() {
        return getUserAgent();
    }

    public String getReferer() {
        return referer;
    }

    /**
     * Returns referer; there is no separate origin key.
     */
    public String getOrigin() {
        return getReferer();
    }

    public String getCookies() {
        return cookie;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public String getStreamType() {
        return streamType;
    }

    public int getEmbed() {
        return embed;
    }

    /**
     * getEmbedFlag, getType and getLinkType all return embed.
     */
    public int getEmbedFlag() {
        return getEmbed();
    }

    public int getType() {
        return getEmbed();
    }

    public int getLinkType() {
        return getEmbed();
    }

    public int getSupportedHosts() {
        return supportedHosts;
    }

    /**
     * getNeedsResolve, getResolvable, getResolverFlag, getResolver and getNeedsResolving all
     * return supportedHosts.
     */
    public int getNeedsResolve() {
        return getSupportedHosts();
    }

    public int getResolvable() {
        return getSupportedHosts();
    }

    public int getResolverFlag() {
        return getSupportedHosts();
    }

    public int getResolver() {
        return getSupportedHosts();
    }

    public int getNeedsResolving() {
        return getSupportedHosts();
    }

    public int getExternalFlag() {
        return external;
    }

    public int getResolution() {
        return resolution;
    }

    public int getWatchedSeconds() {
        return watchedSeconds;
    }

    /**
     * Returns watchedSeconds under the resume name.
     */
    public int getResume() {
        return getWatchedSeconds();
    }

    public int getHls() {
        return hls;
    }

    public int getDrm() {
        return drm;
    }

    /** The DRM flag under the name the player's option sheet reads it by. */
    public int getMediaKey() {
        return getDrm();
    }

    /**
     * Returns drm too, as getMediaKey does.
     */
    public int getExtraFlag() {
        return getDrm();
    }

    public String getDrmUuid() {
        return drmUuid;
    }

    public String getDrmLicenseUri() {
        return drmLicenseUri;
    }

    public int getBadge() {
        return badge;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Returns posterPath exactly as stored; nothing here adds a base URL.
     */
    public String getPosterUrl() {
        return posterPath;
    }

    public String getBackdropUrl() {
        return backdropPath;
    }

    public String getOverview() {
        return overview;
    }


    /** The qualities of a resolved stream, each one a link of its own. */
    @SerializedName("links")
    @Expose
    private List<MediaLink> links;

    /**
     * Null when the JSON has no links key, so callers check before iterating.
     */
    public List<MediaLink> getLinks() {
        return links;
    }
}
