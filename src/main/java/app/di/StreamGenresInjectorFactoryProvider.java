package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for StreamGenresFragment on every get(); the component's getMembersInjectorMap
 * maps StreamGenresFragment to this provider.
 */
public final class StreamGenresInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public StreamGenresInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.StreamGenreMembersInjectorFactory(component);
    }
}
