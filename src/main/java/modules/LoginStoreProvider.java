package modules;

import javax.inject.Provider;

/**
 * Hands out one of the module's values, picked by kind.
 */
public final class LoginStoreProvider implements Provider<Object> {
    public final ModuleAppModule module;
    public final int kind;

    public LoginStoreProvider(ModuleAppModule module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // the session store
                return module.provideSessionStore();
            case 1:
                // the player's ad configuration
                return module.provideAdPlayerConfig();
            case 2:
                // the player's channel repository
                return module.provideChannelRepository();
            default:
                throw new AssertionError(kind);
        }
    }
}
