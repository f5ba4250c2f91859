package modules;

import javax.inject.Provider;

/**
 * Hands out one of the module's values, picked by kind.
 */
public final class FilterProvider implements Provider<Object> {
    public final ModuleAppModule module;
    public final int kind;

    public FilterProvider(ModuleAppModule module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // the player's ad tracker
                return module.provideAdTracker();
            case 1:
                // the config provider
                return module.provideConfigProvider();
            default:
                throw new AssertionError(kind);
        }
    }
}
