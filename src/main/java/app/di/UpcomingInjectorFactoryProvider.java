package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for UpcomingFragment on every get(); the component's getMembersInjectorMap
 * maps UpcomingFragment to this provider.
 */
public final class UpcomingInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public UpcomingInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.UpcomingMembersInjectorFactory(component);
    }
}
