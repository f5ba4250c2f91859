/*
 * Holds one playable stream of an episode as Gson reads it from JSON, with each field bound to a
 * snake_case key by @SerializedName. The class has only getters, and many return another getter's
 * value under a second name, so each group of names always yields the same field. Flags such as
 * embed, hls and drm are ints that read as 0 when the key is absent.
 */
package episodes;

import app.data.model.SubtitleServer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One stream of an episode: the link, the server it is on, and how it is to be opened.
 */
public class StreamLink {

    /**
     * Read through getServerId, getIndex and getIdentifier; an absent id reads as 0.
     */
    @SerializedName("id")
    @Expose
    private int id;

    /**
     * Kept as text, unlike the Integer id that Episode carries.
     */
    @SerializedName("episode_id")
    @Expose
    private String episodeId;

    /**
     * getLink and getUrl return this same string.
     */
    @SerializedName("link")
    @Expose
    private String link;

    /**
     * getServer, getServerName and getProviderName all return this field.
     */
    @SerializedName("server")
    @Expose
    private String server;

    @SerializedName("lang")
    @Expose
    private String lang;

    /**
     * Header, user agent, referer and cookie are plain strings, null when the JSON omits them;
     * nothing here parses them.
     */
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

    /**
     * A single subtitle address, separate from the subtitles list below.
     */
    @SerializedName("subtitle_url")
    @Expose
    private String subtitleUrl;

    /**
     * Stored as an int flag rather than a boolean, so a missing key and an explicit 0 cannot be
     * told apart.
     */
    @SerializedName("embed")
    @Expose
    private int embed;

    /**
     * supportedHosts, external, downloadDisabled, hls and drm follow the same rule: absent means
     * 0.
     */
    @SerializedName("supported_hosts")
    @Expose
    private int supportedHosts;

    @SerializedName("external")
    @Expose
    private int external;

    @SerializedName("download_disabled")
    @Expose
    private int downloadDisabled;

    @SerializedName("hls")
    @Expose
    private int hls;

    @SerializedName("drm")
    @Expose
    private int drm;

    /**
     * The three DRM strings stay null when absent, independent of the drm flag; nothing here
     * checks that they agree.
     */
    @SerializedName("drm_uuid")
    @Expose
    private String drmUuid;

    @SerializedName("drm_license_uri")
    @Expose
    private String drmLicenseUri;

    @SerializedName("drm_key")
    @Expose
    private String drmKey;

    /**
     * Null when absent; getSubtitles and getServers hand back this same list object.
     */
    @SerializedName("subtitles")
    @Expose
    private List<SubtitleServer> subtitles;

    public int getServerId() {
        return id;
    }

    public int getIndex() {
        return getServerId();
    }

    public String getEpisodeId() {
        return episodeId;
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

    public String getProviderName() {
        return getServer();
    }

    public String getLang() {
        return lang;
    }

    /**
     * getLang and getLanguage return the same language string, untouched.
     */
    public String getLanguage() {
        return getLang();
    }

    public String getHeader() {
        return header;
    }

    public String getHeaders() {
        return getHeader();
    }

    public String getPlayerExtra() {
        return getHeader();
    }

    public String getPrimaryExtra() {
        return getHeader();
    }

    public String getMimeType() {
        return getHeader();
    }

    public String getContainer() {
        return getHeader();
    }

    public String getPlaybackKey() {
        return getHeader();
    }

    /** The header under the name the featured player request reads it by. */
    public String getPlaybackOption() {
        return getHeader();
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getPlayerOption() {
        return getUserAgent();
    }

    public String getSecondaryExtra() {
        return getUserAgent();
    }

    public String getAdBreaks() {
        return getUserAgent();
    }

    public String getPlaybackValue() {
        return getUserAgent();
    }

    public String getReferer() {
        return referer;
    }

    public String getCookie() {
        return cookie;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public int getEmbed() {
        return embed;
    }

    public int getLinkFlag() {
        return getEmbed();
    }

    public int getPlayerMode() {
        return getEmbed();
    }

    public int getStreamType() {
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

    public int getResolve() {
        return getSupportedHosts();
    }

    public int getResolverType() {
        return getSupportedHosts();
    }

    public int getExternal() {
        return external;
    }

    public int getOpenExternal() {
        return getExternal();
    }

    /**
     * Returned as the raw int; the class does not turn it into a boolean.
     */
    public int getDownloadDisabled() {
        return downloadDisabled;
    }

    public int getHls() {
        return hls;
    }

    /** The HLS flag under the name the featured player request reads it by. */
    public int getRequestOption() {
        return getHls();
    }

    public int getFormatFlag() {
        return getHls();
    }

    public int getHeight() {
        return getHls();
    }

    public int getQuality() {
        return getHls();
    }

    public int getDrm() {
        return drm;
    }

    public int getProtectionFlag() {
        return getDrm();
    }

    public int getWidth() {
        return getDrm();
    }

    /**
     * getDrmUuid and getProtectionId return the same string.
     */
    public String getDrmUuid() {
        return drmUuid;
    }

    public String getProtectionId() {
        return getDrmUuid();
    }

    public String getDrmLicenseUri() {
        return drmLicenseUri;
    }

    /**
     * getDrmLicenseUri and getProtectionUrl return the same string.
     */
    public String getProtectionUrl() {
        return getDrmLicenseUri();
    }

    public String getDrmKey() {
        return drmKey;
    }

    public List<SubtitleServer> getSubtitles() {
        return subtitles;
    }

    /** The subtitles under the name the player's sources panel reads them by. */
    public List<SubtitleServer> getServers() {
        return getSubtitles();
    }

    /**
     * String.valueOf on the int id, so id 12 gives "12" and a missing id gives "0", never null.
     */
    public String getIdentifier() {
        return String.valueOf(getServerId());
    }

}
