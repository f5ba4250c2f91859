package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for LoginActivity on every get(); the component's getMembersInjectorMap
 * maps LoginActivity to this provider.
 */
public final class LoginInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public LoginInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.LoginMembersInjectorFactory(component);
    }
}
