package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for MoviesListFragment on every get(); the component's getMembersInjectorMap
 * maps MoviesListFragment to this provider.
 */
public final class MoviesListInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public MoviesListInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.MoviesListMembersInjectorFactory(component);
    }
}
