package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for PaymentPaypal on every get(); the component's getMembersInjectorMap
 * maps PaymentPaypal to this provider.
 */
public final class PaymentPaypalInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public PaymentPaypalInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.PaymentPaypalMembersInjectorFactory(component);
    }
}
