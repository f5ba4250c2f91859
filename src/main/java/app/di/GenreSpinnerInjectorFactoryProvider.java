package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for GenreSpinnerHolder on every get(); the component's getMembersInjectorMap
 * maps GenreSpinnerHolder to this provider.
 */
public final class GenreSpinnerInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public GenreSpinnerInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.GenreSpinnerMembersInjectorFactory(component);
    }
}
