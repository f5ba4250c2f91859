package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for SplashActivity on every get(); the component's getMembersInjectorMap
 * maps SplashActivity to this provider.
 */
public final class SplashInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public SplashInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.SplashMembersInjectorFactory(component);
    }
}
