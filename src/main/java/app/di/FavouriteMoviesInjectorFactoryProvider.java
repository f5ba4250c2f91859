package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for FavouriteMoviesFragment on every get(); the component's getMembersInjectorMap
 * maps FavouriteMoviesFragment to this provider.
 */
public final class FavouriteMoviesInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public FavouriteMoviesInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.FavouriteMoviesMembersInjectorFactory(component);
    }
}
