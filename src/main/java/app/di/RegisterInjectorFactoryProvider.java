package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for RegisterActivity on every get(); the component's getMembersInjectorMap
 * maps RegisterActivity to this provider.
 */
public final class RegisterInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public RegisterInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.RegisterMembersInjectorFactory(component);
    }
}
