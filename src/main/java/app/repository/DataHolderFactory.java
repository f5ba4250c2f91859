/*
 * Builds a DataHolder for Dagger, resolving all five providers again on each get() call.
 */
package app.repository;

import app.http.interceptor.ApiService;

import settings.SettingsProvider;
import javax.inject.Provider;

public final class DataHolderFactory implements dagger.internal.Factory {
  public final Provider<ApiService> apiServiceProvider;

  public final Provider<ApiService> apiServiceTwoProvider;

  public final Provider<SettingsProvider> settingsSourceProvider;

  public final Provider<ApiService> apiServiceThreeProvider;

  public final Provider<ApiService> apiServiceFourProvider;

  public DataHolderFactory(Provider<ApiService> apiServiceProvider,
      Provider<ApiService> apiServiceTwoProvider,
      Provider<SettingsProvider> settingsSourceProvider,
      Provider<ApiService> apiServiceThreeProvider,
      Provider<ApiService> apiServiceFourProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.apiServiceTwoProvider = apiServiceTwoProvider;
    this.settingsSourceProvider = settingsSourceProvider;
    this.apiServiceThreeProvider = apiServiceThreeProvider;
    this.apiServiceFourProvider = apiServiceFourProvider;
  }

  @Override
  public Object get() {
    // The service passed to the constructor is replaced at once. apiService ends up holding the
    // second provider's value, apiServiceTwo the third's and apiServiceThree the fourth's, each
    // field one name behind its provider.
    DataHolder instance = new DataHolder(apiServiceProvider.get());
    instance.apiService = apiServiceTwoProvider.get();
    instance.settingsProvider = settingsSourceProvider.get();
    instance.apiServiceTwo = apiServiceThreeProvider.get();
    instance.apiServiceThree = apiServiceFourProvider.get();
    return instance;
  }
}
