package modules;

import adcontext.AdEventData;
import com.dordalia.data.local.EasyPlexDatabase;
import javax.inject.Provider;

/**
 * Hands out one of the module's values, picked by kind.
 */
public final class ResumeStoreProvider implements Provider<Object> {
    public final ModuleAppModule module;
    public final Provider<?> dependency;
    public final int kind;

    public ResumeStoreProvider(ModuleAppModule module, Provider<?> dependency, int kind) {
        this.module = module;
        this.dependency = dependency;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // the player's ad session (dependency: the ad event data)
                return module.provideAdPlaybackSession((AdEventData) dependency.get());
            case 1:
                // the local series DAO (dependency: the database)
                return module.provideSeriesLocalDao((EasyPlexDatabase) dependency.get());
            default:
                throw new AssertionError(kind);
        }
    }
}
