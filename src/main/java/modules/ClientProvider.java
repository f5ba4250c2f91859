/*
 * Gives the dependency graph a backend API whose requests pass through the bearer-token
 * interceptor's secondary instance.
 */
package modules;

import javax.inject.Provider;
import app.http.interceptor.BearerTokenInterceptor;

/**
 * Hands out the backend API.
 */
public final class ClientProvider implements Provider<Object> {
    public final ModuleAppModule module;

    public ClientProvider(ModuleAppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // Each get builds a new client and API; nothing is cached here.
        return module.provideApiService(BearerTokenInterceptor.secondary);
    }
}
