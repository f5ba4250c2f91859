package modules;

import android.app.Application;
import com.dordalia.data.local.EasyPlexDatabase;
import javax.inject.Provider;

/**
 * Hands out one of the module's values, picked by kind.
 */
public final class DatabaseProvider implements Provider<Object> {
    public final ModuleAppModule module;
    public final Provider<?> dependency;
    public final int kind;

    public DatabaseProvider(ModuleAppModule module, Provider<?> dependency, int kind) {
        this.module = module;
        this.dependency = dependency;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // a value no screen keeps
                return module.provideUnusedValue();
            case 1:
                // the database (dependency: the application)
                return module.provideDatabase((Application) dependency.get());
            case 2:
                // the resume DAO (dependency: the database)
                return module.provideResumeDao((EasyPlexDatabase) dependency.get());
            case 3:
                // the history DAO (dependency: the database)
                return module.provideHistoryDao((EasyPlexDatabase) dependency.get());
            default:
                throw new AssertionError(kind);
        }
    }
}
