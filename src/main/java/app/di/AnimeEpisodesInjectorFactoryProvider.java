package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for AnimeEpisodesFragment on every get(); the component's getMembersInjectorMap
 * maps AnimeEpisodesFragment to this provider.
 */
public final class AnimeEpisodesInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public AnimeEpisodesInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.AnimeEpisodesMembersInjectorFactory(component);
    }
}
