package modules;

import javax.inject.Provider;

/**
 * Hands out one of the module's values, picked by kind.
 */
public final class HostProvider implements Provider<Object> {
    public final ModuleAppModule module;
    public final int kind;

    public HostProvider(ModuleAppModule module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // the licence preference key
                return module.provideLicenceKey();
            case 1:
                // the player controller
                return module.providePlayerController();
            default:
                throw new AssertionError(kind);
        }
    }
}
