package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for NetworksFragment on every get(); the component's getMembersInjectorMap
 * maps NetworksFragment to this provider.
 */
public final class NetworksInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public NetworksInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.SeriesMembersInjectorFactory(component);
    }
}
