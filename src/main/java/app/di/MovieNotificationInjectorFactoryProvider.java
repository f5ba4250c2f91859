package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for MovieNotificationLaunchActivity on every get(); the component's getMembersInjectorMap
 * maps MovieNotificationLaunchActivity to this provider.
 */
public final class MovieNotificationInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public MovieNotificationInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.MovieNotificationMembersInjectorFactory(component);
    }
}
