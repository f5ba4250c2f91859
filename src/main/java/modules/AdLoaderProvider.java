package modules;

import app.media.AdPlaybackSession;
import javax.inject.Provider;

/**
 * Hands out one of the module's values, picked by kind.
 */
public final class AdLoaderProvider implements Provider<Object> {
    public final ModuleAppModule module;
    public final Provider<?> dependency;
    public final int kind;

    public AdLoaderProvider(ModuleAppModule module, Provider<?> dependency, int kind) {
        this.module = module;
        this.dependency = dependency;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // the player's ad loader (dependency: the ad session)
                return module.provideAdLoader((AdPlaybackSession) dependency.get());
            case 1:
                // the player's ad renderer (dependency: the ad session)
                return module.provideAdRenderer((AdPlaybackSession) dependency.get());
            default:
                throw new AssertionError(kind);
        }
    }
}
