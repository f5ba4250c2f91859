package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for SearchRequest on every get(); the component's getMembersInjectorMap
 * maps SearchRequest to this provider.
 */
public final class SearchInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public SearchInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.SearchMembersInjectorFactory(component);
    }
}
