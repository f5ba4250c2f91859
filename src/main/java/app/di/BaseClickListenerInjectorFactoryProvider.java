package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for BaseClickListener on every get(); the component's getMembersInjectorMap
 * maps BaseClickListener to this provider.
 */
public final class BaseClickListenerInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public BaseClickListenerInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.ClickMembersInjectorFactory(component);
    }
}
