package modules;

import javax.inject.Provider;
import app.http.interceptor.JsonAcceptInterceptor;

/**
 * Hands out one of the module's values, picked by kind.
 */
public final class CallbackProvider implements Provider<Object> {
    public final ModuleAppModule module;
    public final int kind;

    public CallbackProvider(ModuleAppModule module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // the player's result callback
                return module.provideResultCallback();
            case 1:
                // the backend API
                return module.provideApiService(JsonAcceptInterceptor.secondary);
            case 2:
                // a value no screen keeps
                return module.provideUnusedValue();
            default:
                throw new AssertionError(kind);
        }
    }
}
