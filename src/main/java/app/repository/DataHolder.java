/*
 * Holds three API services and the settings provider as public fields, filled in by its Dagger
 * factory.
 */
package app.repository;

import app.http.interceptor.ApiService;

import settings.SettingsProvider;

public class DataHolder {

    public ApiService apiService, apiServiceTwo, apiServiceThree;
    public SettingsProvider settingsProvider;
    public DataHolder(ApiService apiService) {
        this.apiService = apiService;
    }
}
