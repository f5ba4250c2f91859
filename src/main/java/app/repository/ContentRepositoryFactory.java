/*
 * Builds a ContentRepository for Dagger from twenty-two providers. The ten that the constructor
 * takes are resolved first, and get() then fills the remaining public fields one by one. Some
 * fields end up sharing one object: apiManager is set to the same service as septenaryApi.
 * configProvider is assigned twice, and the second provider's value replaces the constructor's.
 * The anime DAO has no provider of its own; it is reached through the database behind the history
 * DAO provider, so that provider's concrete type is part of the contract.
 */
package app.repository;

import app.http.interceptor.ApiService;

import config.ConfigProvider;

import dao.EpisodeDao;
import dao.HistoryDao;
import dao.MediaDao;
import dao.MediaStatusDao;
import dao.ResumeDao;
import dao.SeriesDao;
import dao.SeriesLocalDao;
import dao.StreamDao;

import session.SessionStore;

import settings.SettingsProvider;
import javax.inject.Provider;

public final class ContentRepositoryFactory implements dagger.internal.Factory {
  public final Provider<MediaDao> mediaDaoProvider;

  public final Provider<SeriesDao> seriesDaoProvider;

  /**
   * Feeds the constructor's primary service, which the repository stores as apiService, api and
   * apiHandler.
   */
  public final Provider<ApiService> apiServiceProvider;

  /**
   * Used only as the constructor's second service, so its value sits in secondaryApi until get()
   * overwrites that field.
   */
  public final Provider<ApiService> apiServiceTwoProvider;

  public final Provider<EpisodeDao> episodeDaoProvider;

  public final Provider<StreamDao> streamDaoProvider;

  public final Provider<ResumeDao> resumeDaoProvider;

  public final Provider<SeriesLocalDao> seriesLocalDaoProvider;

  public final Provider<MediaStatusDao> mediaStatusDaoProvider;

  public final Provider<ConfigProvider> configSourceProvider;

  /**
   * Its value replaces the secondaryApi that the constructor took from apiServiceTwoProvider, so
   * this provider decides the final secondaryApi.
   */
  public final Provider<ApiService> secondaryApiProvider;

  public final Provider<ApiService> tertiaryApiProvider;

  public final Provider<SettingsProvider> settingsSourceProvider;

  public final Provider<ApiService> quaternaryApiProvider;

  /**
   * Resolved after the constructor ran, so its value and not configSourceProvider's is the
   * configProvider the repository keeps.
   */
  public final Provider<ConfigProvider> configSourceTwoProvider;

  public final Provider<String> baseUrlProvider;

  public final Provider<String> tokenProvider;

  public final Provider<ApiService> quinaryApiProvider;

  public final Provider<ApiService> senaryApiProvider;

  public final Provider<SessionStore> sessionStoreProvider;

  public final Provider<ApiService> septenaryApiProvider;

  public final Provider<HistoryDao> historyDaoProvider;

  /**
   * Only stores the providers. Each later get() call resolves every provider again and builds a
   * new ContentRepository.
   */
  public ContentRepositoryFactory(Provider<MediaDao> mediaDaoProvider,
      Provider<SeriesDao> seriesDaoProvider, Provider<ApiService> apiServiceProvider,
      Provider<ApiService> apiServiceTwoProvider, Provider<EpisodeDao> episodeDaoProvider,
      Provider<StreamDao> streamDaoProvider, Provider<ResumeDao> resumeDaoProvider,
      Provider<SeriesLocalDao> seriesLocalDaoProvider,
      Provider<MediaStatusDao> mediaStatusDaoProvider,
      Provider<ConfigProvider> configSourceProvider,
      Provider<ApiService> secondaryApiProvider, Provider<ApiService> tertiaryApiProvider,
      Provider<SettingsProvider> settingsSourceProvider, Provider<ApiService> quaternaryApiProvider,
      Provider<ConfigProvider> configSourceTwoProvider, Provider<String> baseUrlProvider,
      Provider<String> tokenProvider, Provider<ApiService> quinaryApiProvider,
      Provider<ApiService> senaryApiProvider, Provider<SessionStore> sessionStoreProvider,
      Provider<ApiService> septenaryApiProvider, Provider<HistoryDao> historyDaoProvider) {
    this.mediaDaoProvider = mediaDaoProvider;
    this.seriesDaoProvider = seriesDaoProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.apiServiceTwoProvider = apiServiceTwoProvider;
    this.episodeDaoProvider = episodeDaoProvider;
    this.streamDaoProvider = streamDaoProvider;
    this.resumeDaoProvider = resumeDaoProvider;
    this.seriesLocalDaoProvider = seriesLocalDaoProvider;
    this.mediaStatusDaoProvider = mediaStatusDaoProvider;
    this.configSourceProvider = configSourceProvider;
    this.secondaryApiProvider = secondaryApiProvider;
    this.tertiaryApiProvider = tertiaryApiProvider;
    this.settingsSourceProvider = settingsSourceProvider;
    this.quaternaryApiProvider = quaternaryApiProvider;
    this.configSourceTwoProvider = configSourceTwoProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.tokenProvider = tokenProvider;
    this.quinaryApiProvider = quinaryApiProvider;
    this.senaryApiProvider = senaryApiProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.septenaryApiProvider = septenaryApiProvider;
    this.historyDaoProvider = historyDaoProvider;
  }

  @Override
  public Object get() {
    // Field order matters only where a field is assigned twice: secondaryApi and configProvider
    // keep the later value.
    ContentRepository instance = new ContentRepository(mediaDaoProvider.get(), seriesDaoProvider.get(), apiServiceProvider.get(), apiServiceTwoProvider.get(), episodeDaoProvider.get(), streamDaoProvider.get(), resumeDaoProvider.get(), seriesLocalDaoProvider.get(), mediaStatusDaoProvider.get(), configSourceProvider.get());
    instance.secondaryApi = secondaryApiProvider.get();
    instance.tertiaryApi = tertiaryApiProvider.get();
    instance.settingsProvider = settingsSourceProvider.get();
    instance.quaternaryApi = quaternaryApiProvider.get();
    instance.configProvider = configSourceTwoProvider.get();
    instance.baseUrl = baseUrlProvider.get();
    // The token is resolved but not kept.
    tokenProvider.get();
    instance.quinaryApi = quinaryApiProvider.get();
    instance.senaryApi = senaryApiProvider.get();
    instance.sessionStore = sessionStoreProvider.get();
    instance.septenaryApi = septenaryApiProvider.get();
    // Must follow the septenaryApi assignment; reversed, apiManager would copy null. Afterwards
    // both names point at the same session-carrying service.
    instance.apiManager = instance.septenaryApi;
    // historyDaoProvider is used twice: here for the DAO, and next it is cast to
    // modules.DatabaseProvider to reach its database dependency for the anime DAO. Any other
    // provider type makes get() fail with a ClassCastException.
    instance.historyDao = historyDaoProvider.get();
    // The saved animes come from the database behind the history DAO's provider.
    instance.animesDao = ((com.dordalia.data.local.EasyPlexDatabase) ((modules.DatabaseProvider) (Provider) historyDaoProvider).dependency.get()).animesDao();
    return instance;
  }
}
