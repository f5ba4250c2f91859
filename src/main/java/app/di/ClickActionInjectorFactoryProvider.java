package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for ClickAction on every get(); the component's getMembersInjectorMap
 * maps ClickAction to this provider.
 */
public final class ClickActionInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public ClickActionInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.RemoveHistoryMembersInjectorFactory(component);
    }
}
