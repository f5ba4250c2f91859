package app.util;

/**
 * Shared values: the backend base URL, resolver defaults, preference keys, and the header, user
 * agent and referer of the stream link picked last (written by the link pickers, read when the
 * link is resolved or played).
 */
public final class Constants {

    private Constants() {
    }

    /**
     * Base URL of the backend. It points at the stub server on this machine; the system property
     * {@code dordalia.baseUrl} overrides it, and a test or start script that picks a port can set
     * it before the first request.
     */
    public static String baseUrl = System.getProperty("dordalia.baseUrl", "http://127.0.0.1:8080/");

    // user agent handed to the link resolvers
    public static final String USER_AGENT = System.getProperty("http.agent", "Mozilla/5.0 (Linux; Android 14)");

    // resolver defaults used when the settings give none
    public static final String RESOLVER_KEY = "";
    public static final String resolverKey = RESOLVER_KEY;
    public static final String resolverToken = RESOLVER_KEY;
    public static final String resolverBase = "";
    public static final int RESOLVER_MODE = 0;

    // token sent with resolver and backend requests; empty until a build supplies one
    public static final String API_TOKEN = "";
    public static final String apiKey = API_TOKEN;
    public static final String appToken = API_TOKEN;

    // the signed-in user's access token, sent by the user API's interceptor; the user holder (AdManager) keeps it current
    public static String accessToken;

    // preference key of the access code
    public static final String ACCESS_CODE_KEY = "access_code";
    public static final String accessCodeKey = ACCESS_CODE_KEY;

    // header, user agent and referer of the chosen stream link
    public static String header;
    public static String userAgent;
    public static String referer;
    public static String cookie;
    public static String linkPrimaryExtra;
    public static String linkSecondaryExtra;
    public static String subtitleUrl;
}
