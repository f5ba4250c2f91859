/*
 * Holds one backend settings response as a Gson-mapped object: each field is filled from the JSON
 * key in its annotation, and nothing here validates or supplies a default beyond Java's own, so an
 * absent key leaves null in String and Integer fields and 0 in int fields. Reads go through
 * getters, most of them thin aliases that call a base getter, so one field often answers to many
 * names. The few setters overwrite fields in place on this object, and every alias of a changed
 * field returns the new value from then on.
 */
package settings;

import com.google.gson.annotations.SerializedName;

/**
 * The app settings that the backend serves as one JSON object (read and kept by {@link SettingsProvider}).
 * Callers read one setting under several getter names; each extra name delegates to the first one.
 */
public class Settings {

    // read as fields by callers
    @SerializedName("api_key")
    public String apiKey;
    /**
     * Public like apiKey, so a caller that writes it directly changes what getToken returns
     * without any setter.
     */
    @SerializedName("token")
    public String token;
    /**
     * Read directly by callers, so a missing user_token key reaches them as null and any null
     * check is theirs.
     */
    @SerializedName("user_token")
    public String userToken;
    /**
     * Kept as String even when the backend sends a number, since Gson turns a JSON number into its
     * text for a String field; the same holds for serversId and id.
     */
    @SerializedName("profile_id")
    public String profileId;
    @SerializedName("servers_id")
    public String serversId;
    @SerializedName("id")
    public String id;

    /**
     * Private fields are still filled, because Gson sets fields by reflection whatever their
     * access.
     */
    @SerializedName("tmdb_api_key")
    private String tmdbApiKey;
    @SerializedName("app_name")
    private String appName;
    @SerializedName("app_url")
    private String appUrl;
    @SerializedName("latest_version")
    private String latestVersion;
    /**
     * An int: a missing update_type reads as 0, a quoted number such as "1" is parsed to 1, and
     * any other text makes the whole parse fail.
     */
    @SerializedName("update_type")
    private int updateType;
    @SerializedName("update_url")
    private String updateUrl;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("support_url")
    private String supportUrl;
    @SerializedName("external_url")
    private String externalUrl;
    @SerializedName("gdpr_text")
    private String gdprText;
    @SerializedName("notice_text")
    private String noticeText;
    /**
     * A JSON true or false here fails the parse, since Gson's int adapter takes only numbers or
     * numeric strings.
     */
    @SerializedName("enable_notice")
    private int enableNotice;
    @SerializedName("language")
    private String language;
    @SerializedName("image_base_url")
    private String imageBaseUrl;
    @SerializedName("default_image")
    private String defaultImage;
    @SerializedName("default_payment")
    private String defaultPayment;
    @SerializedName("paypal_client_id")
    private String paypalClientId;
    /**
     * Also overwritten by setUserAgent after parsing; the change shows through getUserAgent and
     * getPlayerUserAgent alike.
     */
    @SerializedName("user_agent")
    private String userAgent;
    @SerializedName("referer")
    private String referer;
    /**
     * Besides the header key, setHeader can replace this value after parsing.
     */
    @SerializedName("header")
    private String header;
    /**
     * One field behind six getter names, from getResolverKey to getDownloadPath.
     */
    @SerializedName("resolver_key")
    private String resolverKey;
    @SerializedName("resolver_base_url")
    private String resolverBaseUrl;
    @SerializedName("extractor_setting")
    private String extractorSetting;
    @SerializedName("subtitle_provider")
    private String subtitleProvider;
    @SerializedName("auto_subtitles")
    private int autoSubtitles;
    @SerializedName("trailer_source")
    private String trailerSource;
    @SerializedName("trailer_url")
    private String trailerUrl;
    @SerializedName("cast_provider")
    private String castProvider;
    @SerializedName("default_cast_option")
    private String defaultCastOption;
    @SerializedName("download_type")
    private String downloadType;
    @SerializedName("enable_download")
    private int enableDownload;
    /**
     * Read through getDownloadOption and getMode; both return 0 when download_option is absent.
     */
    @SerializedName("download_option")
    private int downloadOption;
    @SerializedName("separate_download")
    private int separateDownload;
    @SerializedName("use_local_downloads")
    private int useLocalDownloads;
    @SerializedName("use_secondary_links")
    private int useSecondaryLinks;
    @SerializedName("multi_links")
    private int multiLinks;
    /**
     * The most shared field: seventeen getter names return it.
     */
    @SerializedName("player_chooser")
    private int playerChooser;
    /**
     * Seven getter names return it; watch_ads_to_unlock_in_player below is a separate key with its
     * own getter.
     */
    @SerializedName("watch_ads_to_unlock")
    private int watchAdsToUnlock;
    @SerializedName("watch_ads_to_unlock_in_player")
    private int watchAdsToUnlockInPlayer;
    /**
     * Read through five getter names, from getEpisodeWebview to getEnableWebview.
     */
    @SerializedName("episode_webview")
    private int episodeWebview;
    /**
     * Read through five getter names, from getWebViewUrl to getVideoBeforeAdsUrl.
     */
    @SerializedName("web_view_url")
    private String webViewUrl;
    /**
     * Read through seven getter names, from getServerSelection to getQualityPickerMode.
     */
    @SerializedName("server_selection")
    private int serverSelection;
    /**
     * Read through seven getter names, from getOnlineWatchlist to getWatchlistSync.
     */
    @SerializedName("online_watchlist")
    private int onlineWatchlist;
    @SerializedName("favorite_enabled")
    private int favoriteEnabled;
    @SerializedName("enable_comments")
    private int enableComments;
    @SerializedName("login_required")
    private int loginRequired;
    @SerializedName("login_enable")
    private int loginEnable;
    @SerializedName("email_verify_optional")
    private int emailVerifyOptional;
    @SerializedName("email_verify_required")
    private int emailVerifyRequired;
    @SerializedName("resume_offline")
    private int resumeOffline;
    @SerializedName("next_episode_timer")
    private int nextEpisodeTimer;
    @SerializedName("playback_mode")
    private int playbackMode;
    @SerializedName("vpn_check")
    private int vpnCheck;
    @SerializedName("root_detection")
    private int rootDetection;
    @SerializedName("secure_flag")
    private int secureFlag;
    /**
     * Boxed Integer, unlike showAnimeTab: an absent anime_tab stays null, and unboxing it in a
     * caller throws NullPointerException.
     */
    @SerializedName("anime_tab")
    private Integer animeTab;
    @SerializedName("show_anime_tab")
    private int showAnimeTab;
    @SerializedName("enable_networks")
    private int enableNetworks;
    @SerializedName("enable_episodes")
    private int enableEpisodes;
    @SerializedName("enable_pinned")
    private int enablePinned;
    @SerializedName("enable_presenter")
    private int enablePresenter;
    @SerializedName("enable_upcoming")
    private int enableUpcoming;
    @SerializedName("streaming_enabled")
    private int streamingEnabled;
    /**
     * Boxed too, so null tells an absent ads_disabled apart from a sent 0, which an int field
     * could not.
     */
    @SerializedName("ads_disabled")
    private Integer adsDisabled;
    @SerializedName("ad_mode")
    private int adMode;
    @SerializedName("pre_roll_mode")
    private int preRollMode;
    @SerializedName("post_roll_mode")
    private int postRollMode;
    @SerializedName("ima_ad_tag")
    private String imaAdTag;
    /**
     * Read through eight getter names and replaceable by setAdNetwork.
     */
    @SerializedName("ad_network")
    private String adNetwork;
    @SerializedName("ad_network_enable")
    private int adNetworkEnable;
    @SerializedName("fallback_ad_app_id")
    private String fallbackAdAppId;
    @SerializedName("fallback_placement_id_fb")
    private String fallbackPlacementIdFb;
    @SerializedName("fallback_placement_id_unity")
    private String fallbackPlacementIdUnity;
    @SerializedName("enable_custom_banner")
    private int enableCustomBanner;
    @SerializedName("custom_banner_image")
    private String customBannerImage;
    @SerializedName("banner_enabled")
    private int bannerEnabled;
    /**
     * Read under three names: getAdmobId, getAdNetworkAppId and getBannerAdAppId.
     */
    @SerializedName("admob_id")
    private String admobId;
    /**
     * Read under six names, including getAdNetworkUnitId.
     */
    @SerializedName("admob_interstitial_unit_id")
    private String admobInterstitialUnitId;
    @SerializedName("admob_reward_unit_id")
    private String admobRewardUnitId;
    @SerializedName("admob_native_unit_id")
    private String admobNativeUnitId;
    @SerializedName("admob_native_enable")
    private int admobNativeEnable;
    @SerializedName("banner_ad_enable")
    private int bannerAdEnable;
    @SerializedName("banner_ad_unit_id")
    private String bannerAdUnitId;
    @SerializedName("facebook_interstitial_id")
    private String facebookInterstitialId;
    @SerializedName("facebook_reward_id")
    private String facebookRewardId;
    @SerializedName("facebook_banner_unit_id")
    private String facebookBannerUnitId;
    @SerializedName("facebook_banner_enable")
    private int facebookBannerEnable;
    @SerializedName("facebook_enabled")
    private int facebookEnabled;
    @SerializedName("applovin_id")
    private String applovinId;
    @SerializedName("applovin_interstitial_unit_id")
    private String applovinInterstitialUnitId;
    @SerializedName("applovin_interstitial_enabled")
    private int applovinInterstitialEnabled;
    @SerializedName("applovin_interstitial_frequency")
    private int applovinInterstitialFrequency;
    @SerializedName("applovin_reward_unit_id")
    private String applovinRewardUnitId;
    @SerializedName("applovin_native_unit_id")
    private String applovinNativeUnitId;
    @SerializedName("applovin_native_enable")
    private int applovinNativeEnable;
    @SerializedName("applovin_banner_unit_id")
    private String applovinBannerUnitId;
    @SerializedName("applovin_banner_enable")
    private int applovinBannerEnable;
    @SerializedName("appnext_placement_id")
    private String appnextPlacementId;
    @SerializedName("appnext_reward_placement_id")
    private String appnextRewardPlacementId;
    @SerializedName("appnext_banner_placement")
    private String appnextBannerPlacement;
    @SerializedName("appnext_interstitial_enable")
    private int appnextInterstitialEnable;
    @SerializedName("appodeal_key")
    private String appodealKey;
    @SerializedName("appodeal_banner_enable")
    private int appodealBannerEnable;
    @SerializedName("appodeal_interstitial_enable")
    private int appodealInterstitialEnable;
    @SerializedName("ironsource_app_key")
    private String ironsourceAppKey;
    @SerializedName("ironsource_interstitial_placement")
    private String ironsourceInterstitialPlacement;
    @SerializedName("ironsource_reward_placement")
    private String ironsourceRewardPlacement;
    @SerializedName("ironsource_banner_placement")
    private String ironsourceBannerPlacement;
    @SerializedName("ironsource_banner_enable")
    private int ironsourceBannerEnable;
    @SerializedName("ironsource_interstitial_enable")
    private int ironsourceInterstitialEnable;
    @SerializedName("startapp_id")
    private String startappId;
    @SerializedName("startapp_banner_enable")
    private int startappBannerEnable;
    @SerializedName("startapp_interstitial_enable")
    private int startappInterstitialEnable;
    /**
     * Written again by setUnityGameId; read through getUnityId and getUnityGameId.
     */
    @SerializedName("unity_game_id")
    private String unityGameId;
    /**
     * Written again by setInterstitialPlacement.
     */
    @SerializedName("unity_interstitial_placement")
    private String unityInterstitialPlacement;
    /**
     * Written again by setRewardedPlacement.
     */
    @SerializedName("unity_reward_placement")
    private String unityRewardPlacement;
    /**
     * Written again by setBannerPlacement.
     */
    @SerializedName("unity_banner_placement")
    private String unityBannerPlacement;
    @SerializedName("unity_banner_enable")
    private int unityBannerEnable;
    @SerializedName("unity_enabled")
    private int unityEnabled;
    @SerializedName("vungle_id")
    private String vungleId;
    @SerializedName("vungle_interstitial_placement")
    private String vungleInterstitialPlacement;
    @SerializedName("vungle_reward_placement")
    private String vungleRewardPlacement;
    @SerializedName("vungle_banner_placement")
    private String vungleBannerPlacement;
    @SerializedName("vungle_banner_enable")
    private int vungleBannerEnable;
    @SerializedName("vungle_interstitial_enable")
    private int vungleInterstitialEnable;
    @SerializedName("chartboost_app_id")
    private String chartboostAppId;
    @SerializedName("chartboost_signature")
    private String chartboostSignature;
    @SerializedName("chartboost_key")
    private String chartboostKey;
    @SerializedName("chartboost_location")
    private String chartboostLocation;
    @SerializedName("chartboost_banner_list")
    private String chartboostBannerList;
    @SerializedName("criteo_id")
    private String criteoId;
    @SerializedName("criteo_slot")
    private String criteoSlot;

    /**
     * Returns the same value callers reach through the public apiKey field, including any direct
     * write to it.
     */
    public String getApiKey() {
        return apiKey;
    }
    /**
     * getApiToken and getServerKey both end at getApiKey, so all three always agree.
     */
    public String getApiToken() {
        return getApiKey();
    }
    public String getServerKey() {
        return getApiKey();
    }

    /**
     * Null when tmdb_api_key is missing; nothing here falls back to another key.
     */
    public String getTmdbApiKey() {
        return tmdbApiKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    /**
     * 0 when update_type is absent, since int fields keep Java's default.
     */
    public int getUpdateType() {
        return updateType;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSupportUrl() {
        return supportUrl;
    }

    public String getExternalUrl() {
        return externalUrl;
    }
    /**
     * Second name for getExternalUrl; both return null when external_url is absent.
     */
    public String getExternalLink() {
        return getExternalUrl();
    }

    public String getGdprText() {
        return gdprText;
    }

    public String getNoticeText() {
        return noticeText;
    }

    /**
     * 0 both when the backend sends 0 and when it omits enable_notice; the two cases cannot be
     * told apart here.
     */
    public int getEnableNotice() {
        return enableNotice;
    }

    public String getLanguage() {
        return language;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public String getDefaultPayment() {
        return defaultPayment;
    }

    public String getPaypalClientId() {
        return paypalClientId;
    }

    public String getUserAgent() {
        return userAgent;
    }
    /**
     * Player-facing name for getUserAgent, so setUserAgent also changes what this returns.
     */
    public String getPlayerUserAgent() {
        return getUserAgent();
    }

    public String getReferer() {
        return referer;
    }

    public String getResolverKey() {
        return resolverKey;
    }
    /**
     * The five getters from here to getDownloadPath all end at getResolverKey: a resolver_key of
     * "abc" makes every one of them return "abc".
     */
    public String getResolverApiKey() {
        return getResolverKey();
    }
    public String getLinkResolverKey() {
        return getResolverKey();
    }
    public String getResolverToken() {
        return getResolverKey();
    }
    /**
     * Returns the resolver_key value through getResolverKey.
     */
    public String getList() {
        return getResolverKey();
    }
    /**
     * Returns the resolver_key value through getResolverKey as well.
     */
    public String getDownloadPath() {
        return getResolverKey();
    }

    public String getResolverBaseUrl() {
        return resolverBaseUrl;
    }
    /**
     * Second name for getResolverBaseUrl; null when resolver_base_url is absent.
     */
    public String getResolverOverride() {
        return getResolverBaseUrl();
    }

    public String getExtractorSetting() {
        return extractorSetting;
    }

    public String getSubtitleProvider() {
        return subtitleProvider;
    }

    public int getAutoSubtitles() {
        return autoSubtitles;
    }

    public String getTrailerSource() {
        return trailerSource;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public String getCastProvider() {
        return castProvider;
    }
    /**
     * Second name for getCastProvider.
     */
    public String getCastSource() {
        return getCastProvider();
    }

    public String getDefaultCastOption() {
        return defaultCastOption;
    }

    public String getDownloadType() {
        return downloadType;
    }

    public int getEnableDownload() {
        return enableDownload;
    }
    /**
     * Same int as getEnableDownload: an enable_download of 1 gives 1 from both.
     */
    public int getDownloadEnabled() {
        return getEnableDownload();
    }

    public int getDownloadOption() {
        return downloadOption;
    }

    /** The download option under the name the download list's link picker reads. */
    public int getMode() {
        return getDownloadOption();
    }

    /**
     * No alias; 0 when separate_download is absent.
     */
    public int getSeparateDownload() {
        return separateDownload;
    }

    public int getUseLocalDownloads() {
        return useLocalDownloads;
    }

    public int getUseSecondaryLinks() {
        return useSecondaryLinks;
    }

    public int getMultiLinks() {
        return multiLinks;
    }

    public int getPlayerChooser() {
        return playerChooser;
    }
    /**
     * The sixteen getters from here to getDefaultPlayer all return getPlayerChooser: a
     * "player_chooser" of 2 makes every one of the seventeen names return 2.
     */
    public int getPlayerChoice() {
        return getPlayerChooser();
    }
    public int getPlayerChooserMode() {
        return getPlayerChooser();
    }
    /**
     * Another player_chooser name; it follows the same field, not a separate stream setting.
     */
    public int getStreamMode() {
        return getPlayerChooser();
    }
    public int getExternalPlayerMode() {
        return getPlayerChooser();
    }
    public int getPlayerChoiceDialog() {
        return getPlayerChooser();
    }
    /**
     * Another player_chooser name, like the dialog-named ones around it.
     */
    public int getBottomStreamDialog() {
        return getPlayerChooser();
    }
    public int getExternalPlayerOption() {
        return getPlayerChooser();
    }
    public int getExternalPlayerChooser() {
        return getPlayerChooser();
    }
    public int getDialogStyle() {
        return getPlayerChooser();
    }
    public int getPlayerMode() {
        return getPlayerChooser();
    }
    /**
     * Another player_chooser name; it returns the int, 0 when the key is absent.
     */
    public int getEnablePlayerChooser() {
        return getPlayerChooser();
    }
    public int getPlayerPicker() {
        return getPlayerChooser();
    }
    public int getPlayerSelectionMode() {
        return getPlayerChooser();
    }
    public int getExternalPlayer() {
        return getPlayerChooser();
    }
    public int getExternalPlayerChoice() {
        return getPlayerChooser();
    }
    /**
     * Last of the player_chooser aliases.
     */
    public int getDefaultPlayer() {
        return getPlayerChooser();
    }

    public int getWatchAdsToUnlock() {
        return watchAdsToUnlock;
    }
    /**
     * Six aliases of getWatchAdsToUnlock follow, through getWatchToUnlockMode; none of them reads
     * watch_ads_to_unlock_in_player.
     */
    public int getEnableRewardedAds() {
        return getWatchAdsToUnlock();
    }
    public int getAdUnlockEnabled() {
        return getWatchAdsToUnlock();
    }
    public int getSubscribeMode() {
        return getWatchAdsToUnlock();
    }
    public int getSubscriptionMode() {
        return getWatchAdsToUnlock();
    }
    /**
     * Returns watch_ads_to_unlock, not ads_disabled or ad_mode.
     */
    public int getAdsEnabled() {
        return getWatchAdsToUnlock();
    }
    public int getWatchToUnlockMode() {
        return getWatchAdsToUnlock();
    }

    /**
     * Kept apart from watchAdsToUnlock: the two keys can carry different values, and no alias
     * crosses between them.
     */
    public int getWatchAdsToUnlockInPlayer() {
        return watchAdsToUnlockInPlayer;
    }

    public int getEpisodeWebview() {
        return episodeWebview;
    }
    /**
     * Four aliases of getEpisodeWebview follow; an absent episode_webview makes them all 0.
     */
    public int getDialogMode() {
        return getEpisodeWebview();
    }
    public int getWebViewEnabled() {
        return getEpisodeWebview();
    }
    public int getWebViewMode() {
        return getEpisodeWebview();
    }
    public int getEnableWebview() {
        return getEpisodeWebview();
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }
    /**
     * Four aliases of getWebViewUrl follow, through getVideoBeforeAdsUrl; all null when
     * web_view_url is absent.
     */
    public String getAdWebViewUrl() {
        return getWebViewUrl();
    }
    public String getAdUrl() {
        return getWebViewUrl();
    }
    public String getAdsBeforeVideoUrl() {
        return getWebViewUrl();
    }
    public String getVideoBeforeAdsUrl() {
        return getWebViewUrl();
    }

    public int getServerSelection() {
        return serverSelection;
    }
    /**
     * Six aliases of getServerSelection follow, through getQualityPickerMode, so quality and
     * server pickers read one value.
     */
    public int getQualityChooser() {
        return getServerSelection();
    }
    public int getEnableServerDialog() {
        return getServerSelection();
    }
    public int getServerDialogSelection() {
        return getServerSelection();
    }
    public int getQualitySelection() {
        return getServerSelection();
    }
    public int getEnableQualitySelection() {
        return getServerSelection();
    }
    public int getQualityPickerMode() {
        return getServerSelection();
    }

    public int getOnlineWatchlist() {
        return onlineWatchlist;
    }
    /**
     * Six aliases of getOnlineWatchlist follow, through getWatchlistSync; getLoginMode among them
     * reads online_watchlist, not login_enable.
     */
    public int getWatchlistMode() {
        return getOnlineWatchlist();
    }
    public int getSyncMode() {
        return getOnlineWatchlist();
    }
    public int getOnlineFavorites() {
        return getOnlineWatchlist();
    }
    public int getFavoriteOnline() {
        return getOnlineWatchlist();
    }
    public int getLoginMode() {
        return getOnlineWatchlist();
    }
    public int getWatchlistSync() {
        return getOnlineWatchlist();
    }

    /**
     * Only this getter reads favorite_enabled; getOnlineFavorites and getFavoriteOnline above read
     * online_watchlist.
     */
    public int getFavoriteEnabled() {
        return favoriteEnabled;
    }

    public int getEnableComments() {
        return enableComments;
    }
    /**
     * Second name for getEnableComments.
     */
    public int getCommentsMode() {
        return getEnableComments();
    }

    /**
     * Separate key from login_enable and from the watchlist-based getLoginMode.
     */
    public int getLoginRequired() {
        return loginRequired;
    }

    public int getLoginEnable() {
        return loginEnable;
    }

    public int getEmailVerifyOptional() {
        return emailVerifyOptional;
    }

    public int getEmailVerifyRequired() {
        return emailVerifyRequired;
    }

    public int getResumeOffline() {
        return resumeOffline;
    }
    /**
     * Second name for getResumeOffline.
     */
    public int getResumeMode() {
        return getResumeOffline();
    }

    public int getNextEpisodeTimer() {
        return nextEpisodeTimer;
    }
    /**
     * Two aliases follow: a next_episode_timer of 5 makes getNextEpisodeCountdown and
     * getNextEpisodeDelay return 5 too.
     */
    public int getNextEpisodeCountdown() {
        return getNextEpisodeTimer();
    }
    public int getNextEpisodeDelay() {
        return getNextEpisodeTimer();
    }

    public int getPlaybackMode() {
        return playbackMode;
    }

    public int getVpnCheck() {
        return vpnCheck;
    }
    /**
     * Second name for getVpnCheck.
     */
    public int getVpnMode() {
        return getVpnCheck();
    }

    public int getRootDetection() {
        return rootDetection;
    }

    public int getSecureFlag() {
        return secureFlag;
    }

    /**
     * Returns the boxed animeTab, so null when anime_tab is absent; check for null before
     * unboxing.
     */
    public Integer getAnimeTabEnabled() {
        return animeTab;
    }

    /**
     * An int, so unlike getAnimeTabEnabled it cannot report an absent key: a missing
     * show_anime_tab reads as 0.
     */
    public int getShowAnimeTab() {
        return showAnimeTab;
    }

    public int getEnableNetworks() {
        return enableNetworks;
    }
    /**
     * Second name for getEnableNetworks.
     */
    public int getNetworksTabEnabled() {
        return getEnableNetworks();
    }

    public int getEnableEpisodes() {
        return enableEpisodes;
    }

    public int getEnablePinned() {
        return enablePinned;
    }

    public int getEnablePresenter() {
        return enablePresenter;
    }

    public int getEnableUpcoming() {
        return enableUpcoming;
    }

    public int getStreamingEnabled() {
        return streamingEnabled;
    }

    /**
     * May return null; unboxing it when ads_disabled was absent throws NullPointerException.
     */
    public Integer getAdsDisabled() {
        return adsDisabled;
    }

    public int getAdMode() {
        return adMode;
    }

    public int getPreRollMode() {
        return preRollMode;
    }

    public int getPostRollMode() {
        return postRollMode;
    }

    public String getImaAdTag() {
        return imaAdTag;
    }

    public String getAdNetwork() {
        return adNetwork;
    }
    /**
     * Seven aliases of getAdNetwork follow, through getInterstitialNetwork; setAdNetwork changes
     * what all eight return.
     */
    public String getRewardedAdNetwork() {
        return getAdNetwork();
    }
    public String getDefaultRewardedNetwork() {
        return getAdNetwork();
    }
    public String getDefaultRewardedNetworkAds() {
        return getAdNetwork();
    }
    public String getAdProvider() {
        return getAdNetwork();
    }
    public String getAdNetworkName() {
        return getAdNetwork();
    }
    public String getPlayerAdNetwork() {
        return getAdNetwork();
    }
    public String getInterstitialNetwork() {
        return getAdNetwork();
    }

    /**
     * Separate int from the adNetwork string; 0 when ad_network_enable is absent.
     */
    public int getAdNetworkEnable() {
        return adNetworkEnable;
    }

    /** The ad network's app and unit ids: the AdMob app id and interstitial unit. */
    public String getAdNetworkAppId() {
        return getAdmobId();
    }
    /**
     * Returns the admob_interstitial_unit_id value, the same as getAdmobUnitId and its siblings
     * below.
     */
    public String getAdNetworkUnitId() {
        return getAdmobInterstitialUnitId();
    }
    /**
     * Returns admob_id again, the same value as getAdNetworkAppId.
     */
    public String getBannerAdAppId() {
        return getAdmobId();
    }

    /**
     * The three fallback values each have one getter and no alias.
     */
    public String getFallbackAdAppId() {
        return fallbackAdAppId;
    }

    public String getFallbackPlacementIdFb() {
        return fallbackPlacementIdFb;
    }

    public String getFallbackPlacementIdUnity() {
        return fallbackPlacementIdUnity;
    }

    public int getEnableCustomBanner() {
        return enableCustomBanner;
    }
    /**
     * Second name for getEnableCustomBanner.
     */
    public int getCustomBannerEnabled() {
        return getEnableCustomBanner();
    }

    public String getCustomBannerImage() {
        return customBannerImage;
    }

    /**
     * Named like a test but returns the int banner_enabled, 0 when the key is absent.
     */
    public int isBannerEnabled() {
        return bannerEnabled;
    }

    /**
     * Base getter for admob_id, also reached through getAdNetworkAppId and getBannerAdAppId.
     */
    public String getAdmobId() {
        return admobId;
    }

    public String getAdmobInterstitialUnitId() {
        return admobInterstitialUnitId;
    }
    /**
     * Four aliases of getAdmobInterstitialUnitId follow, through getAdMobUnitId; with
     * getAdNetworkUnitId, six names return this one value.
     */
    public String getAdMobInterstitialId() {
        return getAdmobInterstitialUnitId();
    }
    public String getAdmobUnitId() {
        return getAdmobInterstitialUnitId();
    }
    public String getAdUnitId() {
        return getAdmobInterstitialUnitId();
    }
    public String getAdMobUnitId() {
        return getAdmobInterstitialUnitId();
    }

    /**
     * Returns admobRewardUnitId under a different name; getRewardedAdUnitId is its alias.
     */
    public String getAdUnitIdRewarded() {
        return admobRewardUnitId;
    }
    public String getRewardedAdUnitId() {
        return getAdUnitIdRewarded();
    }

    public String getAdmobNativeUnitId() {
        return admobNativeUnitId;
    }
    /**
     * Three aliases of getAdmobNativeUnitId follow, through getNativeAdUnitId.
     */
    public String getAdmobNativeId() {
        return getAdmobNativeUnitId();
    }
    public String getAdMobNativeKey() {
        return getAdmobNativeUnitId();
    }
    public String getNativeAdUnitId() {
        return getAdmobNativeUnitId();
    }

    /**
     * Returns admobNativeEnable under a different name; four aliases follow, through
     * getAdMobNativeEnabled.
     */
    public int getEnableAdmobNative() {
        return admobNativeEnable;
    }
    public int getAdmobNative() {
        return getEnableAdmobNative();
    }
    public int getNativeAdEnable() {
        return getEnableAdmobNative();
    }
    public int getAdmobNativeEnable() {
        return getEnableAdmobNative();
    }
    public int getAdMobNativeEnabled() {
        return getEnableAdmobNative();
    }

    /**
     * Its own key, separate from banner_enabled and admob_native_enable.
     */
    public int getBannerAdEnable() {
        return bannerAdEnable;
    }

    public String getBannerAdUnitId() {
        return bannerAdUnitId;
    }
    /**
     * Second name for getBannerAdUnitId.
     */
    public String getBannerAdKey() {
        return getBannerAdUnitId();
    }

    public String getFacebookInterstitialId() {
        return facebookInterstitialId;
    }
    /**
     * Six aliases of getFacebookInterstitialId follow, through getFacebookKey; the reward id is
     * not among them.
     */
    public String getFacebookPlacementId() {
        return getFacebookInterstitialId();
    }
    public String getFacebookPlacement() {
        return getFacebookInterstitialId();
    }
    public String getInterstitialFacebookId() {
        return getFacebookInterstitialId();
    }
    public String getFacebookAdUnitId() {
        return getFacebookInterstitialId();
    }
    public String getFacebookId() {
        return getFacebookInterstitialId();
    }
    public String getFacebookKey() {
        return getFacebookInterstitialId();
    }

    public String getFacebookRewardId() {
        return facebookRewardId;
    }
    /**
     * Second name for getFacebookRewardId.
     */
    public String getFacebookRewardPlacementId() {
        return getFacebookRewardId();
    }

    public String getFacebookBannerUnitId() {
        return facebookBannerUnitId;
    }

    public int getFacebookBannerEnable() {
        return facebookBannerEnable;
    }

    public int getFacebookEnabled() {
        return facebookEnabled;
    }

    public String getApplovinId() {
        return applovinId;
    }
    /**
     * Second name for getApplovinId.
     */
    public String getMaxKey() {
        return getApplovinId();
    }

    public String getApplovinInterstitialUnitId() {
        return applovinInterstitialUnitId;
    }
    /**
     * Five aliases follow, through getCollection; all return applovin_interstitial_unit_id.
     */
    public String getApplovinAdUnitId() {
        return getApplovinInterstitialUnitId();
    }
    public String getAppLovinAdUnitId() {
        return getApplovinInterstitialUnitId();
    }
    public String getApplovinInterstitialUnit() {
        return getApplovinInterstitialUnitId();
    }
    public String getMaxInterstitialId() {
        return getApplovinInterstitialUnitId();
    }
    public String getCollection() {
        return getApplovinInterstitialUnitId();
    }

    /**
     * Returns applovinInterstitialEnabled under a different name; getMaxEnabled is its alias.
     */
    public int getMaxInterstitialEnabled() {
        return applovinInterstitialEnabled;
    }
    public int getMaxEnabled() {
        return getMaxInterstitialEnabled();
    }

    /**
     * No alias; 0 when applovin_interstitial_frequency is absent.
     */
    public int getMaxInterstitialFrequency() {
        return applovinInterstitialFrequency;
    }

    public String getApplovinRewardUnitId() {
        return applovinRewardUnitId;
    }
    /**
     * Second name for getApplovinRewardUnitId.
     */
    public String getApplovinRewardedUnitId() {
        return getApplovinRewardUnitId();
    }

    public String getApplovinNativeUnitId() {
        return applovinNativeUnitId;
    }
    /**
     * Two aliases of getApplovinNativeUnitId follow.
     */
    public String getMaxNativeId() {
        return getApplovinNativeUnitId();
    }
    public String getMaxNativeKey() {
        return getApplovinNativeUnitId();
    }

    public int getApplovinNativeEnable() {
        return applovinNativeEnable;
    }
    /**
     * Two aliases of getApplovinNativeEnable follow, through getMaxNative.
     */
    public int getEnableApplovinNative() {
        return getApplovinNativeEnable();
    }
    public int getMaxNative() {
        return getApplovinNativeEnable();
    }

    public String getApplovinBannerUnitId() {
        return applovinBannerUnitId;
    }
    /**
     * Second name for getApplovinBannerUnitId.
     */
    public String getMaxBannerId() {
        return getApplovinBannerUnitId();
    }

    public int getApplovinBannerEnable() {
        return applovinBannerEnable;
    }
    /**
     * Second name for getApplovinBannerEnable.
     */
    public int getMaxBanner() {
        return getApplovinBannerEnable();
    }

    public String getAppnextPlacementId() {
        return appnextPlacementId;
    }
    /**
     * Five aliases follow, through getAppnextId, all returning appnext_placement_id.
     */
    public String getAppNextPlacementId() {
        return getAppnextPlacementId();
    }
    public String getAppnextPlacement() {
        return getAppnextPlacementId();
    }
    public String getAppnextInterstitialPlacementId() {
        return getAppnextPlacementId();
    }
    public String getAppnextInterstitialId() {
        return getAppnextPlacementId();
    }
    public String getAppnextId() {
        return getAppnextPlacementId();
    }

    public String getAppNextRewardPlacementId() {
        return appnextRewardPlacementId;
    }
    /**
     * Second name for getAppNextRewardPlacementId.
     */
    public String getAppNextRewardId() {
        return getAppNextRewardPlacementId();
    }

    /**
     * Only getter for appnext_banner_placement.
     */
    public String getAppnextBannerPlacement() {
        return appnextBannerPlacement;
    }

    public int getAppnextInterstitialEnable() {
        return appnextInterstitialEnable;
    }
    /**
     * Second name for getAppnextInterstitialEnable.
     */
    public int getAppnextInterstitialEnabled() {
        return getAppnextInterstitialEnable();
    }

    public String getAppodealKey() {
        return appodealKey;
    }
    /**
     * Two aliases of getAppodealKey follow.
     */
    public String getAppodealAppKey() {
        return getAppodealKey();
    }
    public String getAppodealId() {
        return getAppodealKey();
    }

    public int getAppodealBannerEnable() {
        return appodealBannerEnable;
    }
    /**
     * Two aliases of getAppodealBannerEnable follow.
     */
    public int getAppodealBanner() {
        return getAppodealBannerEnable();
    }
    public int getAppodealBannerEnabled() {
        return getAppodealBannerEnable();
    }

    public int getAppodealInterstitialEnable() {
        return appodealInterstitialEnable;
    }
    /**
     * Second name for getAppodealInterstitialEnable.
     */
    public int getAppodealInterstitialEnabled() {
        return getAppodealInterstitialEnable();
    }

    public String getIronsourceAppKey() {
        return ironsourceAppKey;
    }
    /**
     * Three aliases follow; both spellings, getIronSource and getIronsource, reach
     * ironsource_app_key.
     */
    public String getIronSourceAppKey() {
        return getIronsourceAppKey();
    }
    public String getIronSourceId() {
        return getIronsourceAppKey();
    }
    public String getIronsourceId() {
        return getIronsourceAppKey();
    }

    public String getIronsourceInterstitialPlacement() {
        return ironsourceInterstitialPlacement;
    }
    /**
     * Four aliases of getIronsourceInterstitialPlacement follow, through
     * getIronsourcePlacementName.
     */
    public String getIronSourcePlacementName() {
        return getIronsourceInterstitialPlacement();
    }
    public String getIronSourcePlacement() {
        return getIronsourceInterstitialPlacement();
    }
    public String getIronsourceInterstitialPlacementName() {
        return getIronsourceInterstitialPlacement();
    }
    public String getIronsourcePlacementName() {
        return getIronsourceInterstitialPlacement();
    }

    public String getIronsourceRewardPlacement() {
        return ironsourceRewardPlacement;
    }
    /**
     * Five aliases of getIronsourceRewardPlacement follow, through getIronsourceRewardedPlacement.
     */
    public String getIronSourceRewardPlacement() {
        return getIronsourceRewardPlacement();
    }
    public String getIronSourceRewardPlacementId() {
        return getIronsourceRewardPlacement();
    }
    public String getIronsourceRewardPlacementId() {
        return getIronsourceRewardPlacement();
    }
    public String getIronsourceRewardPlacementName() {
        return getIronsourceRewardPlacement();
    }
    public String getIronsourceRewardedPlacement() {
        return getIronsourceRewardPlacement();
    }

    /**
     * Returns ironsourceBannerPlacement; getIronSourceBannerPlacement is its alias.
     */
    public String getIronsourceBannerPlacementName() {
        return ironsourceBannerPlacement;
    }
    public String getIronSourceBannerPlacement() {
        return getIronsourceBannerPlacementName();
    }

    public int getIronsourceBannerEnable() {
        return ironsourceBannerEnable;
    }
    /**
     * Second name for getIronsourceBannerEnable.
     */
    public int getIronSourceBanner() {
        return getIronsourceBannerEnable();
    }

    public int getIronsourceInterstitialEnable() {
        return ironsourceInterstitialEnable;
    }
    /**
     * getIronSourceInterstitial and getIronSourceEnabled both return
     * ironsource_interstitial_enable.
     */
    public int getIronSourceInterstitial() {
        return getIronsourceInterstitialEnable();
    }
    public int getIronSourceEnabled() {
        return getIronsourceInterstitialEnable();
    }

    public String getStartappId() {
        return startappId;
    }
    /**
     * Two aliases of getStartappId follow.
     */
    public String getStartAppId() {
        return getStartappId();
    }
    public String getStartAppKey() {
        return getStartappId();
    }

    public int getStartappBannerEnable() {
        return startappBannerEnable;
    }
    /**
     * Second name for getStartappBannerEnable.
     */
    public int getStartAppBanner() {
        return getStartappBannerEnable();
    }

    public int getStartappInterstitialEnable() {
        return startappInterstitialEnable;
    }
    /**
     * Two aliases of getStartappInterstitialEnable follow.
     */
    public int getStartAppInterstitial() {
        return getStartappInterstitialEnable();
    }
    public int getStartAppAutoInterstitial() {
        return getStartappInterstitialEnable();
    }

    /**
     * Returns unityGameId, also reached as getUnityGameId; setUnityGameId overwrites it.
     */
    public String getUnityId() {
        return unityGameId;
    }
    public String getUnityGameId() {
        return getUnityId();
    }

    /**
     * Returns unityInterstitialPlacement; four aliases follow, and setInterstitialPlacement
     * overwrites it.
     */
    public String getUnityInterstitialPlacementId() {
        return unityInterstitialPlacement;
    }
    public String getUnityInterstitialId() {
        return getUnityInterstitialPlacementId();
    }
    public String getUnityPlacement() {
        return getUnityInterstitialPlacementId();
    }
    public String getUnityPlacementId() {
        return getUnityInterstitialPlacementId();
    }
    public String getInterstitialUnityId() {
        return getUnityInterstitialPlacementId();
    }

    /**
     * Returns unityRewardPlacement; two aliases follow, and setRewardedPlacement overwrites it.
     */
    public String getUnityRewardPlacementId() {
        return unityRewardPlacement;
    }
    public String getUnityRewardPlacement() {
        return getUnityRewardPlacementId();
    }
    public String getUnityRewardedPlacement() {
        return getUnityRewardPlacementId();
    }

    /**
     * Returns unityBannerPlacement; getUnityBannerId is its alias, and setBannerPlacement
     * overwrites it.
     */
    public String getUnityBannerPlacementId() {
        return unityBannerPlacement;
    }
    public String getUnityBannerId() {
        return getUnityBannerPlacementId();
    }

    public int getUnityBannerEnable() {
        return unityBannerEnable;
    }
    /**
     * Second name for getUnityBannerEnable.
     */
    public int getUnityBanner() {
        return getUnityBannerEnable();
    }

    /**
     * Separate from unity_banner_enable; no alias.
     */
    public int getUnityEnabled() {
        return unityEnabled;
    }

    /**
     * Only getter for vungle_id.
     */
    public String getVungleId() {
        return vungleId;
    }

    /**
     * Returns vungleInterstitialPlacement under a different name; five aliases follow, through
     * getVungleInterstitialPlacementId.
     */
    public String getVunglePlacementId() {
        return vungleInterstitialPlacement;
    }
    public String getVungleInterstitialPlacement() {
        return getVunglePlacementId();
    }
    public String getVungleInterstitialId() {
        return getVunglePlacementId();
    }
    public String getVunglePlacement() {
        return getVunglePlacementId();
    }
    public String getVungleInterstitialPlacementName() {
        return getVunglePlacementId();
    }
    public String getVungleInterstitialPlacementId() {
        return getVunglePlacementId();
    }

    /**
     * Three aliases of getVungleRewardPlacementId follow.
     */
    public String getVungleRewardPlacementId() {
        return vungleRewardPlacement;
    }
    public String getVungleRewardPlacement() {
        return getVungleRewardPlacementId();
    }
    public String getVungleRewardPlacementName() {
        return getVungleRewardPlacementId();
    }
    public String getVungleRewardedId() {
        return getVungleRewardPlacementId();
    }

    public String getVungleBannerPlacement() {
        return vungleBannerPlacement;
    }
    /**
     * Second name for getVungleBannerPlacement.
     */
    public String getVungleBannerPlacementName() {
        return getVungleBannerPlacement();
    }

    public int getVungleBannerEnable() {
        return vungleBannerEnable;
    }
    /**
     * Second name for getVungleBannerEnable.
     */
    public int getVungleBannerEnabled() {
        return getVungleBannerEnable();
    }

    public int getVungleInterstitialEnable() {
        return vungleInterstitialEnable;
    }
    /**
     * Second name for getVungleInterstitialEnable.
     */
    public int getVungleInterstitialEnabled() {
        return getVungleInterstitialEnable();
    }

    /**
     * The five chartboost fields each have one getter and no alias; all null when absent.
     */
    public String getChartboostAppId() {
        return chartboostAppId;
    }

    public String getChartboostSignature() {
        return chartboostSignature;
    }

    public String getChartboostKey() {
        return chartboostKey;
    }

    public String getChartboostLocation() {
        return chartboostLocation;
    }

    public String getChartboostBannerList() {
        return chartboostBannerList;
    }

    /**
     * The two criteo fields likewise have one getter each.
     */
    public String getCriteoId() {
        return criteoId;
    }

    public String getCriteoSlot() {
        return criteoSlot;
    }

    /**
     * Same value as reading the public token field directly.
     */
    public String getToken() {
        return token;
    }

    /**
     * Overwrites the value Gson read from the header key; only this object changes.
     */
    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * Changes what getUserAgent and getPlayerUserAgent return from then on.
     */
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Read back through getUnityId and getUnityGameId.
     */
    public void setUnityGameId(String unityGameId) {
        this.unityGameId = unityGameId;
    }

    /**
     * All eight getAdNetwork names see the new value.
     */
    public void setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
    }

    /**
     * Writes unityBannerPlacement, which getUnityBannerPlacementId and getUnityBannerId then
     * return.
     */
    public void setBannerPlacement(String unityBannerPlacement) {
        this.unityBannerPlacement = unityBannerPlacement;
    }

    /**
     * Writes unityInterstitialPlacement; the five getters from getUnityInterstitialPlacementId to
     * getInterstitialUnityId see it.
     */
    public void setInterstitialPlacement(String unityInterstitialPlacement) {
        this.unityInterstitialPlacement = unityInterstitialPlacement;
    }

    /**
     * Writes unityRewardPlacement; getUnityRewardPlacementId and its two aliases see it.
     */
    public void setRewardedPlacement(String unityRewardPlacement) {
        this.unityRewardPlacement = unityRewardPlacement;
    }
}
