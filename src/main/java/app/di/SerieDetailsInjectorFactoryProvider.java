package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for SerieDetailsActivity on every get(); the component's getMembersInjectorMap
 * maps SerieDetailsActivity to this provider.
 */
public final class SerieDetailsInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public SerieDetailsInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.SerieDetailsMembersInjectorFactory(component);
    }
}
