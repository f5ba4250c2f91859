package app.repository;

import app.http.interceptor.ApiService;

import config.ConfigProvider;

import dao.EpisodeDao;
import dao.MediaDao;
import dao.MediaStatusDao;
import dao.ResumeDao;
import dao.SeriesDao;
import dao.SeriesLocalDao;
import dao.StreamDao;

import session.SessionStore;

import settings.SettingsProvider;

/**
 * Builds a new ContentRepository on every get() call. This class keeps no instance.
 */
public final class ContentRepositoryFactory implements hh.d_2 {
  public final mj.a_2<MediaDao> mediaDaoProvider;

  public final mj.a_2<SeriesDao> seriesDaoProvider;

  public final mj.a_2<ApiService> apiServiceProvider;

  public final mj.a_2<ApiService> apiServiceTwoProvider;

  public final mj.a_2<EpisodeDao> episodeDaoProvider;

  public final mj.a_2<StreamDao> streamDaoProvider;

  public final mj.a_2<ResumeDao> resumeDaoProvider;

  public final mj.a_2<SeriesLocalDao> seriesLocalDaoProvider;

  public final mj.a_2<MediaStatusDao> mediaStatusDaoProvider;

  public final mj.a_2<ConfigProvider> configSourceProvider;

  public final mj.a_2<ApiService> secondaryApiProvider;

  public final mj.a_2<ApiService> tertiaryApiProvider;

  public final mj.a_2<SettingsProvider> settingsSourceProvider;

  public final mj.a_2<ApiService> quaternaryApiProvider;

  public final mj.a_2<ConfigProvider> configSourceTwoProvider;

  public final mj.a_2<String> baseUrlProvider;

  public final mj.a_2<String> tokenProvider;

  public final mj.a_2<ApiService> quinaryApiProvider;

  public final mj.a_2<ApiService> senaryApiProvider;

  public final mj.a_2<SessionStore> sessionStoreProvider;

  public final mj.a_2<ApiService> septenaryApiProvider;

  public ContentRepositoryFactory(mj.a_2<MediaDao> mediaDaoProvider,
      mj.a_2<SeriesDao> seriesDaoProvider, mj.a_2<ApiService> apiServiceProvider,
      mj.a_2<ApiService> apiServiceTwoProvider, mj.a_2<EpisodeDao> episodeDaoProvider,
      mj.a_2<StreamDao> streamDaoProvider, mj.a_2<ResumeDao> resumeDaoProvider,
      mj.a_2<SeriesLocalDao> seriesLocalDaoProvider,
      mj.a_2<MediaStatusDao> mediaStatusDaoProvider,
      mj.a_2<ConfigProvider> configSourceProvider,
      mj.a_2<ApiService> secondaryApiProvider, mj.a_2<ApiService> tertiaryApiProvider,
      mj.a_2<SettingsProvider> settingsSourceProvider, mj.a_2<ApiService> quaternaryApiProvider,
      mj.a_2<ConfigProvider> configSourceTwoProvider, mj.a_2<String> baseUrlProvider,
      mj.a_2<String> tokenProvider, mj.a_2<ApiService> quinaryApiProvider,
      mj.a_2<ApiService> senaryApiProvider, mj.a_2<SessionStore> sessionStoreProvider,
      mj.a_2<ApiService> septenaryApiProvider) {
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
  }

  @Override
  public Object get() {
    // Only ten dependencies go through the constructor. The rest are assigned below, so the
    // repository is incomplete until get() returns.
    ContentRepository instance = new ContentRepository(mediaDaoProvider.get(), seriesDaoProvider.get(), apiServiceProvider.get(), apiServiceTwoProvider.get(), episodeDaoProvider.get(), streamDaoProvider.get(), resumeDaoProvider.get(), seriesLocalDaoProvider.get(), mediaStatusDaoProvider.get(), configSourceProvider.get());
    // Overwrites the secondaryApi set from apiServiceTwoProvider in the constructor. The value
    // from secondaryApiProvider is the one kept.
    instance.secondaryApi = secondaryApiProvider.get();
    instance.tertiaryApi = tertiaryApiProvider.get();
    // fetchGenres and fetchMediaBySlug depend on this assignment.
    instance.settingsProvider = settingsSourceProvider.get();
    instance.quaternaryApi = quaternaryApiProvider.get();
    // Replaces the ConfigProvider from configSourceProvider. Both providers are still resolved.
    instance.configProvider = configSourceTwoProvider.get();
    instance.baseUrl = baseUrlProvider.get();
    // The token is resolved but not kept.
    tokenProvider.get();
    instance.quinaryApi = quinaryApiProvider.get();
    instance.senaryApi = senaryApiProvider.get();
    instance.sessionStore = sessionStoreProvider.get();
    instance.septenaryApi = septenaryApiProvider.get();
    return instance;
  }
}
