package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for Payment on every get(); the component's getMembersInjectorMap
 * maps Payment to this provider.
 */
public final class PaymentInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public PaymentInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.PaymentMembersInjectorFactory(component);
    }
}
