package modules;

import javax.inject.Provider;

/**
 * Hands out one of the module's values, picked by kind.
 */
public final class VersionProvider implements Provider<Object> {
    public final ModuleAppModule module;
    public final int kind;

    public VersionProvider(ModuleAppModule module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // the value a successful licence verification stores
                return module.provideLicenceActiveValue();
            case 1:
                // the player's theme holder
                return module.provideThemeHolder();
            case 2:
                // the player's ad event data
                return module.provideAdEventData();
            default:
                throw new AssertionError(kind);
        }
    }
}
