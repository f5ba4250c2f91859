package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for BaseActivity on every get(); the component's getMembersInjectorMap
 * maps BaseActivity to this provider.
 */
public final class BaseActivityInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public BaseActivityInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.BaseActivityInjectorFactory(component);
    }
}
