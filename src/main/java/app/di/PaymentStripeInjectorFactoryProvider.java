package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for PaymentStripe on every get(); the component's getMembersInjectorMap
 * maps PaymentStripe to this provider.
 */
public final class PaymentStripeInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public PaymentStripeInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.PaymentStripeMembersInjectorFactory(component);
    }
}
