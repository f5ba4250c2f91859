package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for AdmDownloadClickListener on every get(); the component's getMembersInjectorMap
 * maps AdmDownloadClickListener to this provider.
 */
public final class AdmDownloadInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public AdmDownloadInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.AdmDownloadMembersInjectorFactory(component);
    }
}
