package modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import androidx.room.Room;

import com.dordalia.data.local.EasyPlexDatabase;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import adcontext.AdEventData;
import adloading.AdLoader;
import adloading.AdRenderer;
import adsupport.AdPlayerConfig;
import channels.ChannelRepository;
import feed.FeedPresenter;
import feed.FeedRepository;
import player.AdTracker;
import player.controls.PlayerController;
import theme.ThemeHolder;

import app.http.interceptor.ApiService;
import app.http.interceptor.ClientInfoInterceptor;
import app.manager.AdManager;
import app.media.AdPlaybackSession;
import app.media.PlayerAdSession;
import app.media.NetworkConfig;
import app.network.NetworkClients;
import app.network.ResultCallback;
import app.util.Constants;
import config.ConfigProvider;
import dao.EpisodeDao;
import dao.HistoryDao;
import dao.MediaDao;
import dao.MediaStatusDao;
import dao.ResumeDao;
import dao.SeriesDao;
import dao.SeriesLocalDao;
import dao.StreamDao;
import managers.AdConfig2;
import managers.AdPolicy;
import managers.PreferenceStore;
import session.SessionStore;
import settings.SettingsProvider;

/**
 * The application module: every value the dependency graph hands out is made here. The provider
 * classes of this package pick one of these methods by their kind number.
 */
public class ModuleAppModule {

    public static final String DATABASE_NAME = "app_database";

    /**
     * Packages of traffic-sniffing apps; an installed one closes the details screens.
     */
    public static final String[] SNIFFER_PACKAGES = {"com.guoshi.httpcanary", "com.guoshi.httpcanary.premium",
            "app.greyshirts.sslcapture", "com.minhui.networkcapture", "com.emanuelef.remote_capture"};

    /**
     * Packages of root managers; an installed one closes the details screens when the settings ask
     * for root detection.
     */
    public static final String[] ROOT_PACKAGES = {"com.topjohnwu.magisk", "eu.chainfire.supersu",
            "com.koushikdutta.superuser", "com.noshufou.android.su", "me.weishu.kernelsu"};

    public SharedPreferences provideSharedPreferences(Application application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    public SharedPreferences.Editor provideSharedPreferencesEditor(Application application) {
        return provideSharedPreferences(application).edit();
    }

    public PreferenceStore providePreferenceStore(Application application) {
        return new PreferenceStore(provideSharedPreferences(application));
    }

    public SettingsProvider provideSettingsProvider(Application application) {
        return new SettingsProvider(application);
    }

    public AdManager provideAuthManager(Application application) {
        return new AdManager(application);
    }

    public AdConfig2 provideSubscriptionManager(Application application) {
        return new AdConfig2(application);
    }

    public AdPolicy provideAdPolicy(Application application) {
        return new AdPolicy(provideSharedPreferences(application));
    }

    /**
     * Whether ads are shown: only to a user without a subscription.
     */
    public Boolean provideAdsEnabled(Application application) {
        return provideSubscriptionManager(application).getUser().getPremium() != 1;
    }

    public ApplicationInfo provideSnifferApp(Application application) {
        return findInstalledApp(application, SNIFFER_PACKAGES);
    }

    public ApplicationInfo provideRootApp(Application application) {
        return findInstalledApp(application, ROOT_PACKAGES);
    }

    /**
     * The first of the packages that is installed, or null when none is.
     */
    public static ApplicationInfo findInstalledApp(Context context, String[] packages) {
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : packages) {
            try {
                return packageManager.getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException ignored) {
                // not installed: try the next one
            }
        }
        return null;
    }

    /**
     * Whether a VPN tunnel is up: a network interface named tun, ppp or pptp that is running.
     */
    public Boolean provideVpnActive() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = networkInterface.getName();
                if (networkInterface.isUp() && (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp"))) {
                    return true;
                }
            }
        } catch (SocketException | NullPointerException e) {
            return false;
        }
        return false;
    }

    public EasyPlexDatabase provideDatabase(Application application) {
        return Room.databaseBuilder(application, EasyPlexDatabase.class, DATABASE_NAME).allowMainThreadQueries().build();
    }

    public MediaDao provideMediaDao(EasyPlexDatabase database) {
        return database.mediaDao();
    }

    public SeriesDao provideSeriesDao(EasyPlexDatabase database) {
        return database.seriesDao();
    }

    public EpisodeDao provideEpisodeDao(EasyPlexDatabase database) {
        return database.episodeDao();
    }

    public StreamDao provideStreamDao(EasyPlexDatabase database) {
        return database.streamDao();
    }

    public ResumeDao provideResumeDao(EasyPlexDatabase database) {
        return database.resumeDao();
    }

    public HistoryDao provideHistoryDao(EasyPlexDatabase database) {
        return database.historyDao();
    }

    public SeriesLocalDao provideSeriesLocalDao(EasyPlexDatabase database) {
        return database.seriesLocalDao();
    }

    public MediaStatusDao provideMediaStatusDao(EasyPlexDatabase database) {
        return database.mediaStatusDao();
    }

    /**
     * The backend's JSON API on the shared Retrofit setup, its requests passing through the given one of the
     * app's interceptors (each provider of the graph names its own).
     */
    public ApiService provideApiService(Interceptor interceptor) {
        OkHttpClient client = NetworkClients.okHttpClient.newBuilder().addInterceptor(interceptor).build();
        return NetworkClients.retrofit.newBuilder().client(client).build().create(ApiService.class);
    }

    /**
     * The API the signed-in user's calls go through: its interceptor sends the holder's access token, which
     * the holder keeps current in Constants.accessToken from here on.
     */
    public ApiService provideUserApiService(AdManager authManager) {
        Constants.accessToken = authManager.getToken().getAccessToken();
        return provideApiService(ClientInfoInterceptor.primary);
    }

    public ConfigProvider provideConfigProvider() {
        return new ConfigProvider();
    }

    public SessionStore provideSessionStore() {
        return new SessionStore();
    }

    public String provideBaseUrl(Application application) {
        return Constants.baseUrl;
    }

    public String provideApiKey(Application application) {
        return provideSettingsProvider(application).getSettings().getApiKey();
    }

    /**
     * The preference key under which the licence verification stores its result.
     */
    public String provideLicenceKey() {
        return NetworkConfig.getLabel();
    }

    /**
     * The value the licence preference holds until a verification has succeeded.
     */
    public String provideLicenceDefault() {
        return NetworkConfig.getCode();
    }

    /**
     * The value a successful licence verification stores under the licence key. The first commit
     * keeps it hidden inside the home screen's own check and nowhere readable, so the graph hands
     * out none.
     */
    public String provideLicenceActiveValue() {
        return null;
    }

    /**
     * The item id a licence verification must answer with; hidden like the value above, so the
     * graph hands out none.
     */
    public String provideLicencePlanId() {
        return null;
    }

    /**
     * The strings the graph hands out that no screen keeps (read and dropped by the injectors).
     */
    public String provideUnusedValue() {
        return "";
    }

    public PlayerController providePlayerController() {
        return new PlayerController();
    }

    public AdEventData provideAdEventData() {
        return new AdEventData();
    }

    public AdPlaybackSession provideAdPlaybackSession(AdEventData adEventData) {
        return new PlayerAdSession(adEventData);
    }

    public AdLoader provideAdLoader(AdPlaybackSession session) {
        return new AdLoader(session);
    }

    public AdRenderer provideAdRenderer(AdPlaybackSession session) {
        return new AdRenderer(session);
    }

    public AdPlayerConfig provideAdPlayerConfig() {
        return new AdPlayerConfig();
    }

    public AdTracker provideAdTracker() {
        return new AdTracker();
    }

    public FeedRepository provideFeedRepository() {
        return new FeedRepository();
    }

    public FeedPresenter provideFeedPresenter() {
        return new FeedPresenter();
    }

    public ChannelRepository provideChannelRepository() {
        return new ChannelRepository();
    }

    public ThemeHolder provideThemeHolder() {
        return new ThemeHolder();
    }

    /**
     * The first commit holds no implementation of the player's result callback (ResultCallback
     * is an interface implemented only by merged dispatchers), so the player gets none.
     */
    public ResultCallback provideResultCallback() {
        return null;
    }
}
