package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for EpisodeDetailsActivity on every get(); the component's getMembersInjectorMap
 * maps EpisodeDetailsActivity to this provider.
 */
public final class EpisodeDetailsInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public EpisodeDetailsInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.EpisodeDetailsMembersInjectorFactory(component);
    }
}
