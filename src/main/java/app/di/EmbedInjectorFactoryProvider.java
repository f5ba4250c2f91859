package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for EmbedActivity on every get(); the component's getMembersInjectorMap
 * maps EmbedActivity to this provider.
 */
public final class EmbedInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public EmbedInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.EmbedMembersInjectorFactory(component);
    }
}
