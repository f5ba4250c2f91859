package modules;

import android.app.Application;
import app.manager.AdManager;
import com.dordalia.data.local.EasyPlexDatabase;
import javax.inject.Provider;

/**
 * Hands out one of the module's values, picked by kind.
 */
public final class DownloadStoreProvider implements Provider<Object> {
    public final ModuleAppModule module;
    public final Provider<?> dependency;
    public final int kind;

    public DownloadStoreProvider(ModuleAppModule module, Provider<?> dependency, int kind) {
        this.module = module;
        this.dependency = dependency;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // the base URL (dependency: the application)
                return module.provideBaseUrl((Application) dependency.get());
            case 1:
                // the episode DAO (dependency: the database)
                return module.provideEpisodeDao((EasyPlexDatabase) dependency.get());
            case 2:
                // the signed-in user's API (dependency: the auth manager)
                return module.provideUserApiService((AdManager) dependency.get());
            default:
                throw new AssertionError(kind);
        }
    }
}
