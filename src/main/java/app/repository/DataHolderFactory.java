package app.repository;

import app.http.interceptor.ApiService;

import settings.SettingsProvider;

/**
 * Builds a new DataHolder on every get() call.
 */
public final class DataHolderFactory implements hh.d_2 {
  public final mj.a_2<ApiService> apiServiceProvider;

  public final mj.a_2<ApiService> apiServiceTwoProvider;

  public final mj.a_2<SettingsProvider> settingsSourceProvider;

  public final mj.a_2<ApiService> apiServiceThreeProvider;

  public final mj.a_2<ApiService> apiServiceFourProvider;

  public DataHolderFactory(mj.a_2<ApiService> apiServiceProvider,
      mj.a_2<ApiService> apiServiceTwoProvider,
      mj.a_2<SettingsProvider> settingsSourceProvider,
      mj.a_2<ApiService> apiServiceThreeProvider,
      mj.a_2<ApiService> apiServiceFourProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.apiServiceTwoProvider = apiServiceTwoProvider;
    this.settingsSourceProvider = settingsSourceProvider;
    this.apiServiceThreeProvider = apiServiceThreeProvider;
    this.apiServiceFourProvider = apiServiceFourProvider;
  }

  @Override
  public Object get() {
    DataHolder instance = new DataHolder(apiServiceProvider.get());
    // Overwrites the constructor's value, so apiService ends up from apiServiceTwoProvider. The
    // fields then shift by one: apiServiceTwo comes from the third provider, apiServiceThree from
    // the fourth.
    instance.apiService = apiServiceTwoProvider.get();
    instance.settingsProvider = settingsSourceProvider.get();
    instance.apiServiceTwo = apiServiceThreeProvider.get();
    instance.apiServiceThree = apiServiceFourProvider.get();
    return instance;
  }
}
