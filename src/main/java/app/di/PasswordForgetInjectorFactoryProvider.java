package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for PasswordForget on every get(); the component's getMembersInjectorMap
 * maps PasswordForget to this provider.
 */
public final class PasswordForgetInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public PasswordForgetInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.PasswordForgetMembersInjectorFactory(component);
    }
}
