/*
 * Gives the dependency graph an editor on the app's default shared preferences, reached through
 * the application that the graph supplies.
 */
package modules;

import android.app.Application;
import javax.inject.Provider;

/**
 * Hands out the shared preferences editor.
 */
public final class EditorProvider implements Provider<Object> {
    public final ModuleAppModule module;
    public final Provider<?> application;

    public EditorProvider(ModuleAppModule module, Provider<?> application) {
        this.module = module;
        this.application = application;
    }

    @Override
    public Object get() {
        // Every get opens a fresh editor, and its changes land only once the caller applies or
        // commits it.
        return module.provideSharedPreferencesEditor((Application) application.get());
    }
}
