package modules;

import android.app.Application;
import javax.inject.Provider;

/**
 * Hands out one of the module's values, picked by kind.
 */
public final class AppInfoProvider implements Provider<Object> {
    public final ModuleAppModule module;
    public final Provider<?> application;
    public final int kind;

    public AppInfoProvider(ModuleAppModule module, Provider<?> application, int kind) {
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
                // the installed sniffer app, or null
                return module.provideSnifferApp(application());
            case 1:
                // the ad policy
                return module.provideAdPolicy(application());
            default:
                throw new AssertionError(kind);
        }
    }
}
