package modules;

import javax.inject.Provider;
import app.http.interceptor.JsonAcceptInterceptor;

/**
 * Hands out one of the module's values, picked by kind.
 */
public final class ServiceProvider implements Provider<Object> {
    public final ModuleAppModule module;
    public final int kind;

    public ServiceProvider(ModuleAppModule module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // the backend API
                return module.provideApiService(JsonAcceptInterceptor.primary);
            case 1:
                // the player's feed presenter
                return module.provideFeedPresenter();
            default:
                throw new AssertionError(kind);
        }
    }
}
