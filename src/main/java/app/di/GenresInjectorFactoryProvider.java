package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for GenresFragment on every get(); the component's getMembersInjectorMap
 * maps GenresFragment to this provider.
 */
public final class GenresInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public GenresInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.ViewMembersInjectorFactory(component);
    }
}
