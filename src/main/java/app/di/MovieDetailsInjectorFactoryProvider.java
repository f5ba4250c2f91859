package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for MovieDetailsActivity on every get(); the component's getMembersInjectorMap
 * maps MovieDetailsActivity to this provider.
 */
public final class MovieDetailsInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public MovieDetailsInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.MovieDetailsMembersInjectorFactory(component);
    }
}
