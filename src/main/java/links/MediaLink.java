package links;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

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

    public int getLinkId() {
        return id;
    }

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

    public String getExtraValue() {
        return getUserAgent();
    }

    public String getReferer() {
        return referer;
    }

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

    public int getResume() {
        return getWatchedSeconds();
    }

    public int getHls() {
        return hls;
    }

    public int getDrm() {
        return drm;
    }

    public int getExtraFlag() {
        return getDrm();
    }

    public String getDrmUuid() {
        return drmUuid;
    }

    public String getDrmLicenseUri() {
        return drmLicenseUri;
    }

}
