package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for RegistrationSucess on every get(); the component's getMembersInjectorMap
 * maps RegistrationSucess to this provider.
 */
public final class RegistrationSucessInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public RegistrationSucessInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.RegistrationSucessMembersInjectorFactory(component);
    }
}
