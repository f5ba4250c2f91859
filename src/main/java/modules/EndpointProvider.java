package modules;

import javax.inject.Provider;
import app.media.AuthInterceptor;

/**
 * Hands out one of the module's values, picked by kind.
 */
public final class EndpointProvider implements Provider<Object> {
    public final ModuleAppModule module;
    public final int kind;

    public EndpointProvider(ModuleAppModule module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // the backend API
                return module.provideApiService(AuthInterceptor.INSTANCE);
            case 1:
                // a value no screen keeps
                return module.provideUnusedValue();
            default:
                throw new AssertionError(kind);
        }
    }
}
