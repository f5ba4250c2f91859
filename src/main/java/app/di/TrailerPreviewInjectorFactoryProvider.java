package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for TrailerPreviewActivity on every get(); the component's getMembersInjectorMap
 * maps TrailerPreviewActivity to this provider.
 */
public final class TrailerPreviewInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public TrailerPreviewInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.TrailerPreviewMembersInjectorFactory(component);
    }
}
