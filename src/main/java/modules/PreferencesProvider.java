package modules;

import android.app.Application;
import javax.inject.Provider;

/**
 * Hands out one of the module's values, picked by kind.
 */
public final class PreferencesProvider implements Provider<Object> {
    public final ModuleAppModule module;
    public final Provider<?> application;
    public final int kind;

    public PreferencesProvider(ModuleAppModule module, Provider<?> application, int kind) {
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
                // the preference store
                return module.providePreferenceStore(application());
            case 1:
                // the API key from the settings
                return module.provideApiKey(application());
            case 2:
                // the shared preferences
                return module.provideSharedPreferences(application());
            default:
                throw new AssertionError(kind);
        }
    }
}
