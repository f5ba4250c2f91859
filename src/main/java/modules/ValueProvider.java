package modules;

import holders.ContextHolder;
import javax.inject.Provider;
import app.http.interceptor.BearerTokenInterceptor;

/**
 * Hands out one of the module's values, picked by kind.
 */
public final class ValueProvider implements Provider<Object> {
    public final ModuleAppModule module;
    public final int kind;
    public final Provider<?> viewModels;

    /**
     * Kind 4: the view-model factory over the given map of view-model providers.
     */
    public ValueProvider(Provider<?> viewModels, int kind) {
        this.module = null;
        this.viewModels = viewModels;
        this.kind = kind;
    }

    public ValueProvider(ModuleAppModule module, int kind) {
        this.module = module;
        this.kind = kind;
        this.viewModels = null;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // the player's feed repository
                return module.provideFeedRepository();
            case 1:
                // the licence preference's default value
                return module.provideLicenceDefault();
            case 2:
                // the backend API
                return module.provideApiService(BearerTokenInterceptor.primary);
            case 3:
                // a value no screen keeps
                return module.provideUnusedValue();
            case 4:
                return new ContextHolder(viewModels);
            default:
                throw new AssertionError(kind);
        }
    }
}
