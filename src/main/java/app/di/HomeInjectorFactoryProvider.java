package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for HomeFragment on every get(); the component's getMembersInjectorMap
 * maps HomeFragment to this provider.
 */
public final class HomeInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public HomeInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.HomeMembersInjectorFactory(component);
    }
}
