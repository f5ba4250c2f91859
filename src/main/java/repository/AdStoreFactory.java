/*
 * Builds an AdStore from six injected providers, asking each one once per get(), then gives the
 * store the animes DAO from the database provider. The six go to the AdStore constructor in the
 * same order this factory's constructor takes them. The database field is set separately and must
 * be assigned before the first get().
 */
package repository;

import com.dordalia.data.local.EasyPlexDatabase;
import app.http.interceptor.ApiService;
import app.manager.AdManager;
import app.repository.AdStore;

import dagger.internal.Factory;

import dao.MediaDao;
import dao.MediaStatusDao;

import javax.inject.Provider;

import settings.SettingsProvider;

/**
 * Builds a new AdStore on every get(); the component wraps it so that one store is shared.
 */
public final class AdStoreFactory implements Factory<AdStore> {
    public final Provider<ApiService> apiServiceProvider;
    public final Provider<MediaDao> mediaDaoProvider;
    public final Provider<MediaStatusDao> mediaStatusDaoProvider;
    public final Provider<ApiService> apiServiceTwoProvider;
    public final Provider<SettingsProvider> settingsProvider;
    public final Provider<AdManager> authManagerProvider;
    /** The database whose saved animes the store reads. */
    public Provider<EasyPlexDatabase> database;

    public AdStoreFactory(Provider<ApiService> apiServiceProvider, Provider<MediaDao> mediaDaoProvider,
            Provider<MediaStatusDao> mediaStatusDaoProvider, Provider<ApiService> apiServiceTwoProvider,
            Provider<SettingsProvider> settingsProvider, Provider<AdManager> authManagerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.mediaDaoProvider = mediaDaoProvider;
        this.mediaStatusDaoProvider = mediaStatusDaoProvider;
        this.apiServiceTwoProvider = apiServiceTwoProvider;
        this.settingsProvider = settingsProvider;
        this.authManagerProvider = authManagerProvider;
    }

    @Override
    public AdStore get() {
        AdStore store = new AdStore(apiServiceProvider.get(), mediaDaoProvider.get(), mediaStatusDaoProvider.get(),
                apiServiceTwoProvider.get(), settingsProvider.get(), authManagerProvider.get());
        // The constructor does not set database, so a get() that runs while it is still null
        // throws NullPointerException. The DAO is read through database.get() on each call.
        store.animesDao = database.get().animesDao();
        return store;
    }
}
