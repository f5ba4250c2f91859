package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for EditProfileActivity on every get(); the component's getMembersInjectorMap
 * maps EditProfileActivity to this provider.
 */
public final class EditProfileInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public EditProfileInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.EditProfileMembersInjectorFactory(component);
    }
}
