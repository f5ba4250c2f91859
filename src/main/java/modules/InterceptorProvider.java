package modules;

import javax.inject.Provider;
import app.http.interceptor.AuthorizationInterceptor;

/**
 * Hands out one of the module's values, picked by kind.
 */
public final class InterceptorProvider implements Provider<Object> {
    public final ModuleAppModule module;
    public final int kind;

    public InterceptorProvider(ModuleAppModule module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // the backend API
                return module.provideApiService(AuthorizationInterceptor.primary);
            case 1:
                // the backend API
                return module.provideApiService(AuthorizationInterceptor.secondary);
            case 2:
                // a value no screen keeps
                return module.provideUnusedValue();
            default:
                throw new AssertionError(kind);
        }
    }
}
