package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for GenreDetailFragment on every get(); the component's getMembersInjectorMap
 * maps GenreDetailFragment to this provider.
 */
public final class GenreDetailInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public GenreDetailInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.GenreMembersInjectorFactory(component);
    }
}
