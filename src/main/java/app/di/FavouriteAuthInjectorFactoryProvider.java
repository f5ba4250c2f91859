package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for FavouriteAuthFragment on every get(); the component's getMembersInjectorMap
 * maps FavouriteAuthFragment to this provider.
 */
public final class FavouriteAuthInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public FavouriteAuthInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.AuthMembersInjectorFactory(component);
    }
}
