package modules;

import android.app.Application;
import com.dordalia.data.local.EasyPlexDatabase;
import javax.inject.Provider;

/**
 * Hands out one of the module's values, picked by kind.
 */
public final class StoreProvider implements Provider<Object> {
    public final ModuleAppModule module;
    public final Provider<?> dependency;
    public final int kind;

    public StoreProvider(ModuleAppModule module, Provider<?> dependency, int kind) {
        this.module = module;
        this.dependency = dependency;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // the subscription holder (dependency: the application)
                return module.provideSubscriptionManager((Application) dependency.get());
            case 1:
                // the series DAO (dependency: the database)
                return module.provideSeriesDao((EasyPlexDatabase) dependency.get());
            case 2:
                // the stream DAO (dependency: the database)
                return module.provideStreamDao((EasyPlexDatabase) dependency.get());
            default:
                throw new AssertionError(kind);
        }
    }
}
