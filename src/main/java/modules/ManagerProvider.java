package modules;

import android.app.Application;
import javax.inject.Provider;

/**
 * Hands out one of the module's values, picked by kind.
 */
public final class ManagerProvider implements Provider<Object> {
    public final ModuleAppModule module;
    public final Provider<?> application;
    public final int kind;

    public ManagerProvider(ModuleAppModule module, Provider<?> application, int kind) {
        this.module = module;
        this.application = application;
        this.kind = kind;
    }

    private Application application() {
        return (Application) application.get();
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // a value no screen keeps but the player
                return module.provideUnusedValue();
            case 1:
                // whether ads are shown
                return module.provideAdsEnabled(application());
            case 2:
                // the signed-in user's manager
                return module.provideAuthManager(application());
            default:
                throw new AssertionError(kind);
        }
    }
}
