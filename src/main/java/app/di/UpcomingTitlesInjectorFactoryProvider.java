package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for UpcomingTitlesActivity on every get(); the component's getMembersInjectorMap
 * maps UpcomingTitlesActivity to this provider.
 */
public final class UpcomingTitlesInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public UpcomingTitlesInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.UpcomingTitlesMembersInjectorFactory(component);
    }
}
