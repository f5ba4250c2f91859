package modules;

import javax.inject.Provider;

/**
 * Hands out one of the module's values, picked by kind.
 */
public final class FlagProvider implements Provider<Object> {
    public final ModuleAppModule module;
    public final int kind;

    public FlagProvider(ModuleAppModule module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // whether a VPN is up
                return module.provideVpnActive();
            case 1:
                // the plan id a licence verification must answer with
                return module.provideLicencePlanId();
            default:
                throw new AssertionError(kind);
        }
    }
}
