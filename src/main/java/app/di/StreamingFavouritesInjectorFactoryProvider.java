package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for StreamingFavouritesFragment on every get(); the component's getMembersInjectorMap
 * maps StreamingFavouritesFragment to this provider.
 */
public final class StreamingFavouritesInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public StreamingFavouritesInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.StreamingFavouritesMembersInjectorFactory(component);
    }
}
