/*
 * Gives the dependency graph the media status DAO, taken from the database that another provider
 * supplies.
 */
package modules;

import com.dordalia.data.local.EasyPlexDatabase;
import javax.inject.Provider;

/**
 * Hands out the media status DAO (dependency: the database).
 */
public final class FavouriteStoreProvider implements Provider<Object> {
    public final ModuleAppModule module;
    public final Provider<?> database;

    public FavouriteStoreProvider(ModuleAppModule module, Provider<?> database) {
        this.module = module;
        this.database = database;
    }

    @Override
    public Object get() {
        // A provider that yields anything but the app database fails here with a
        // ClassCastException.
        return module.provideMediaStatusDao((EasyPlexDatabase) database.get());
    }
}
