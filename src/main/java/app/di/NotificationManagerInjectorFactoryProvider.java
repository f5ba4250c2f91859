package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for NotificationManager on every get(); the component's getMembersInjectorMap
 * maps NotificationManager to this provider.
 */
public final class NotificationManagerInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public NotificationManagerInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.NotificationMembersInjectorFactory(component);
    }
}
