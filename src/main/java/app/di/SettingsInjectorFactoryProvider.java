package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for SettingsActivity on every get(); the component's getMembersInjectorMap
 * maps SettingsActivity to this provider.
 */
public final class SettingsInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public SettingsInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.SettingsMembersInjectorFactory(component);
    }
}
