package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for GenreFilterFragment on every get(); the component's getMembersInjectorMap
 * maps GenreFilterFragment to this provider.
 */
public final class GenreFilterInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public GenreFilterInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.GenreFilterMembersInjectorFactory(component);
    }
}
