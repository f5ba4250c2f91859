package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for FavouriteFragment on every get(); the component's getMembersInjectorMap
 * maps FavouriteFragment to this provider.
 */
public final class FavouriteInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public FavouriteInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.FavouriteMembersInjectorFactory(component);
    }
}
