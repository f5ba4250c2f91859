package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for CastDetailsActivity on every get(); the component's getMembersInjectorMap
 * maps CastDetailsActivity to this provider.
 */
public final class CastDetailsInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public CastDetailsInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.CastDetailsMembersInjectorFactory(component);
    }
}
