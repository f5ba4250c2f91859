package modules;

import android.app.Application;
import com.dordalia.data.local.EasyPlexDatabase;
import javax.inject.Provider;

/**
 * Hands out one of the module's values, picked by kind.
 */
public final class PackageInfoProvider implements Provider<Object> {
    public final ModuleAppModule module;
    public final Provider<?> dependency;
    public final int kind;

    public PackageInfoProvider(ModuleAppModule module, Provider<?> dependency, int kind) {
        this.module = module;
        this.dependency = dependency;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // the media DAO (dependency: the database)
                return module.provideMediaDao((EasyPlexDatabase) dependency.get());
            case 1:
                // the installed root manager, or null (dependency: the application)
                return module.provideRootApp((Application) dependency.get());
            default:
                throw new AssertionError(kind);
        }
    }
}
