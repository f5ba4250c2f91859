/*
 * Supplies the module's settings provider: each get call fetches the Application from the injected
 * provider, casts it, and passes it to the module, so nothing is cached here.
 */
package modules;

import android.app.Application;
import javax.inject.Provider;

/**
 * Hands out the settings provider.
 */
public final class SettingsProviderFactory implements Provider<Object> {
    public final ModuleAppModule module;
    public final Provider<?> application;

    public SettingsProviderFactory(ModuleAppModule module, Provider<?> application) {
        this.module = module;
        this.application = application;
    }

    @Override
    public Object get() {
        return module.provideSettingsProvider((Application) application.get());
    }
}
