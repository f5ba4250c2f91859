package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for EasyPlexMainPlayer on every get(); the component's getMembersInjectorMap
 * maps EasyPlexMainPlayer to this provider.
 */
public final class EasyPlexMainPlayerInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public EasyPlexMainPlayerInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.EasyPlexMainPlayerMembersInjectorFactory(component);
    }
}
