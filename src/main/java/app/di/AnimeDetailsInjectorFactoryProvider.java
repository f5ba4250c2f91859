package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for AnimeDetailsActivity on every get(); the component's getMembersInjectorMap
 * maps AnimeDetailsActivity to this provider.
 */
public final class AnimeDetailsInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public AnimeDetailsInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.AnimeDetailsMembersInjectorFactory(component);
    }
}
