/*
 * Builds this application's object graph by hand with Dagger's runtime classes. The constructor
 * creates every module provider in dependency order and wraps most of them in DoubleCheck, so each
 * one hands out a single cached instance. It then gathers sixteen view model factories into a map,
 * and contextProvider is built on that map. getMembersInjectorMap maps 44 target classes to
 * injector-factory providers and wraps that map in a DispatchingAndroidInjector. Each nested
 * factory casts and null-checks its target, and its injector copies provider values into the
 * target's fields when inject() runs, except the ClickHandler injector, which writes nothing. All
 * shared state lives in the public Provider fields, which must be fully assigned before any
 * injector runs.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import androidx.lifecycle.ViewModel;

import com.dordalia.data.local.EasyPlexDatabase;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.casts.CastDetailsActivity;
import com.dordalia.ui.login.LoginActivity;
import com.dordalia.ui.login.PasswordForget;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.dordalia.ui.notifications.NotificationManager;
import com.dordalia.ui.payment.Payment;
import com.dordalia.ui.payment.PaymentDetails;
import com.dordalia.ui.payment.PaymentPaypal;
import com.dordalia.ui.payment.PaymentStripe;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EmbedActivity;
import com.dordalia.ui.profile.EditProfileActivity;
import com.dordalia.ui.register.RegisterActivity;
import com.dordalia.ui.register.RegistrationSucess;
import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.settings.SettingsActivity;
import com.dordalia.ui.splash.SplashActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.dordalia.ui.trailer.TrailerPreviewActivity;
import com.dordalia.ui.upcoming.UpcomingTitlesActivity;
import com.dordalia.ui.viewmodels.AnimeViewModel;
import com.dordalia.ui.viewmodels.AnimeViewModel_Factory;
import com.dordalia.ui.viewmodels.CastersViewModel;
import com.dordalia.ui.viewmodels.CastersViewModel_Factory;
import com.dordalia.ui.viewmodels.GenresViewModel;
import com.dordalia.ui.viewmodels.GenresViewModel_Factory;
import com.dordalia.ui.viewmodels.HomeViewModel;
import com.dordalia.ui.viewmodels.HomeViewModel_Factory;
import com.dordalia.ui.viewmodels.LoginViewModel;
import com.dordalia.ui.viewmodels.LoginViewModel_Factory;
import com.dordalia.ui.viewmodels.MovieDetailViewModel;
import com.dordalia.ui.viewmodels.MovieDetailViewModel_Factory;
import com.dordalia.ui.viewmodels.MoviesListViewModel;
import com.dordalia.ui.viewmodels.MoviesListViewModel_Factory;
import com.dordalia.ui.viewmodels.NetworksViewModel;
import com.dordalia.ui.viewmodels.NetworksViewModel_Factory;
import com.dordalia.ui.viewmodels.PlayerViewModel;
import com.dordalia.ui.viewmodels.PlayerViewModel_Factory;
import com.dordalia.ui.viewmodels.RegisterViewModel;
import com.dordalia.ui.viewmodels.RegisterViewModel_Factory;
import com.dordalia.ui.viewmodels.SearchViewModel;
import com.dordalia.ui.viewmodels.SearchViewModel_Factory;
import com.dordalia.ui.viewmodels.SerieDetailViewModel;
import com.dordalia.ui.viewmodels.SerieDetailViewModel_Factory;
import com.dordalia.ui.viewmodels.SettingsViewModel;
import com.dordalia.ui.viewmodels.SettingsViewModel_Factory;
import com.dordalia.ui.viewmodels.StreamingDetailViewModel;
import com.dordalia.ui.viewmodels.StreamingDetailViewModel_Factory;
import com.dordalia.ui.viewmodels.StreamingGenresViewModel;
import com.dordalia.ui.viewmodels.StreamingGenresViewModel_Factory;
import com.dordalia.ui.viewmodels.UpcomingViewModel;
import com.dordalia.ui.viewmodels.UpcomingViewModel_Factory;
import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.Objects;

import ad.GenreSpinnerHolder;
import adloading.AdLoader;
import adloading.AdRenderer;
import adsupport.AdPlayerConfig;
import player.AdTracker;
import session.SessionStore;
import app.network.ResultCallback;
import channels.ChannelRepository;
import clicks.AdmDownloadClickListener;
import clicks.BaseClickListener;
import clicks.ClickAction;
import app.click.ClickHandler;
import player.controls.PlayerController;
import app.ui.listeners.AnimeEpisodesFragment;
import adcontext.AdEventData;
import favourites.FavouriteAuthFragment;
import favourites.FavouriteFragment;
import app.ui.watchlist.FavouriteMoviesFragment;
import favourites.MoviesListFragment;
import app.ui.watchlist.StreamingFavouritesFragment;
import feed.FeedPresenter;
import feed.FeedRepository;
import config.ConfigProvider;
import genres.GenreDetailFragment;
import app.browse.GenreFilterFragment;
import app.browse.GenreListFragment;
import app.browse.GenresFragment;
import app.browse.NetworksFragment;
import genres.StreamGenresFragment;
import holders.ContextHolder;
import app.home.HomeFragment;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import managers.AdConfig2;
import app.manager.AdManager;
import managers.AdPolicy;
import managers.PreferenceStore;
import settings.SettingsProvider;
import modules.AdLoaderProvider;
import modules.AppInfoProvider;
import modules.CallbackProvider;
import modules.ClientProvider;
import modules.DatabaseProvider;
import modules.DownloadStoreProvider;
import modules.EditorProvider;
import modules.EndpointProvider;
import modules.FavouriteStoreProvider;
import modules.FilterProvider;
import modules.FlagProvider;
import modules.HostProvider;
import modules.InterceptorProvider;
import modules.LoginStoreProvider;
import modules.ManagerProvider;
import modules.ModuleAppModule;
import modules.PackageInfoProvider;
import modules.PreferencesProvider;
import modules.ResumeStoreProvider;
import modules.ServiceProvider;
import modules.SettingsProviderFactory;
import modules.StoreProvider;
import modules.ValueProvider;
import modules.VersionProvider;
import app.media.AdPlaybackSession;
import app.repository.AdStore;
import repository.AdStoreFactory;
import app.repository.CastViewHelper;
import repository.CastViewHelperFactory;
import app.repository.ContentRepository;
import app.repository.ContentRepositoryFactory;
import app.repository.DataHolder;
import app.repository.DataHolderFactory;
import app.search.SearchRequest;
import app.http.interceptor.ApiService;
import dao.EpisodeDao;
import dao.MediaDao;
import dao.MediaStatusDao;
import dao.ResumeDao;
import dao.SeriesDao;
import dao.SeriesLocalDao;
import dao.StreamDao;
import theme.ThemeHolder;
import app.upcoming.ui.UpcomingFragment;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.AndroidInjector;
import javax.inject.Provider;

/**
 * Dependency graph of the application: builds the module providers, the view model map
 * and the member injectors for every activity and fragment.
 */
public final class AppComponent {
    public final AppComponent component = this;
    /**
     * Holds the InstanceFactory wrapper around the Application passed to the constructor. Every
     * provider built from the application receives this one wrapper.
     */
    public Provider<Application> application;
    public Provider<SharedPreferences> sharedPreferences;
    /**
     * This is the first of 44 Provider<Object> fields, one for each entry that
     * getMembersInjectorMap puts. The constructor assigns all of them before any other binding,
     * and the map reads them each time it is built.
     */
    public Provider<Object> baseActivityInjector;
    public Provider<Object> clickListenerInjector;
    public Provider<Object> paymentInjector;
    public Provider<Object> paymentPaypalInjector;
    public Provider<Object> paymentStripeInjector;
    public Provider<Object> notificationManagerInjector;
    public Provider<Object> paymentDetailsInjector;
    public Provider<Object> registrationSucessInjector;
    public Provider<Object> editProfileInjector;
    public Provider<Object> movieDetailsInjector;
    public Provider<Object> serieDetailsInjector;
    public Provider<Object> loginInjector;
    public Provider<Object> registerInjector;
    public Provider<Object> trailerPreviewInjector;
    public Provider<Object> upcomingTitlesInjector;
    public Provider<Object> animeDetailsInjector;
    public Provider<Object> splashInjector;
    public Provider<Object> embedInjector;
    public Provider<Object> easyPlexMainPlayerInjector;
    public Provider<Object> passwordForgetInjector;
    public Provider<Object> castDetailsInjector;
    public Provider<Object> streamingDetailsInjector;
    public Provider<Object> episodeDetailsInjector;
    public Provider<Object> movieNotificationLaunchInjector;
    public Provider<Object> animeEpisodesInjector;
    public Provider<Object> clickActionInjector;
    public Provider<Object> admDownloadInjector;
    public Provider<Object> baseClickListenerInjector;
    public Provider<Object> homeInjector;
    public Provider<Object> upcomingInjector;
    public Provider<Object> searchInjector;
    public Provider<Object> genreListInjector;
    public Provider<Object> streamGenresInjector;
    public Provider<Object> genreDetailInjector;
    public Provider<Object> moviesListInjector;
    public Provider<Object> genreFilterInjector;
    public Provider<Object> genreSpinnerInjector;
    public Provider<Object> settingsInjector;
    public Provider<Object> favouriteInjector;
    public Provider<Object> favouriteMoviesInjector;
    public Provider<Object> favouriteAuthInjector;
    public Provider<Object> genresInjector;
    public Provider<Object> networksInjector;
    public Provider<Object> streamingFavouritesInjector;
    /**
     * Despite its name, this field holds the SettingsProvider binding. 37 of the 44 member
     * injectors read it, most as settingsProvider, and it is passed to ContentRepositoryFactory
     * and to nine of the view model factories.
     */
    public Provider<SettingsProvider> userRepository;
    /**
     * applicationInfo comes from AppInfoProvider and applicationInfo2 from PackageInfoProvider.
     * Both are ApplicationInfo values built from the application, so code that reads them must not
     * treat them as interchangeable.
     */
    public Provider<ApplicationInfo> applicationInfo;
    public Provider<ApplicationInfo> applicationInfo2;
    public Provider<Boolean> isDebug;
    /**
     * This is the DoubleCheck-wrapped database provider. Eight of the DAO providers built after it
     * in the constructor take it as their source, as does the unwrapped DatabaseProvider handed to
     * ContentRepositoryFactory last.
     */
    public Provider<EasyPlexDatabase> database;
    /**
     * Despite its name, this field provides a MediaDao drawn from the database, not an ApiService.
     * ContentRepositoryFactory receives it first and AdStoreFactory second.
     */
    public Provider<MediaDao> apiService;
    public Provider<SeriesDao> cacheStore;
    public Provider<ApiService> httpInterceptor;
    public Provider<EpisodeDao> downloadStore;
    public Provider<StreamDao> configStore;
    public Provider<ResumeDao> historyStore;
    public Provider<SeriesLocalDao> resumeStore;
    public Provider<MediaStatusDao> favouriteStore;
    public Provider<ConfigProvider> contentFilter;
    public Provider<ApiService> httpInterceptor2;
    public Provider<ApiService> httpInterceptor3;
    public Provider<ApiService> httpInterceptor4;
    public Provider<String> baseUrl;
    public Provider<String> apiKey;
    public Provider<ApiService> httpInterceptor5;
    public Provider<ApiService> httpInterceptor6;
    public Provider<SessionStore> loginStore;
    public Provider<AdManager> adManager;
    public Provider<ApiService> httpInterceptor7;
    /**
     * Holds the cached ContentRepository built from twenty-two providers. Fourteen of the sixteen
     * view model factories take it, and most injectors that need data read it under names such as
     * repository or contentRepository.
     */
    public Provider<ContentRepository> sessionRepository;
    public Provider<Boolean> isAdEnabled;
    public Provider<AdConfig2> adConfig;
    public Provider<PreferenceStore> adSettings;
    public Provider<AdPolicy> adPolicy;
    public Provider<SharedPreferences.Editor> prefsEditor;
    /**
     * The view model fields hold their generated factories directly, without DoubleCheck, so each
     * get() on them is left to the factory.
     */
    public Provider<HomeViewModel> homeViewModel;
    public Provider<ApiService> httpInterceptor8;
    public Provider<UpcomingViewModel> upcomingViewModel;
    public Provider<MovieDetailViewModel> movieDetailViewModel;
    public Provider<SerieDetailViewModel> serieDetailViewModel;
    public Provider<SearchViewModel> searchViewModel;
    /**
     * Holds the CastViewHelperFactory that LoginViewModel_Factory and RegisterViewModel_Factory
     * receive. Injectors do not use it; they call provideSessionRepository instead, so changing
     * one path does not change the other.
     */
    public Provider<CastViewHelper> castViewHelper;
    public Provider<LoginViewModel> loginViewModel;
    public Provider<RegisterViewModel> registerViewModel;
    public Provider<GenresViewModel> genresViewModel;
    /**
     * Holds the DataHolderFactory that SettingsViewModel_Factory receives. Injectors that need a
     * DataHolder call provideLocalStore instead.
     */
    public Provider<DataHolder> dataHolder;
    public Provider<SettingsViewModel> settingsViewModel;
    public Provider<MoviesListViewModel> moviesListViewModel;
    /**
     * This is the cached AdStore. Its AdStoreFactory gets the database through a field after
     * construction, and the factory is wrapped only after that assignment.
     */
    public Provider<AdStore> adStore;
    public Provider<AnimeViewModel> animeViewModel;
    public Provider<StreamingDetailViewModel> streamingDetailViewModel;
    public Provider<StreamingGenresViewModel> streamingGenresViewModel;
    public Provider<PlayerViewModel> playerViewModel;
    public Provider<CastersViewModel> castersViewModel;
    public Provider<NetworksViewModel> networksViewModel;
    /**
     * Maps each of the sixteen view model classes to its factory. contextProvider is built on top
     * of this map provider.
     */
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMap;
    /**
     * The cached value that 34 of the 44 injectors write, most into a viewModelFactory field.
     * UpcomingMembersInjector writes it into a field named factory.
     */
    public Provider<ContextHolder> contextProvider;
    public Provider<String> apiHost;
    public Provider<String> apiPath;
    public Provider<String> apiVersion;
    public Provider<String> apiSecret;
    public Provider<String> apiSalt;
    public Provider<String> apiTag;
    public Provider<AdEventData> adEventData;
    public Provider<AdPlaybackSession> adPlaybackSession;
    public Provider<AdPlayerConfig> adPlayerConfig;
    public Provider<AdLoader> adLoader;
    public Provider<AdRenderer> adRenderer;
    public Provider<FeedRepository> feedRepository;
    public Provider<FeedPresenter> feedPresenter;
    public Provider<ResultCallback> resultCallback;
    public Provider<AdTracker> adTracker;
    public Provider<ChannelRepository> channelRepository;
    public Provider<ThemeHolder> themeHolder;
    public Provider<PlayerController> playerController;
    public Provider<String> firstToken;
    public Provider<String> secondToken;
    public Provider<String> thirdToken;
    public Provider<String> fourthToken;

    /**
     * Builds the whole graph at once, in dependency order. Java passes a field's current value
     * into each constructor call, so a provider that is still null when a dependent is created
     * stays null inside that dependent even if the field is assigned later. Every field must
     * therefore be assigned above the first line that passes it on. A null application fails here
     * with the message "instance cannot be null" before any provider exists.
     */
    public AppComponent(ModuleAppModule appModule, Application application) {
        Objects.requireNonNull(application, "instance cannot be null");
        // The wrapper's get() returns exactly the object passed in, so every binding that depends
        // on the application sees the same instance the caller supplied.
        Provider<Application> applicationInstance = InstanceFactory.create(application);
        this.application = applicationInstance;
        // PreferencesProvider appears again further down with 1 (apiKey, a String) and 0
        // (adSettings, a PreferenceStore). The class and the trailing integer together decide
        // which binding comes out, as the differing field types show.
        Provider provider = new PreferencesProvider(appModule, applicationInstance, 2);
        // Each provider is wrapped in a caching provider unless it already is one
        this.sharedPreferences = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        // Each of these 44 providers receives the component itself rather than a field value. The
        // member injectors below read component fields only inside inject(), which runs after
        // construction has finished.
        this.baseActivityInjector = new BaseActivityInjectorFactoryProvider(this);
        this.clickListenerInjector = new ClickHandlerInjectorFactoryProvider(this);
        this.paymentInjector = new PaymentInjectorFactoryProvider(this);
        this.paymentPaypalInjector = new PaymentPaypalInjectorFactoryProvider(this);
        this.paymentStripeInjector = new PaymentStripeInjectorFactoryProvider(this);
        this.notificationManagerInjector = new NotificationManagerInjectorFactoryProvider(this);
        this.paymentDetailsInjector = new PaymentDetailsInjectorFactoryProvider(this);
        this.registrationSucessInjector = new RegistrationSucessInjectorFactoryProvider(this);
        this.editProfileInjector = new EditProfileInjectorFactoryProvider(this);
        this.movieDetailsInjector = new MovieDetailsInjectorFactoryProvider(this);
        this.serieDetailsInjector = new SerieDetailsInjectorFactoryProvider(this);
        this.loginInjector = new LoginInjectorFactoryProvider(this);
        this.registerInjector = new RegisterInjectorFactoryProvider(this);
        this.trailerPreviewInjector = new TrailerPreviewInjectorFactoryProvider(this);
        this.upcomingTitlesInjector = new UpcomingTitlesInjectorFactoryProvider(this);
        this.animeDetailsInjector = new AnimeDetailsInjectorFactoryProvider(this);
        this.splashInjector = new SplashInjectorFactoryProvider(this);
        this.embedInjector = new EmbedInjectorFactoryProvider(this);
        this.easyPlexMainPlayerInjector = new EasyPlexMainPlayerInjectorFactoryProvider(this);
        this.passwordForgetInjector = new PasswordForgetInjectorFactoryProvider(this);
        this.castDetailsInjector = new CastDetailsInjectorFactoryProvider(this);
        this.streamingDetailsInjector = new StreamingDetailsInjectorFactoryProvider(this);
        this.episodeDetailsInjector = new EpisodeDetailsInjectorFactoryProvider(this);
        this.movieNotificationLaunchInjector = new MovieNotificationInjectorFactoryProvider(this);
        this.animeEpisodesInjector = new AnimeEpisodesInjectorFactoryProvider(this);
        this.clickActionInjector = new ClickActionInjectorFactoryProvider(this);
        this.admDownloadInjector = new AdmDownloadInjectorFactoryProvider(this);
        this.baseClickListenerInjector = new BaseClickListenerInjectorFactoryProvider(this);
        this.homeInjector = new HomeInjectorFactoryProvider(this);
        this.upcomingInjector = new UpcomingInjectorFactoryProvider(this);
        this.searchInjector = new SearchInjectorFactoryProvider(this);
        this.genreListInjector = new GenreListInjectorFactoryProvider(this);
        this.streamGenresInjector = new StreamGenresInjectorFactoryProvider(this);
        this.genreDetailInjector = new GenreDetailInjectorFactoryProvider(this);
        this.moviesListInjector = new MoviesListInjectorFactoryProvider(this);
        this.genreFilterInjector = new GenreFilterInjectorFactoryProvider(this);
        this.genreSpinnerInjector = new GenreSpinnerInjectorFactoryProvider(this);
        this.settingsInjector = new SettingsInjectorFactoryProvider(this);
        this.favouriteInjector = new FavouriteInjectorFactoryProvider(this);
        this.favouriteMoviesInjector = new FavouriteMoviesInjectorFactoryProvider(this);
        this.favouriteAuthInjector = new FavouriteAuthInjectorFactoryProvider(this);
        this.genresInjector = new GenresInjectorFactoryProvider(this);
        this.networksInjector = new NetworksInjectorFactoryProvider(this);
        this.streamingFavouritesInjector = new StreamingFavouritesInjectorFactoryProvider(this);
        // userRepository depends only on the application, so it can come early.
        // ContentRepositoryFactory, nine view model factories and provideLocalStore all read it
        // later.
        provider = new SettingsProviderFactory(appModule, this.application);
        this.userRepository = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new AppInfoProvider(appModule, this.application, 0);
        this.applicationInfo = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        // PackageInfoProvider is used twice. With the application and 1 it yields the
        // ApplicationInfo stored here, and with the database and 0 it yields the MediaDao stored
        // in apiService.
        provider = new PackageInfoProvider(appModule, this.application, 1);
        this.applicationInfo2 = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new FlagProvider(appModule, 0);
        this.isDebug = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        // The explicit if gives the same result as the ternary used on the other lines. The
        // wrapped provider must be stored in database before the DAO providers below are created
        // from it.
        provider = new DatabaseProvider(appModule, this.application, 1);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.database = provider;
        // From here on the DAO providers receive the wrapped database provider, so any get() they
        // make returns the one EasyPlexDatabase cached there. Moving one of them above the
        // assignment of database would pass null.
        provider = new PackageInfoProvider(appModule, this.database, 0);
        this.apiService = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new StoreProvider(appModule, this.database, 1);
        this.cacheStore = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        // httpInterceptor depends on no other binding, yet it fills four positions later on: two
        // in ContentRepositoryFactory, two in CastViewHelperFactory and two in DataHolderFactory.
        provider = new InterceptorProvider(appModule, 0);
        this.httpInterceptor = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new DownloadStoreProvider(appModule, this.database, 1);
        this.downloadStore = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new StoreProvider(appModule, this.database, 2);
        this.configStore = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new DatabaseProvider(appModule, this.database, 2);
        this.historyStore = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new ResumeStoreProvider(appModule, this.database, 1);
        this.resumeStore = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new FavouriteStoreProvider(appModule, this.database);
        this.favouriteStore = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        // contentFilter is created once and then passed twice to ContentRepositoryFactory, in
        // positions ten and fifteen, so both positions receive the same cached ConfigProvider.
        provider = new FilterProvider(appModule, 1);
        this.contentFilter = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new ValueProvider(appModule, 2);
        this.httpInterceptor2 = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new ClientProvider(appModule);
        this.httpInterceptor3 = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new ServiceProvider(appModule, 0);
        this.httpInterceptor4 = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        // DownloadStoreProvider serves three bindings. With the database and 1 it gave the
        // EpisodeDao in downloadStore. Here, with the application and 0, it gives the baseUrl
        // String. With adManager and 2 it gives httpInterceptor7.
        provider = new DownloadStoreProvider(appModule, this.application, 0);
        this.baseUrl = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new PreferencesProvider(appModule, this.application, 1);
        this.apiKey = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new CallbackProvider(appModule, 1);
        this.httpInterceptor5 = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new EndpointProvider(appModule, 0);
        this.httpInterceptor6 = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new LoginStoreProvider(appModule, 0);
        this.loginStore = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        // adManager needs only the application. It has to be assigned before the next step,
        // because httpInterceptor7 is created from it.
        provider = new ManagerProvider(appModule, this.application, 2);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.adManager = provider;
        // httpInterceptor7 is built from the wrapped adManager provider. It is position twenty-one
        // of ContentRepositoryFactory and the only ApiService that provideSessionRepository uses.
        provider = new DownloadStoreProvider(appModule, this.adManager, 2);
        this.httpInterceptor7 = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        // The content repository takes twenty-two providers whose meaning is fixed only by
        // position. httpInterceptor fills the third and fourth positions, and contentFilter fills
        // the tenth and fifteenth. Because provider is a raw Provider, the compiler cannot catch a
        // swap between two arguments, so keep this list in step with the factory's parameter list.
        // Every provider listed must already be assigned, which is why this step follows
        // httpInterceptor7 and the database-backed stores.
        provider = new ContentRepositoryFactory(this.apiService, this.cacheStore, this.httpInterceptor, this.httpInterceptor,
                this.downloadStore, this.configStore, this.historyStore, this.resumeStore, this.favouriteStore,
                this.contentFilter, this.httpInterceptor2, this.httpInterceptor3, this.userRepository, this.httpInterceptor4,
                this.contentFilter, this.baseUrl, this.apiKey, this.httpInterceptor5, this.httpInterceptor6,
                this.loginStore, this.httpInterceptor7, (Provider) new DatabaseProvider(appModule, this.database, 3));
        // The last argument above is a DatabaseProvider that is neither wrapped in DoubleCheck nor
        // kept in a field, unlike the DatabaseProvider with 2 stored in historyStore.
        this.sessionRepository = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        // ManagerProvider also appears with 2 (adManager) and 0 (apiTag). With 1 it produces the
        // Boolean stored in isAdEnabled.
        provider = new ManagerProvider(appModule, this.application, 1);
        this.isAdEnabled = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new StoreProvider(appModule, this.application, 0);
        this.adConfig = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new PreferencesProvider(appModule, this.application, 0);
        this.adSettings = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new AppInfoProvider(appModule, this.application, 1);
        this.adPolicy = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        // prefsEditor is built from the application alone, not from the sharedPreferences field.
        // Both are cached separately.
        provider = new EditorProvider(appModule, this.application);
        this.prefsEditor = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        // The view model factories are stored as they are, without DoubleCheck, unlike the
        // module providers around them.
        this.homeViewModel = new HomeViewModel_Factory(this.sessionRepository, this.userRepository);
        // httpInterceptor8 sits between the home and upcoming view model factories because
        // UpcomingViewModel_Factory is the first to need it. DataHolderFactory and
        // provideLocalStore read it later.
        provider = new InterceptorProvider(appModule, 1);
        this.httpInterceptor8 = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        // Its three arguments are the repository, the settings and httpInterceptor8, all already
        // assigned at this point.
        this.upcomingViewModel = new UpcomingViewModel_Factory(this.sessionRepository, this.userRepository, this.httpInterceptor8);
        // MovieDetailViewModel_Factory and StreamingDetailViewModel_Factory are the two view model
        // factories that take adManager as well as the repository and settings.
        this.movieDetailViewModel = new MovieDetailViewModel_Factory(this.sessionRepository, this.userRepository, this.adManager);
        this.serieDetailViewModel = new SerieDetailViewModel_Factory(this.sessionRepository, this.userRepository);
        this.searchViewModel = new SearchViewModel_Factory(this.sessionRepository);
        // castViewHelper holds the factory itself, not a DoubleCheck around it.
        // LoginViewModel_Factory receives the local variable and RegisterViewModel_Factory
        // receives the field, but both are the same object. httpInterceptor and adManager each
        // fill two positions of the constructor, so the argument order carries meaning.
        CastViewHelperFactory castViewHelperFactory = new CastViewHelperFactory(this.httpInterceptor, this.adManager,
                this.httpInterceptor, this.httpInterceptor7, this.adManager);
        this.castViewHelper = castViewHelperFactory;
        this.loginViewModel = new LoginViewModel_Factory(castViewHelperFactory);
        this.registerViewModel = new RegisterViewModel_Factory(this.castViewHelper);
        // GenresViewModel_Factory and CastersViewModel_Factory receive the same three providers in
        // the same order: sessionRepository, httpInterceptor, userRepository.
        this.genresViewModel = new GenresViewModel_Factory(this.sessionRepository, this.httpInterceptor, this.userRepository);
        // The argument order matches the assignments in provideLocalStore: httpInterceptor for the
        // constructor and for apiService, then userRepository for settingsProvider,
        // httpInterceptor8 for apiServiceTwo and httpInterceptor2 for apiServiceThree.
        DataHolderFactory dataHolderFactory = new DataHolderFactory(this.httpInterceptor, this.httpInterceptor,
                this.userRepository, this.httpInterceptor8, this.httpInterceptor2);
        this.dataHolder = dataHolderFactory;
        // The local dataHolderFactory and this.dataHolder are one object.
        // SettingsViewModel_Factory takes it first, then the repository and the settings.
        this.settingsViewModel = new SettingsViewModel_Factory(dataHolderFactory, this.sessionRepository, this.userRepository);
        // MoviesListViewModel_Factory is kept for the map, but MoviesListMembersInjector builds
        // its MoviesListViewModel directly instead of going through this factory.
        this.moviesListViewModel = new MoviesListViewModel_Factory(this.sessionRepository);
        // adStore needs apiService, favouriteStore and adManager, so it is built after all three.
        // It is wrapped in DoubleCheck explicitly, like the other module providers.
        provider = new AdStoreFactory(this.httpInterceptor, this.apiService, this.favouriteStore, this.httpInterceptor2,
                this.userRepository, this.adManager);
        ((AdStoreFactory) provider).database = this.database;
        // The cast and the database assignment just above must come before this wrap. After
        // DoubleCheck.provider the variable no longer refers to the AdStoreFactory, so the field
        // could not be set any more.
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.adStore = provider;
        // Here provider is the wrapped adStore, the same object as this.adStore.
        // AnimeViewModel_Factory and PlayerViewModel_Factory therefore share one cached AdStore.
        this.animeViewModel = new AnimeViewModel_Factory(provider, this.sessionRepository, this.userRepository);
        this.streamingDetailViewModel = new StreamingDetailViewModel_Factory(this.sessionRepository, this.userRepository, this.adManager);
        this.streamingGenresViewModel = new StreamingGenresViewModel_Factory(this.sessionRepository);
        // PlayerViewModel_Factory reads the adStore field, which was assigned three lines earlier,
        // so it is not null here.
        this.playerViewModel = new PlayerViewModel_Factory(this.sessionRepository, this.adStore);
        this.castersViewModel = new CastersViewModel_Factory(this.sessionRepository, this.httpInterceptor, this.userRepository);
        this.networksViewModel = new NetworksViewModel_Factory(this.sessionRepository);
        // Each of the sixteen view model classes maps to its factory, and 16 is passed as the size
        // to match. The builder keeps insertion order. Each requireNonNull fails
        // construction with the message "provider" if a factory field has not been assigned yet,
        // so the map is filled only after all sixteen factories exist. Putting the same class
        // twice would silently replace the earlier factory, so the keys must stay distinct.
        MapProviderFactory.Builder map = MapProviderFactory.builder(16);
        Objects.requireNonNull(this.homeViewModel, "provider");
        map.put(HomeViewModel.class, this.homeViewModel);
        Objects.requireNonNull(this.upcomingViewModel, "provider");
        map.put(UpcomingViewModel.class, this.upcomingViewModel);
        Objects.requireNonNull(this.movieDetailViewModel, "provider");
        map.put(MovieDetailViewModel.class, this.movieDetailViewModel);
        Objects.requireNonNull(this.serieDetailViewModel, "provider");
        map.put(SerieDetailViewModel.class, this.serieDetailViewModel);
        Objects.requireNonNull(this.searchViewModel, "provider");
        map.put(SearchViewModel.class, this.searchViewModel);
        Objects.requireNonNull(this.loginViewModel, "provider");
        map.put(LoginViewModel.class, this.loginViewModel);
        Objects.requireNonNull(this.registerViewModel, "provider");
        map.put(RegisterViewModel.class, this.registerViewModel);
        Objects.requireNonNull(this.genresViewModel, "provider");
        map.put(GenresViewModel.class, this.genresViewModel);
        Objects.requireNonNull(this.settingsViewModel, "provider");
        map.put(SettingsViewModel.class, this.settingsViewModel);
        Objects.requireNonNull(this.moviesListViewModel, "provider");
        map.put(MoviesListViewModel.class, this.moviesListViewModel);
        Objects.requireNonNull(this.animeViewModel, "provider");
        map.put(AnimeViewModel.class, this.animeViewModel);
        Objects.requireNonNull(this.streamingDetailViewModel, "provider");
        map.put(StreamingDetailViewModel.class, this.streamingDetailViewModel);
        Objects.requireNonNull(this.streamingGenresViewModel, "provider");
        map.put(StreamingGenresViewModel.class, this.streamingGenresViewModel);
        Objects.requireNonNull(this.playerViewModel, "provider");
        map.put(PlayerViewModel.class, this.playerViewModel);
        Objects.requireNonNull(this.castersViewModel, "provider");
        map.put(CastersViewModel.class, this.castersViewModel);
        Objects.requireNonNull(this.networksViewModel, "provider");
        map.put(NetworksViewModel.class, this.networksViewModel);
        // Every entry is put before the map provider is built, so a new view model has to be
        // added above this line.
        MapProviderFactory viewModelMapProvider = map.build();
        // viewModelMap and the local viewModelMapProvider are the same object. The local is what
        // ValueProvider receives next.
        this.viewModelMap = viewModelMapProvider;
        // contextProvider is built on top of the view-model map provider, so it must come after
        // the map is complete. It is the value injected as viewModelFactory into nearly every
        // activity and fragment below. Like the module providers, it is wrapped in DoubleCheck.
        provider = new ValueProvider(viewModelMapProvider, 4);
        this.contextProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        // None of the remaining providers feed a view model factory. Their position after the map
        // only has to respect the dependencies among themselves.
        provider = new HostProvider(appModule, 0);
        this.apiHost = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new ValueProvider(appModule, 1);
        this.apiPath = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new VersionProvider(appModule, 0);
        this.apiVersion = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new FlagProvider(appModule, 1);
        this.apiSecret = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        // DatabaseProvider with the application and 0 yields the String stored in apiSalt. With
        // the database it yields historyStore (2) and the unwrapped argument of
        // ContentRepositoryFactory (3).
        provider = new DatabaseProvider(appModule, this.application, 0);
        this.apiSalt = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new ManagerProvider(appModule, this.application, 0);
        this.apiTag = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new VersionProvider(appModule, 2);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.adEventData = provider;
        provider = new ResumeStoreProvider(appModule, this.adEventData, 0);
        // adPlaybackSession depends on adEventData, and the two AdLoaderProvider bindings below
        // depend on it. This sets the order: event data, then playback session, then loader and
        // renderer.
        this.adPlaybackSession = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new LoginStoreProvider(appModule, 1);
        this.adPlayerConfig = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new AdLoaderProvider(appModule, this.adPlaybackSession, 0);
        // AdLoaderProvider is created twice from the same wrapped adPlaybackSession. With 0 it
        // gives the AdLoader and with 1 it gives the AdRenderer, so both sit on the one cached
        // session.
        this.adLoader = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new AdLoaderProvider(appModule, this.adPlaybackSession, 1);
        this.adRenderer = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new ValueProvider(appModule, 0);
        this.feedRepository = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new ServiceProvider(appModule, 1);
        this.feedPresenter = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new CallbackProvider(appModule, 0);
        this.resultCallback = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new FilterProvider(appModule, 0);
        this.adTracker = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new LoginStoreProvider(appModule, 2);
        this.channelRepository = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new VersionProvider(appModule, 1);
        this.themeHolder = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new HostProvider(appModule, 1);
        this.playerController = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new InterceptorProvider(appModule, 2);
        this.firstToken = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new CallbackProvider(appModule, 2);
        this.secondToken = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new EndpointProvider(appModule, 1);
        this.thirdToken = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
        provider = new ValueProvider(appModule, 3);
        this.fourthToken = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    }

    /**
     * Builds a new CastViewHelper on every call and never stores it in the component, so each
     * injection site gets its own helper. The signed-in user's API (httpInterceptor7) is the first
     * constructor argument and the third (apiService, which the anime favourites read). secondaryInterceptor is set
     * only after the constructor has run, so the constructor itself never sees it.
     */
    public static CastViewHelper provideSessionRepository(AppComponent component) {
        // httpInterceptor7 is a DoubleCheck. This call and the two that follow return the same
        // ApiService once the first has created it, so three references end up on one instance.
        ApiService interceptor = component.httpInterceptor7.get();
        AdManager adManager = component.adManager.get();
        ApiService sameInterceptor = component.httpInterceptor7.get();
        CastViewHelper helper = new CastViewHelper(interceptor, adManager, sameInterceptor);
        helper.secondaryInterceptor = component.httpInterceptor7.get();
        component.adManager.get();
        return helper;
    }

    /**
     * Builds a new DataHolder on every call. The constructor gets only httpInterceptor. The
     * settings provider and the two other API services are assigned afterwards, so the DataHolder
     * constructor cannot rely on them.
     */
    public static DataHolder provideLocalStore(AppComponent component) {
        // httpInterceptor is cached, so the constructor argument and the apiService field assigned
        // below hold the same ApiService. Only the DataHolder itself is new on each call.
        ApiService interceptor = component.httpInterceptor.get();
        DataHolder dataHolder = new DataHolder(interceptor);
        dataHolder.apiService = component.httpInterceptor.get();
        dataHolder.settingsProvider = component.userRepository.get();
        dataHolder.apiServiceTwo = component.httpInterceptor8.get();
        dataHolder.apiServiceThree = component.httpInterceptor2.get();
        return dataHolder;
    }

    /**
     * Builds a fresh ImmutableMap and a fresh DispatchingAndroidInjector on every call.
     * PasswordForget, UpcomingTitlesActivity and TrailerPreviewActivity therefore each get their
     * own dispatcher built from the same 44 providers.
     */
    public final DispatchingAndroidInjector<Object> getMembersInjectorMap() {
        // The expected size of 44 matches the number of put calls below. Guava's build() throws
        // IllegalArgumentException on a duplicate key, so each class may be put only once.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(44);
        // The fields are read when this method runs, so it must not be called before the
        // constructor has assigned every injector provider.
        builder.put(BaseActivity.class, baseActivityInjector);
        builder.put(ClickHandler.class, clickListenerInjector);
        builder.put(Payment.class, paymentInjector);
        builder.put(PaymentPaypal.class, paymentPaypalInjector);
        builder.put(PaymentStripe.class, paymentStripeInjector);
        builder.put(NotificationManager.class, notificationManagerInjector);
        builder.put(PaymentDetails.class, paymentDetailsInjector);
        builder.put(RegistrationSucess.class, registrationSucessInjector);
        builder.put(EditProfileActivity.class, editProfileInjector);
        builder.put(MovieDetailsActivity.class, movieDetailsInjector);
        builder.put(SerieDetailsActivity.class, serieDetailsInjector);
        builder.put(LoginActivity.class, loginInjector);
        builder.put(RegisterActivity.class, registerInjector);
        builder.put(TrailerPreviewActivity.class, trailerPreviewInjector);
        builder.put(UpcomingTitlesActivity.class, upcomingTitlesInjector);
        builder.put(AnimeDetailsActivity.class, animeDetailsInjector);
        builder.put(SplashActivity.class, splashInjector);
        builder.put(EmbedActivity.class, embedInjector);
        builder.put(EasyPlexMainPlayer.class, easyPlexMainPlayerInjector);
        builder.put(PasswordForget.class, passwordForgetInjector);
        builder.put(CastDetailsActivity.class, castDetailsInjector);
        builder.put(StreamingetailsActivity.class, streamingDetailsInjector);
        builder.put(EpisodeDetailsActivity.class, episodeDetailsInjector);
        builder.put(MovieNotificationLaunchActivity.class, movieNotificationLaunchInjector);
        builder.put(AnimeEpisodesFragment.class, animeEpisodesInjector);
        builder.put(ClickAction.class, clickActionInjector);
        builder.put(AdmDownloadClickListener.class, admDownloadInjector);
        builder.put(BaseClickListener.class, baseClickListenerInjector);
        builder.put(HomeFragment.class, homeInjector);
        builder.put(UpcomingFragment.class, upcomingInjector);
        builder.put(SearchRequest.class, searchInjector);
        builder.put(GenreListFragment.class, genreListInjector);
        builder.put(StreamGenresFragment.class, streamGenresInjector);
        builder.put(GenreDetailFragment.class, genreDetailInjector);
        builder.put(MoviesListFragment.class, moviesListInjector);
        builder.put(GenreFilterFragment.class, genreFilterInjector);
        builder.put(GenreSpinnerHolder.class, genreSpinnerInjector);
        builder.put(SettingsActivity.class, settingsInjector);
        builder.put(FavouriteFragment.class, favouriteInjector);
        builder.put(FavouriteMoviesFragment.class, favouriteMoviesInjector);
        builder.put(FavouriteAuthFragment.class, favouriteAuthInjector);
        builder.put(GenresFragment.class, genresInjector);
        builder.put(NetworksFragment.class, networksInjector);
        builder.put(StreamingFavouritesFragment.class, streamingFavouritesInjector);
        // The raw builder gives a raw map, and DispatchingAndroidInjector_Factory.newInstance
        // accepts it without generic checks. A wrongly typed value would go unnoticed at compile
        // time.
        ImmutableMap map = builder.build();
        // The second map given to DispatchingAndroidInjector is always empty here.
        ImmutableMap emptyMap = ImmutableMap.of();
        // The first argument is the class-keyed map built above. The second is the empty map from
        // the line before.
        return DispatchingAndroidInjector_Factory.newInstance(map, emptyMap);
    }

    /**
     * Fills a StreamingFavouritesFragment. The constructor receives the fragment but keeps only
     * the component, so the instance that gets injected is whichever one is passed to inject().
     */
    public static final class StreamingFavouritesMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public StreamingFavouritesMembersInjector(AppComponent component, StreamingFavouritesFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            // A cast to the wrong type throws ClassCastException here, before any field is
            // written.
            StreamingFavouritesFragment fragment = (StreamingFavouritesFragment) instance;
            fragment.viewModelFactory = component.contextProvider.get();
            fragment.posterLoader = component.sessionRepository.get();
            fragment.streamRepo = component.userRepository.get();
            // favouriteRepo is the only field here that is not shared between screens.
            // provideSessionRepository returns a new CastViewHelper each time, while the other
            // four values come from DoubleCheck providers.
            fragment.favouriteRepo = AppComponent.provideSessionRepository(component);
            fragment.detailRepo = component.adManager.get();
        }
    }

    /**
     * Targets NetworksFragment. Only viewModelFactory and repository are written.
     */
    public static final class SeriesMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public SeriesMembersInjector(AppComponent component, NetworksFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            NetworksFragment fragment = (NetworksFragment) instance;
            fragment.viewModelFactory = component.contextProvider.get();
            // repository is the cached ContentRepository from the same sessionRepository provider
            // that NetworksViewModel_Factory was built with.
            fragment.repository = component.sessionRepository.get();
        }
    }

    /**
     * Targets GenresFragment and writes one field.
     */
    public static final class ViewMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public ViewMembersInjector(AppComponent component, GenresFragment fragment) {
            this.component = component;
        }

        /**
         * The cast and the assignment form a single statement, so a wrong type fails before
         * viewModelFactory is touched.
         */
        @Override
        public void inject(Object instance) {
            ((GenresFragment) instance).viewModelFactory = component.contextProvider.get();
        }
    }

    /**
     * Fills five fields of a FavouriteAuthFragment. adStore, settingsProvider and adManager are
     * the cached instances every other screen sees, while castViewHelper is new on each injection.
     */
    public static final class AuthMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public AuthMembersInjector(AppComponent component, FavouriteAuthFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            FavouriteAuthFragment fragment = (FavouriteAuthFragment) instance;
            fragment.viewModelFactory = component.contextProvider.get();
            // adStore is read through its DoubleCheck, so the AdStoreFactory that received the
            // database is run once and shared with the player and anime view model factories.
            fragment.adStore = component.adStore.get();
            fragment.castViewHelper = AppComponent.provideSessionRepository(component);
            component.sessionRepository.get();
            fragment.settingsProvider = component.userRepository.get();
            fragment.adManager = component.adManager.get();
        }
    }

    /**
     * Fills the same five fields as StreamingFavouritesMembersInjector, with the same provider
     * behind each name, but sets streamRepo last instead of third.
     */
    public static final class FavouriteMoviesMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public FavouriteMoviesMembersInjector(AppComponent component, FavouriteMoviesFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            FavouriteMoviesFragment fragment = (FavouriteMoviesFragment) instance;
            fragment.viewModelFactory = component.contextProvider.get();
            fragment.posterLoader = component.sessionRepository.get();
            // A new CastViewHelper built on httpInterceptor7 and adManager, not the object that
            // CastViewHelperFactory would produce.
            fragment.favouriteRepo = AppComponent.provideSessionRepository(component);
            fragment.detailRepo = component.adManager.get();
            fragment.streamRepo = component.userRepository.get();
        }
    }

    /**
     * Writes only settingsProvider into the FavouriteFragment.
     */
    public static final class FavouriteMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public FavouriteMembersInjector(AppComponent component, FavouriteFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            FavouriteFragment fragment = (FavouriteFragment) instance;
            AppComponent.provideLocalStore(component);
            // This is the same cached SettingsProvider that FavouriteAuthFragment receives, so
            // settings changes made through one are seen by the other.
            fragment.settingsProvider = component.userRepository.get();
        }
    }

    /**
     * Fills eight fields of a SettingsActivity, more than any other activity here except the
     * player, BaseActivity, the details screens and HomeFragment.
     */
    public static final class SettingsMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public SettingsMembersInjector(AppComponent component, SettingsActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            SettingsActivity activity = (SettingsActivity) instance;
            activity.viewModelFactory = component.contextProvider.get();
            activity.castViewHelper = AppComponent.provideSessionRepository(component);
            // The editor comes from its own provider, not from the sharedPreferences value set on
            // the next line. Both are cached, so every screen shares the one editor instance.
            activity.sharedPreferencesEditor = component.prefsEditor.get();
            activity.sharedPreferences = component.sharedPreferences.get();
            activity.adManager = component.adManager.get();
            activity.settingsProvider = component.userRepository.get();
            // adSettings is the PreferenceStore built by PreferencesProvider with 0, and adConfig
            // is the AdConfig2 built by StoreProvider with 0.
            activity.adSettings = component.adSettings.get();
            activity.adConfig = component.adConfig.get();
        }
    }

    /**
     * Writes only viewModelFactory into the GenreSpinnerHolder.
     */
    public static final class GenreSpinnerMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public GenreSpinnerMembersInjector(AppComponent component, GenreSpinnerHolder holder) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            ((GenreSpinnerHolder) instance).viewModelFactory = component.contextProvider.get();
            component.userRepository.get();
            component.sharedPreferences.get();
            AppComponent.provideLocalStore(component);
            component.sessionRepository.get();
            component.adConfig.get();
            component.adManager.get();
        }
    }

    /**
     * Targets GenreFilterFragment and writes one field.
     */
    public static final class GenreFilterMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public GenreFilterMembersInjector(AppComponent component, GenreFilterFragment fragment) {
            this.component = component;
        }

        /**
         * Like the other single-field injectors, this one needs only contextProvider to have been
         * assigned, which happens after the view model map is built.
         */
        @Override
        public void inject(Object instance) {
            ((GenreFilterFragment) instance).viewModelFactory = component.contextProvider.get();
        }
    }

    /**
     * Fills six fields of a MoviesListFragment, one of them a view model built here rather than
     * taken from the map.
     */
    public static final class MoviesListMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public MoviesListMembersInjector(AppComponent component, MoviesListFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            MoviesListFragment fragment = (MoviesListFragment) instance;
            fragment.viewModelFactory = component.contextProvider.get();
            // This is a fresh CastViewHelper for this fragment; contentRepository,
            // settingsProvider and adManager are shared cached instances.
            fragment.castViewHelper = AppComponent.provideSessionRepository(component);
            fragment.contentRepository = component.sessionRepository.get();
            fragment.settingsProvider = component.userRepository.get();
            fragment.adManager = component.adManager.get();
            // sessionRepository is a DoubleCheck, so this repository is the same object assigned
            // to contentRepository three lines earlier.
            ContentRepository repository = component.sessionRepository.get();
            // The view model is constructed directly with that repository, bypassing
            // MoviesListViewModel_Factory in the map. Each injection makes a new
            // MoviesListViewModel.
            fragment.moviesListViewModel = new MoviesListViewModel(repository);
        }
    }

    /**
     * Targets GenreDetailFragment and writes only settingsProvider.
     */
    public static final class GenreMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public GenreMembersInjector(AppComponent component, GenreDetailFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            GenreDetailFragment fragment = (GenreDetailFragment) instance;
            AppComponent.provideLocalStore(component);
            fragment.settingsProvider = component.userRepository.get();
        }
    }

    /**
     * Targets StreamGenresFragment and writes one field.
     */
    public static final class StreamGenreMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public StreamGenreMembersInjector(AppComponent component, StreamGenresFragment fragment) {
            this.component = component;
        }

        /**
         * StreamingGenresViewModel_Factory in the map takes only sessionRepository, so
         * contextProvider is all this fragment is given.
         */
        @Override
        public void inject(Object instance) {
            ((StreamGenresFragment) instance).viewModelFactory = component.contextProvider.get();
        }
    }

    /**
     * Targets GenreListFragment and writes one field.
     */
    public static final class GenreListMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public GenreListMembersInjector(AppComponent component, GenreListFragment fragment) {
            this.component = component;
        }

        /**
         * contextProvider is cached, so this fragment receives the same value as
         * GenreFilterFragment and StreamGenresFragment.
         */
        @Override
        public void inject(Object instance) {
            ((GenreListFragment) instance).viewModelFactory = component.contextProvider.get();
        }
    }

    /**
     * Fills seven fields of a SearchRequest. viewModelFactory is written last here, while most
     * other injectors write it first.
     */
    public static final class SearchMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public SearchMembersInjector(AppComponent component, SearchRequest searchRequest) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            SearchRequest searchRequest = (SearchRequest) instance;
            searchRequest.adManager = component.adManager.get();
            component.sharedPreferences.get();
            // adConfig is the AdConfig2 from StoreProvider with 0. The same cached instance goes
            // to the settings, home, player and details screens.
            searchRequest.adConfig = component.adConfig.get();
            searchRequest.settingsProvider = component.userRepository.get();
            searchRequest.contentRepository = component.sessionRepository.get();
            // adStore is shared with FavouriteAuthFragment, HomeFragment and the player injector.
            searchRequest.adStore = component.adStore.get();
            searchRequest.viewModelFactory = component.contextProvider.get();
        }
    }

    /**
     * Fills an UpcomingFragment using field names that differ from the other injectors.
     */
    public static final class UpcomingMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public UpcomingMembersInjector(AppComponent component, UpcomingFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            UpcomingFragment fragment = (UpcomingFragment) instance;
            // injector receives the SettingsProvider from userRepository, and factory receives the
            // contextProvider value that the other screens store as viewModelFactory.
            fragment.injector = component.userRepository.get();
            fragment.factory = component.contextProvider.get();
        }
    }

    /**
     * Fills fourteen fields of a HomeFragment, drawing on cached providers, one fresh
     * CastViewHelper and four String bindings.
     */
    public static final class HomeMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public HomeMembersInjector(AppComponent component, HomeFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            HomeFragment fragment = (HomeFragment) instance;
            fragment.viewModelFactory = component.contextProvider.get();
            // prefs and prefsEditor, set further down, come from separate cached providers, so the
            // editor is not derived from this SharedPreferences instance.
            fragment.prefs = component.sharedPreferences.get();
            fragment.repository = component.sessionRepository.get();
            // adRepository is the cached AdStore, the same one given to SearchRequest and to the
            // player's cacheHelper.
            fragment.adRepository = component.adStore.get();
            AppComponent.provideLocalStore(component);
            // A new CastViewHelper each time a HomeFragment is injected, while repository above is
            // shared.
            fragment.castViewHelper = AppComponent.provideSessionRepository(component);
            fragment.prefsEditor = component.prefsEditor.get();
            fragment.appSettings = component.userRepository.get();
            // networkState is filled from adManager, so it holds the AdManager instance.
            fragment.networkState = component.adManager.get();
            fragment.adSettings = component.adSettings.get();
            component.baseUrl.get();
            component.apiKey.get();
            fragment.adConfig = component.adConfig.get();
            component.adPolicy.get();
            // subscriptionKey, inactiveValue, activeValue and userPlanId take apiHost, apiPath,
            // apiVersion and apiSecret in that order. Each is a cached String, so every
            // HomeFragment gets the same four values.
            fragment.subscriptionKey = component.apiHost.get();
            fragment.inactiveValue = component.apiPath.get();
            fragment.activeValue = component.apiVersion.get();
            fragment.userPlanId = component.apiSecret.get();
            component.firstToken.get();
            component.secondToken.get();
            component.thirdToken.get();
            component.fourthToken.get();
        }
    }

    /**
     * Targets BaseClickListener and writes contentRepository and settingsProvider.
     */
    public static final class ClickMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public ClickMembersInjector(AppComponent component, BaseClickListener listener) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            BaseClickListener listener = (BaseClickListener) instance;
            listener.contentRepository = component.sessionRepository.get();
            listener.settingsProvider = component.userRepository.get();
        }
    }

    /**
     * Targets AdmDownloadClickListener but writes through a BaseClickListener variable.
     */
    public static final class AdmDownloadMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public AdmDownloadMembersInjector(AppComponent component, AdmDownloadClickListener listener) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            // The cast requires an AdmDownloadClickListener, so a plain BaseClickListener fails
            // here. Field access then resolves against the static type BaseClickListener.
            BaseClickListener listener = (AdmDownloadClickListener) instance;
            listener.contentRepository = component.sessionRepository.get();
            listener.settingsProvider = component.userRepository.get();
        }
    }

    /**
     * Targets ClickAction and writes the same two fields as the other click injectors, through a
     * BaseClickListener variable.
     */
    public static final class RemoveHistoryMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public RemoveHistoryMembersInjector(AppComponent component, ClickAction clickAction) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            // A ClickAction is assignable to BaseClickListener, as this line requires. The writes
            // therefore reach the fields declared for BaseClickListener.
            BaseClickListener listener = (ClickAction) instance;
            listener.contentRepository = component.sessionRepository.get();
            listener.settingsProvider = component.userRepository.get();
        }
    }

    /**
     * Fills six fields of an AnimeEpisodesFragment.
     */
    public static final class AnimeEpisodesMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public AnimeEpisodesMembersInjector(AppComponent component, AnimeEpisodesFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            AnimeEpisodesFragment fragment = (AnimeEpisodesFragment) instance;
            fragment.viewModelFactory = component.contextProvider.get();
            // downloader receives the AdManager and playbackSettings, two lines below, receives
            // the AdConfig2. The field names do not show the types they are filled from.
            fragment.downloader = component.adManager.get();
            fragment.repository = component.sessionRepository.get();
            fragment.preferences = component.sharedPreferences.get();
            fragment.playbackSettings = component.adConfig.get();
            fragment.appSettings = component.userRepository.get();
        }
    }

    /**
     * Fills six fields of a MovieNotificationLaunchActivity. All values are cached, so no fresh
     * object is created per injection.
     */
    public static final class MovieNotificationMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public MovieNotificationMembersInjector(AppComponent component, MovieNotificationLaunchActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            MovieNotificationLaunchActivity activity = (MovieNotificationLaunchActivity) instance;
            activity.viewModelFactory = component.contextProvider.get();
            activity.settingsProvider = component.userRepository.get();
            activity.adConfig = component.adConfig.get();
            activity.adManager = component.adManager.get();
            activity.contentRepository = component.sessionRepository.get();
            activity.preferences = component.sharedPreferences.get();
        }
    }

    /**
     * Fills seven fields of an EpisodeDetailsActivity and, unlike most activities here, sets no
     * viewModelFactory.
     */
    public static final class EpisodeDetailsMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public EpisodeDetailsMembersInjector(AppComponent component, EpisodeDetailsActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            EpisodeDetailsActivity activity = (EpisodeDetailsActivity) instance;
            activity.isDebug = component.isDebug.get();
            // secondaryApplicationInfo takes applicationInfo2, from PackageInfoProvider, and
            // applicationInfo takes the AppInfoProvider value. SerieDetails, AnimeDetails and
            // BaseActivity use the same pairing.
            activity.secondaryApplicationInfo = component.applicationInfo2.get();
            activity.applicationInfo = component.applicationInfo.get();
            activity.settingsProvider = component.userRepository.get();
            activity.adConfig = component.adConfig.get();
            activity.adManager = component.adManager.get();
            activity.contentRepository = component.sessionRepository.get();
        }
    }

    /**
     * Fills the StreamingetailsActivity from cached providers plus one fresh CastViewHelper.
     */
    public static final class StreamingDetailsMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public StreamingDetailsMembersInjector(AppComponent component, StreamingetailsActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            StreamingetailsActivity activity = (StreamingetailsActivity) instance;
            // vpnDetected takes the isDebug Boolean, snifferAppInfo takes applicationInfo and
            // rootAppInfo takes applicationInfo2. MovieDetailsMembersInjector fills vpnDetected,
            // snifferApp and rootApp from the same three providers.
            activity.vpnDetected = component.isDebug.get();
            activity.snifferAppInfo = component.applicationInfo.get();
            activity.rootAppInfo = component.applicationInfo2.get();
            activity.viewModelFactory = component.contextProvider.get();
            activity.preferences = component.sharedPreferences.get();
            activity.isAdEnabled = component.isAdEnabled.get();
            component.prefsEditor.get();
            activity.settings = component.userRepository.get();
            AppComponent.provideLocalStore(component);
            // adsManager receives a new CastViewHelper, and analytics on the next line receives
            // the cached ContentRepository.
            activity.adsManager = AppComponent.provideSessionRepository(component);
            activity.analytics = component.sessionRepository.get();
            component.baseUrl.get();
            component.apiKey.get();
            // adPolicy here is filled from adConfig, the AdConfig2, not from the component's
            // adPolicy provider.
            activity.adPolicy = component.adConfig.get();
            activity.prefKey = component.apiHost.get();
            activity.prefDefaultValue = component.apiPath.get();
            component.apiVersion.get();
            component.apiSecret.get();
            activity.adManager = component.adManager.get();
        }
    }

    /**
     * Writes a single field, viewModelFactory, into the CastDetailsActivity.
     */
    public static final class CastDetailsMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public CastDetailsMembersInjector(AppComponent component, CastDetailsActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            ((CastDetailsActivity) instance).viewModelFactory = component.contextProvider.get();
            component.sharedPreferences.get();
            component.prefsEditor.get();
            component.userRepository.get();
            AppComponent.provideLocalStore(component);
            AppComponent.provideSessionRepository(component);
            component.sessionRepository.get();
            component.isAdEnabled.get().booleanValue();
            component.baseUrl.get();
            component.apiKey.get();
            component.adConfig.get();
            component.apiHost.get();
            component.apiPath.get();
            component.apiVersion.get();
            component.apiSecret.get();
            component.adManager.get();
        }
    }

    /**
     * Fills four fields of PasswordForget, one of them a dispatcher built for this injection.
     */
    public static final class PasswordForgetMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public PasswordForgetMembersInjector(AppComponent component, PasswordForget passwordForget) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            PasswordForget passwordForget = (PasswordForget) instance;
            // getMembersInjectorMap builds a new DispatchingAndroidInjector, so this screen gets
            // its own dispatcher over the shared injector providers.
            passwordForget.androidInjector = component.getMembersInjectorMap();
            component.prefsEditor.get();
            passwordForget.adManager = component.adManager.get();
            passwordForget.settingsProvider = component.userRepository.get();
            passwordForget.viewModelFactory = component.contextProvider.get();
        }
    }

    /**
     * Fills 24 fields of the player, the largest set in this component.
     */
    public static final class EasyPlexMainPlayerMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public EasyPlexMainPlayerMembersInjector(AppComponent component, EasyPlexMainPlayer player) {
            this.component = component;
        }

        /**
         * adPlaybackSession, adLoader and adRenderer come from providers wrapped in DoubleCheck
         * and built from one another in the constructor, so the player receives them as a
         * connected set.
         */
        @Override
        public void inject(Object instance) {
            EasyPlexMainPlayer player = (EasyPlexMainPlayer) instance;
            player.viewModelFactory = component.contextProvider.get();
            // apiTag is the String from ManagerProvider with 0. isAdEnabled is the Boolean from
            // ManagerProvider with 1.
            player.apiTag = component.apiTag.get();
            player.isAdEnabled = component.isAdEnabled.get();
            player.prefs = component.sharedPreferences.get();
            // userConfig receives the AdConfig2 that other screens store as adConfig.
            player.userConfig = component.adConfig.get();
            player.adSettings = component.adSettings.get();
            player.settingsProvider = component.userRepository.get();
            component.apiKey.get();
            component.baseUrl.get();
            // prefKey and prefDefault take apiHost and apiPath, the same pair that
            // StreamingDetails and MovieDetails store as prefKey and prefDefaultValue.
            player.prefKey = component.apiHost.get();
            player.prefDefault = component.apiPath.get();
            player.playbackController = component.adPlaybackSession.get();
            player.positionTracker = component.adPlayerConfig.get();
            player.adLoader = component.adLoader.get();
            player.adRenderer = component.adRenderer.get();
            // trackHelper, trackHelperTwo, resultCallback, loaderHelper, channelRepository and
            // themeHolder are read only by this injector. All of them are cached module bindings
            // built at the end of the constructor.
            player.trackHelper = component.feedRepository.get();
            player.trackHelperTwo = component.feedPresenter.get();
            player.resultCallback = component.resultCallback.get();
            player.loaderHelper = component.adTracker.get();
            player.channelRepository = component.channelRepository.get();
            player.themeHolder = component.themeHolder.get();
            component.userRepository.get();
            component.adPolicy.get();
            player.adManager = component.adManager.get();
            player.prefsEditor = component.prefsEditor.get();
            player.playerController = component.playerController.get();
            player.repository = component.sessionRepository.get();
            // cacheHelper receives the cached AdStore, the same one PlayerViewModel_Factory was
            // built with.
            player.cacheHelper = component.adStore.get();
        }
    }

    /**
     * Writes only settingsProvider into an EmbedActivity.
     */
    public static final class EmbedMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public EmbedMembersInjector(AppComponent component, EmbedActivity activity) {
            this.component = component;
        }

        /**
         * The EmbedActivity needs no viewModelFactory, so this injector does not depend on the
         * view model map at all.
         */
        @Override
        public void inject(Object instance) {
            ((EmbedActivity) instance).settingsProvider = component.userRepository.get();
        }
    }

    /**
     * Fills five fields of the SplashActivity.
     */
    public static final class SplashMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public SplashMembersInjector(AppComponent component, SplashActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            SplashActivity activity = (SplashActivity) instance;
            activity.settingsProvider = component.userRepository.get();
            // preferenceStore receives adSettings, the PreferenceStore from PreferencesProvider
            // with 0.
            activity.preferenceStore = component.adSettings.get();
            component.adPolicy.get();
            activity.viewModelFactory = component.contextProvider.get();
            // applicationInfo and isDebug come from the same cached providers that BaseActivity
            // and the details screens receive.
            activity.applicationInfo = component.applicationInfo.get();
            component.apiSalt.get();
            activity.isDebug = component.isDebug.get();
        }
    }

    /**
     * Fills twelve fields of an AnimeDetailsActivity, including one fresh CastViewHelper.
     */
    public static final class AnimeDetailsMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public AnimeDetailsMembersInjector(AppComponent component, AnimeDetailsActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            AnimeDetailsActivity activity = (AnimeDetailsActivity) instance;
            activity.viewModelFactory = component.contextProvider.get();
            activity.castViewHelper = AppComponent.provideSessionRepository(component);
            component.prefsEditor.get();
            activity.isAdEnabled = component.isAdEnabled.get();
            activity.sharedPreferences = component.sharedPreferences.get();
            activity.adManager = component.adManager.get();
            activity.settingsProvider = component.userRepository.get();
            activity.adConfig = component.adConfig.get();
            activity.contentRepository = component.sessionRepository.get();
            // The last three fields take the Boolean and the two ApplicationInfo values in the
            // same pairing as EpisodeDetailsActivity.
            activity.isDebug = component.isDebug.get();
            activity.applicationInfo = component.applicationInfo.get();
            activity.secondaryApplicationInfo = component.applicationInfo2.get();
        }
    }

    /**
     * Fills three fields of an UpcomingTitlesActivity.
     */
    public static final class UpcomingTitlesMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public UpcomingTitlesMembersInjector(AppComponent component, UpcomingTitlesActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            UpcomingTitlesActivity activity = (UpcomingTitlesActivity) instance;
            // dispatchingAndroidInjector is a new dispatcher built by getMembersInjectorMap for
            // this activity.
            activity.dispatchingAndroidInjector = component.getMembersInjectorMap();
            activity.settings = component.userRepository.get();
            activity.viewModelFactory = component.contextProvider.get();
        }
    }

    /**
     * Fills three fields of a TrailerPreviewActivity, including a dispatcher built for it.
     */
    public static final class TrailerPreviewMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public TrailerPreviewMembersInjector(AppComponent component, TrailerPreviewActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            TrailerPreviewActivity activity = (TrailerPreviewActivity) instance;
            // This field is named androidInjector here and in PasswordForget, but
            // dispatchingAndroidInjector in UpcomingTitlesActivity. It receives the same kind of
            // value in all three.
            activity.androidInjector = component.getMembersInjectorMap();
            activity.settingsProvider = component.userRepository.get();
            activity.viewModelFactory = component.contextProvider.get();
        }
    }

    /**
     * Fills four fields of a RegisterActivity.
     */
    public static final class RegisterMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public RegisterMembersInjector(AppComponent component, RegisterActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            RegisterActivity activity = (RegisterActivity) instance;
            component.prefsEditor.get();
            activity.adManager = component.adManager.get();
            activity.settingsProvider = component.userRepository.get();
            // RegisterActivity receives a helper from provideSessionRepository, while
            // RegisterViewModel_Factory holds CastViewHelperFactory, so the activity and its view
            // model do not share a helper.
            activity.castViewHelper = AppComponent.provideSessionRepository(component);
            activity.viewModelFactory = component.contextProvider.get();
        }
    }

    /**
     * Fills six fields of a LoginActivity.
     */
    public static final class LoginMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public LoginMembersInjector(AppComponent component, LoginActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            LoginActivity activity = (LoginActivity) instance;
            // sharedPreferences and sharedPreferencesEditor come from separate cached providers.
            activity.sharedPreferences = component.sharedPreferences.get();
            activity.sharedPreferencesEditor = component.prefsEditor.get();
            activity.adManager = component.adManager.get();
            activity.settingsProvider = component.userRepository.get();
            // A fresh helper, as with RegisterActivity. LoginViewModel_Factory was given the
            // CastViewHelperFactory instead.
            activity.castViewHelper = AppComponent.provideSessionRepository(component);
            activity.viewModelFactory = component.contextProvider.get();
        }
    }

    /**
     * Fills thirteen fields of a SerieDetailsActivity.
     */
    public static final class SerieDetailsMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public SerieDetailsMembersInjector(AppComponent component, SerieDetailsActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            SerieDetailsActivity activity = (SerieDetailsActivity) instance;
            activity.isDebug = component.isDebug.get();
            activity.secondaryApplicationInfo = component.applicationInfo2.get();
            activity.applicationInfo = component.applicationInfo.get();
            // contentRepository is the cached repository, the same instance that
            // SerieDetailViewModel_Factory was built from.
            activity.contentRepository = component.sessionRepository.get();
            activity.isAdEnabled = component.isAdEnabled.get();
            activity.settingsProvider = component.userRepository.get();
            activity.adManager = component.adManager.get();
            activity.viewModelFactory = component.contextProvider.get();
            activity.sharedPreferences = component.sharedPreferences.get();
            activity.adConfig = component.adConfig.get();
            activity.castViewHelper = AppComponent.provideSessionRepository(component);
            component.apiKey.get();
            component.baseUrl.get();
            // apiHost and apiPath are stored here under their own names, while other screens store
            // the same pair as prefKey and prefDefaultValue.
            activity.apiHost = component.apiHost.get();
            activity.apiPath = component.apiPath.get();
            component.prefsEditor.get();
            component.sessionRepository.get();
            AppComponent.provideLocalStore(component);
        }
    }

    /**
     * Fills fifteen fields of a MovieDetailsActivity.
     */
    public static final class MovieDetailsMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public MovieDetailsMembersInjector(AppComponent component, MovieDetailsActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            MovieDetailsActivity activity = (MovieDetailsActivity) instance;
            activity.viewModelFactory = component.contextProvider.get();
            activity.preferences = component.sharedPreferences.get();
            component.prefsEditor.get();
            activity.appSettings = component.userRepository.get();
            AppComponent.provideLocalStore(component);
            activity.castViewHelper = AppComponent.provideSessionRepository(component);
            // sessionRepository is a DoubleCheck, so downloadRepository and mediaRepository end up
            // holding the same ContentRepository instance.
            activity.downloadRepository = component.sessionRepository.get();
            activity.mediaRepository = component.sessionRepository.get();
            activity.isAdEnabled = component.isAdEnabled.get();
            component.baseUrl.get();
            component.apiKey.get();
            // userSession receives the AdConfig2 from adConfig.
            activity.userSession = component.adConfig.get();
            activity.prefKey = component.apiHost.get();
            activity.prefDefaultValue = component.apiPath.get();
            component.apiVersion.get();
            component.apiSecret.get();
            activity.vpnDetected = component.isDebug.get();
            activity.snifferApp = component.applicationInfo.get();
            activity.rootApp = component.applicationInfo2.get();
            activity.adManager = component.adManager.get();
        }
    }

    /**
     * Fills viewModelFactory and settingsProvider of an EditProfileActivity.
     */
    public static final class EditProfileMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public EditProfileMembersInjector(AppComponent component, EditProfileActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            EditProfileActivity activity = (EditProfileActivity) instance;
            activity.viewModelFactory = component.contextProvider.get();
            activity.settingsProvider = component.userRepository.get();
        }
    }

    /**
     * Writes only settingsProvider into RegistrationSucess.
     */
    public static final class RegistrationSucessMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public RegistrationSucessMembersInjector(AppComponent component, RegistrationSucess registrationSucess) {
            this.component = component;
        }

        /**
         * No view model factory is needed here, so this injector reads only userRepository.
         */
        @Override
        public void inject(Object instance) {
            ((RegistrationSucess) instance).settingsProvider = component.userRepository.get();
        }
    }

    /**
     * Writes only viewModelFactory into PaymentDetails.
     */
    public static final class PaymentDetailsMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public PaymentDetailsMembersInjector(AppComponent component, PaymentDetails paymentDetails) {
            this.component = component;
        }

        /**
         * PaymentDetails is the one payment screen that does not receive settingsProvider.
         */
        @Override
        public void inject(Object instance) {
            ((PaymentDetails) instance).viewModelFactory = component.contextProvider.get();
        }
    }

    /**
     * Writes settingsProvider into a NotificationManager.
     */
    public static final class NotificationMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public NotificationMembersInjector(AppComponent component, NotificationManager notificationManager) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            ((NotificationManager) instance).settingsProvider = component.userRepository.get();
            component.adStore.get();
        }
    }

    /**
     * Fills settingsProvider and viewModelFactory of PaymentStripe.
     */
    public static final class PaymentStripeMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public PaymentStripeMembersInjector(AppComponent component, PaymentStripe paymentStripe) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            PaymentStripe paymentStripe = (PaymentStripe) instance;
            // This is the same pair of cached values that PaymentPaypal and Payment receive.
            paymentStripe.settingsProvider = component.userRepository.get();
            paymentStripe.viewModelFactory = component.contextProvider.get();
        }
    }

    /**
     * Fills settingsProvider and viewModelFactory of PaymentPaypal.
     */
    public static final class PaymentPaypalMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public PaymentPaypalMembersInjector(AppComponent component, PaymentPaypal paymentPaypal) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            PaymentPaypal paymentPaypal = (PaymentPaypal) instance;
            paymentPaypal.settingsProvider = component.userRepository.get();
            paymentPaypal.viewModelFactory = component.contextProvider.get();
        }
    }

    /**
     * Fills settingsProvider and viewModelFactory of Payment.
     */
    public static final class PaymentMembersInjector implements AndroidInjector {
        public final AppComponent component;

        public PaymentMembersInjector(AppComponent component, Payment payment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            Payment payment = (Payment) instance;
            AppComponent.provideSessionRepository(component);
            payment.settingsProvider = component.userRepository.get();
            payment.viewModelFactory = component.contextProvider.get();
        }
    }

    /**
     * Unlike every other injector here, it keeps no reference to the component.
     */
    public static final class ClickListenerMembersInjector implements AndroidInjector {
        public ClickListenerMembersInjector(AppComponent component, ClickHandler clickHandler) {}

        @Override
        public void inject(Object instance) {
            ClickHandler clickHandler = (ClickHandler) instance;
        }
    }

    /**
     * Fills nine fields of a BaseActivity.
     */
    public static final class BaseActivityInjector implements AndroidInjector {
        public final AppComponent component;

        public BaseActivityInjector(AppComponent component, BaseActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            BaseActivity activity = (BaseActivity) instance;
            // The two ApplicationInfo values and isDebug go in the same pairing as in
            // SplashActivity and the details screens.
            activity.applicationInfo = component.applicationInfo.get();
            activity.secondaryApplicationInfo = component.applicationInfo2.get();
            activity.isDebug = component.isDebug.get();
            component.sessionRepository.get();
            activity.adManager = component.adManager.get();
            component.isAdEnabled.get().booleanValue();
            activity.adConfig = component.adConfig.get();
            activity.settingsProvider = component.userRepository.get();
            component.adSettings.get();
            component.adPolicy.get();
            activity.sharedPreferences = component.sharedPreferences.get();
            // The editor and the preferences come from separate providers but are both cached, so
            // every BaseActivity shares them.
            activity.sharedPreferencesEditor = component.prefsEditor.get();
            activity.viewModelFactory = component.contextProvider.get();
        }
    }

    /**
     * Creates the injector for one StreamingFavouritesFragment.
     */
    public static final class StreamingFavouritesMembersInjectorFactory implements AndroidInjector.Factory {
        /**
         * Kept so that each injector it creates reads this component's providers.
         */
        public final AppComponent component;

        public StreamingFavouritesMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            StreamingFavouritesFragment fragment = (StreamingFavouritesFragment) instance;
            // Casting null succeeds in Java, so this check is what rejects a null target, with a
            // NullPointerException, before any injector is made.
            Objects.requireNonNull(fragment);
            return new StreamingFavouritesMembersInjector(component, fragment);
        }
    }

    /**
     * Creates the injector for one NetworksFragment.
     */
    public static final class SeriesMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public SeriesMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            NetworksFragment fragment = (NetworksFragment) instance;
            // The fragment checked here is handed to SeriesMembersInjector, which does not keep
            // it. The fragment that gets injected is the one later passed to inject().
            Objects.requireNonNull(fragment);
            return new SeriesMembersInjector(component, fragment);
        }
    }

    /**
     * Creates the injector for one GenresFragment.
     */
    public static final class ViewMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public ViewMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            GenresFragment fragment = (GenresFragment) instance;
            // A wrong type fails with ClassCastException on the line above, so this check only
            // ever sees a GenresFragment or null.
            Objects.requireNonNull(fragment);
            return new ViewMembersInjector(component, fragment);
        }
    }

    /**
     * Creates the injector for one FavouriteAuthFragment.
     */
    public static final class AuthMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public AuthMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            FavouriteAuthFragment fragment = (FavouriteAuthFragment) instance;
            // A new AuthMembersInjector is returned on every call. Nothing is cached here, only
            // inside the providers the injector reads.
            Objects.requireNonNull(fragment);
            return new AuthMembersInjector(component, fragment);
        }
    }

    /**
     * Creates the injector for one FavouriteMoviesFragment.
     */
    public static final class FavouriteMoviesMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public FavouriteMoviesMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            FavouriteMoviesFragment fragment = (FavouriteMoviesFragment) instance;
            // The checked fragment is not stored, so the returned injector depends only on the
            // component.
            Objects.requireNonNull(fragment);
            return new FavouriteMoviesMembersInjector(component, fragment);
        }
    }

    /**
     * Creates the injector for one FavouriteFragment.
     */
    public static final class FavouriteMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public FavouriteMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            FavouriteFragment fragment = (FavouriteFragment) instance;
            // A null FavouriteFragment fails here rather than later inside inject().
            Objects.requireNonNull(fragment);
            return new FavouriteMembersInjector(component, fragment);
        }
    }

    /**
     * Creates the injector for one SettingsActivity.
     */
    public static final class SettingsMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public SettingsMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            SettingsActivity activity = (SettingsActivity) instance;
            // The injector returned needs prefsEditor, sharedPreferences, adSettings and adConfig
            // to have been assigned, which the constructor has done before any factory is used.
            Objects.requireNonNull(activity);
            return new SettingsMembersInjector(component, activity);
        }
    }

    /**
     * Creates the injector for one GenreSpinnerHolder.
     */
    public static final class GenreSpinnerMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public GenreSpinnerMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            GenreSpinnerHolder holder = (GenreSpinnerHolder) instance;
            // The injector returned writes only viewModelFactory into the holder.
            Objects.requireNonNull(holder);
            return new GenreSpinnerMembersInjector(component, holder);
        }
    }

    /**
     * Creates the injector for one GenreFilterFragment.
     */
    public static final class GenreFilterMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public GenreFilterMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            GenreFilterFragment fragment = (GenreFilterFragment) instance;
            // The injector returned reads only contextProvider.
            Objects.requireNonNull(fragment);
            return new GenreFilterMembersInjector(component, fragment);
        }
    }

    /**
     * Creates the injector for one MoviesListFragment.
     */
    public static final class MoviesListMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public MoviesListMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            MoviesListFragment fragment = (MoviesListFragment) instance;
            // The injector returned also constructs a MoviesListViewModel each time it injects.
            Objects.requireNonNull(fragment);
            return new MoviesListMembersInjector(component, fragment);
        }
    }

    /**
     * Creates the injector for one GenreDetailFragment.
     */
    public static final class GenreMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public GenreMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            GenreDetailFragment fragment = (GenreDetailFragment) instance;
            // The injector returned writes only settingsProvider.
            Objects.requireNonNull(fragment);
            return new GenreMembersInjector(component, fragment);
        }
    }

    /**
     * Creates the injector for one StreamGenresFragment.
     */
    public static final class StreamGenreMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public StreamGenreMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            StreamGenresFragment fragment = (StreamGenresFragment) instance;
            // The injector returned writes a single field.
            Objects.requireNonNull(fragment);
            return new StreamGenreMembersInjector(component, fragment);
        }
    }

    /**
     * Creates the injector for one GenreListFragment.
     */
    public static final class GenreListMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public GenreListMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            GenreListFragment fragment = (GenreListFragment) instance;
            // The injector returned reads only contextProvider.
            Objects.requireNonNull(fragment);
            return new GenreListMembersInjector(component, fragment);
        }
    }

    /**
     * Creates the injector for one SearchRequest.
     */
    public static final class SearchMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public SearchMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            SearchRequest searchRequest = (SearchRequest) instance;
            // SearchRequest is checked like the activities and fragments, although it is one of
            // the non-screen keys in getMembersInjectorMap.
            Objects.requireNonNull(searchRequest);
            return new SearchMembersInjector(component, searchRequest);
        }
    }

    /**
     * Creates the injector for one UpcomingFragment.
     */
    public static final class UpcomingMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public UpcomingMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            UpcomingFragment fragment = (UpcomingFragment) instance;
            // The injector returned writes the fields named injector and factory.
            Objects.requireNonNull(fragment);
            return new UpcomingMembersInjector(component, fragment);
        }
    }

    /**
     * Creates the injector for one HomeFragment.
     */
    public static final class HomeMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public HomeMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            HomeFragment fragment = (HomeFragment) instance;
            // Each HomeFragment that goes through this factory gets its own injector, and through
            // it a new CastViewHelper and a new DataHolder.
            Objects.requireNonNull(fragment);
            return new HomeMembersInjector(component, fragment);
        }
    }

    /**
     * Creates the injector for one BaseClickListener.
     */
    public static final class ClickMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public ClickMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            BaseClickListener listener = (BaseClickListener) instance;
            // The checked value must be exactly assignable to BaseClickListener. Subclasses have
            // their own factories below.
            Objects.requireNonNull(listener);
            return new ClickMembersInjector(component, listener);
        }
    }

    /**
     * Creates the injector for one AdmDownloadClickListener.
     */
    public static final class AdmDownloadMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public AdmDownloadMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            AdmDownloadClickListener listener = (AdmDownloadClickListener) instance;
            // The cast is to the subclass, so a plain BaseClickListener fails here rather than in
            // the injector.
            Objects.requireNonNull(listener);
            return new AdmDownloadMembersInjector(component, listener);
        }
    }

    /**
     * Creates the injector for one ClickAction.
     */
    public static final class RemoveHistoryMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public RemoveHistoryMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            ClickAction clickAction = (ClickAction) instance;
            // A null ClickAction fails here with a NullPointerException.
            Objects.requireNonNull(clickAction);
            return new RemoveHistoryMembersInjector(component, clickAction);
        }
    }

    /**
     * Creates the injector for one AnimeEpisodesFragment.
     */
    public static final class AnimeEpisodesMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public AnimeEpisodesMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            AnimeEpisodesFragment fragment = (AnimeEpisodesFragment) instance;
            // The injector returned writes six fields from cached providers.
            Objects.requireNonNull(fragment);
            return new AnimeEpisodesMembersInjector(component, fragment);
        }
    }

    /**
     * Creates the injector for one MovieNotificationLaunchActivity.
     */
    public static final class MovieNotificationMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public MovieNotificationMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            MovieNotificationLaunchActivity activity = (MovieNotificationLaunchActivity) instance;
            // The returned injector holds no per-activity state, only the component.
            Objects.requireNonNull(activity);
            return new MovieNotificationMembersInjector(component, activity);
        }
    }

    /**
     * Creates the injector for one EpisodeDetailsActivity.
     */
    public static final class EpisodeDetailsMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public EpisodeDetailsMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            EpisodeDetailsActivity activity = (EpisodeDetailsActivity) instance;
            // The injector returned sets no viewModelFactory on the activity.
            Objects.requireNonNull(activity);
            return new EpisodeDetailsMembersInjector(component, activity);
        }
    }

    /**
     * Creates the injector for one StreamingetailsActivity.
     */
    public static final class StreamingDetailsMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public StreamingDetailsMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            StreamingetailsActivity activity = (StreamingetailsActivity) instance;
            // The injector returned builds one new CastViewHelper and one new DataHolder for each
            // activity it injects.
            Objects.requireNonNull(activity);
            return new StreamingDetailsMembersInjector(component, activity);
        }
    }

    /**
     * Creates the injector for one CastDetailsActivity.
     */
    public static final class CastDetailsMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public CastDetailsMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            CastDetailsActivity activity = (CastDetailsActivity) instance;
            // The injector returned writes only viewModelFactory.
            Objects.requireNonNull(activity);
            return new CastDetailsMembersInjector(component, activity);
        }
    }

    /**
     * Creates the injector for one PasswordForget.
     */
    public static final class PasswordForgetMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public PasswordForgetMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            PasswordForget passwordForget = (PasswordForget) instance;
            // The injector returned builds a new dispatcher through getMembersInjectorMap each
            // time it runs.
            Objects.requireNonNull(passwordForget);
            return new PasswordForgetMembersInjector(component, passwordForget);
        }
    }

    /**
     * Creates the injector for the main player.
     */
    public static final class EasyPlexMainPlayerMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public EasyPlexMainPlayerMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            EasyPlexMainPlayer player = (EasyPlexMainPlayer) instance;
            // The injector returned reads the ad playback providers built at the end of the
            // constructor, so those must be assigned before any player is injected.
            Objects.requireNonNull(player);
            return new EasyPlexMainPlayerMembersInjector(component, player);
        }
    }

    /**
     * Creates the injector for one EmbedActivity.
     */
    public static final class EmbedMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public EmbedMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            EmbedActivity activity = (EmbedActivity) instance;
            // The injector returned writes only settingsProvider.
            Objects.requireNonNull(activity);
            return new EmbedMembersInjector(component, activity);
        }
    }

    /**
     * Creates the injector for one SplashActivity.
     */
    public static final class SplashMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public SplashMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            SplashActivity activity = (SplashActivity) instance;
            // The checked activity is passed on and then dropped by the injector constructor.
            Objects.requireNonNull(activity);
            return new SplashMembersInjector(component, activity);
        }
    }

    /**
     * Creates the injector for one AnimeDetailsActivity.
     */
    public static final class AnimeDetailsMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public AnimeDetailsMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            AnimeDetailsActivity activity = (AnimeDetailsActivity) instance;
            // The injector returned calls provideSessionRepository once per injection.
            Objects.requireNonNull(activity);
            return new AnimeDetailsMembersInjector(component, activity);
        }
    }

    /**
     * Creates the injector for one UpcomingTitlesActivity.
     */
    public static final class UpcomingTitlesMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public UpcomingTitlesMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            UpcomingTitlesActivity activity = (UpcomingTitlesActivity) instance;
            // Each injection through this factory makes a new dispatcher for the activity.
            Objects.requireNonNull(activity);
            return new UpcomingTitlesMembersInjector(component, activity);
        }
    }

    /**
     * Creates the injector for one TrailerPreviewActivity.
     */
    public static final class TrailerPreviewMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public TrailerPreviewMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            TrailerPreviewActivity activity = (TrailerPreviewActivity) instance;
            // The injector returned writes androidInjector, settingsProvider and viewModelFactory.
            Objects.requireNonNull(activity);
            return new TrailerPreviewMembersInjector(component, activity);
        }
    }

    /**
     * Creates the injector for one RegisterActivity.
     */
    public static final class RegisterMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public RegisterMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            RegisterActivity activity = (RegisterActivity) instance;
            // The injector returned gives the activity a fresh CastViewHelper.
            Objects.requireNonNull(activity);
            return new RegisterMembersInjector(component, activity);
        }
    }

    /**
     * Creates the injector for one LoginActivity.
     */
    public static final class LoginMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public LoginMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            LoginActivity activity = (LoginActivity) instance;
            // The injector returned writes six fields, two of them SharedPreferences values.
            Objects.requireNonNull(activity);
            return new LoginMembersInjector(component, activity);
        }
    }

    /**
     * Creates the injector for one SerieDetailsActivity.
     */
    public static final class SerieDetailsMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public SerieDetailsMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            SerieDetailsActivity activity = (SerieDetailsActivity) instance;
            // The injector returned calls both static helpers, so each injection builds one helper
            // and one DataHolder.
            Objects.requireNonNull(activity);
            return new SerieDetailsMembersInjector(component, activity);
        }
    }

    /**
     * Creates the injector for one MovieDetailsActivity.
     */
    public static final class MovieDetailsMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public MovieDetailsMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            MovieDetailsActivity activity = (MovieDetailsActivity) instance;
            // The injector returned fills two fields from one cached repository.
            Objects.requireNonNull(activity);
            return new MovieDetailsMembersInjector(component, activity);
        }
    }

    /**
     * Creates the injector for one EditProfileActivity.
     */
    public static final class EditProfileMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public EditProfileMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            EditProfileActivity activity = (EditProfileActivity) instance;
            // The injector returned writes two fields.
            Objects.requireNonNull(activity);
            return new EditProfileMembersInjector(component, activity);
        }
    }

    /**
     * Creates the injector for one RegistrationSucess.
     */
    public static final class RegistrationSucessMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public RegistrationSucessMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            RegistrationSucess registrationSucess = (RegistrationSucess) instance;
            // The injector returned reads only userRepository.
            Objects.requireNonNull(registrationSucess);
            return new RegistrationSucessMembersInjector(component, registrationSucess);
        }
    }

    /**
     * Creates the injector for one PaymentDetails.
     */
    public static final class PaymentDetailsMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public PaymentDetailsMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            PaymentDetails paymentDetails = (PaymentDetails) instance;
            // The injector returned reads only contextProvider.
            Objects.requireNonNull(paymentDetails);
            return new PaymentDetailsMembersInjector(component, paymentDetails);
        }
    }

    /**
     * Creates the injector for one NotificationManager.
     */
    public static final class NotificationMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public NotificationMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            NotificationManager notificationManager = (NotificationManager) instance;
            // The injector returned writes settingsProvider.
            Objects.requireNonNull(notificationManager);
            return new NotificationMembersInjector(component, notificationManager);
        }
    }

    /**
     * Creates the injector for one PaymentStripe.
     */
    public static final class PaymentStripeMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public PaymentStripeMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            PaymentStripe paymentStripe = (PaymentStripe) instance;
            // The injector returned writes settingsProvider and viewModelFactory.
            Objects.requireNonNull(paymentStripe);
            return new PaymentStripeMembersInjector(component, paymentStripe);
        }
    }

    /**
     * Creates the injector for one PaymentPaypal.
     */
    public static final class PaymentPaypalMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public PaymentPaypalMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            PaymentPaypal paymentPaypal = (PaymentPaypal) instance;
            // The same two fields as PaymentStripe are written by the injector returned.
            Objects.requireNonNull(paymentPaypal);
            return new PaymentPaypalMembersInjector(component, paymentPaypal);
        }
    }

    /**
     * Creates the injector for one Payment.
     */
    public static final class PaymentMembersInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public PaymentMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            Payment payment = (Payment) instance;
            // The injector returned also calls provideSessionRepository once per injection.
            Objects.requireNonNull(payment);
            return new PaymentMembersInjector(component, payment);
        }
    }

    /**
     * Creates the injector for one ClickHandler.
     * The injector it returns keeps no component.
     */
    public static final class ClickListenerMembersInjectorFactory implements AndroidInjector.Factory {
        /**
         * The component is kept here, but it is not passed on in any way that the returned
         * injector retains.
         */
        public final AppComponent component;

        public ClickListenerMembersInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            ClickHandler clickHandler = (ClickHandler) instance;
            // The null check still runs, although the returned injector writes nothing into the
            // handler.
            Objects.requireNonNull(clickHandler);
            return new ClickListenerMembersInjector(component, clickHandler);
        }
    }

    /**
     * Creates the injector for one BaseActivity.
     */
    public static final class BaseActivityInjectorFactory implements AndroidInjector.Factory {
        public final AppComponent component;

        public BaseActivityInjectorFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            BaseActivity activity = (BaseActivity) instance;
            // A null activity fails here. Otherwise the returned injector writes nine fields when
            // inject() runs.
            Objects.requireNonNull(activity);
            return new BaseActivityInjector(component, activity);
        }
    }
}
