package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for StreamingetailsActivity on every get(); the component's getMembersInjectorMap
 * maps StreamingetailsActivity to this provider.
 */
public final class StreamingDetailsInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public StreamingDetailsInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.StreamingDetailsMembersInjectorFactory(component);
    }
}
