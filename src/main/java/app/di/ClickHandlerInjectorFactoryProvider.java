package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for ClickHandler on every get(); the component's getMembersInjectorMap
 * maps ClickHandler to this provider.
 */
public final class ClickHandlerInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public ClickHandlerInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.ClickListenerMembersInjectorFactory(component);
    }
}
