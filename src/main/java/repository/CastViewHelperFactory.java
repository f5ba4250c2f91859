/*
 * Builds a CastViewHelper from injected providers on each get(). The secondary API provider
 * supplies the first and third constructor arguments and the secondaryInterceptor field. The first
 * auth manager provider supplies the second argument.
 */
package repository;

import app.http.interceptor.ApiService;
import app.manager.AdManager;
import app.repository.CastViewHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new CastViewHelper on every get(), the same way AppComponent.provideSessionRepository
 * does: three values through the constructor (the signed-in user's API first and third), the secondary API afterwards.
 */
public final class CastViewHelperFactory implements Factory<CastViewHelper> {
    public final Provider<ApiService> apiServiceProvider;
    public final Provider<AdManager> authManagerProvider;
    public final Provider<ApiService> apiServiceTwoProvider;
    public final Provider<ApiService> secondaryApiProvider;
    public final Provider<AdManager> authManagerTwoProvider;

    public CastViewHelperFactory(Provider<ApiService> apiServiceProvider, Provider<AdManager> authManagerProvider,
            Provider<ApiService> apiServiceTwoProvider, Provider<ApiService> secondaryApiProvider,
            Provider<AdManager> authManagerTwoProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.authManagerProvider = authManagerProvider;
        this.apiServiceTwoProvider = apiServiceTwoProvider;
        this.secondaryApiProvider = secondaryApiProvider;
        this.authManagerTwoProvider = authManagerTwoProvider;
    }

    @Override
    public CastViewHelper get() {
        // secondaryApiProvider.get() runs three times here. Whether those calls return one shared
        // instance or three separate ones depends on how that provider is bound.
        CastViewHelper helper = new CastViewHelper(secondaryApiProvider.get(), authManagerProvider.get(),
                secondaryApiProvider.get());
        // This field is set after construction, so the CastViewHelper constructor cannot count on
        // secondaryInterceptor being present.
        helper.secondaryInterceptor = secondaryApiProvider.get();
        authManagerTwoProvider.get();
        return helper;
    }
}
