package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for GenreListFragment on every get(); the component's getMembersInjectorMap
 * maps GenreListFragment to this provider.
 */
public final class GenreListInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public GenreListInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.GenreListMembersInjectorFactory(component);
    }
}
