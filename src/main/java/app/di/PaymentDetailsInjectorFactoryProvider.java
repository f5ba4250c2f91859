package app.di;

import javax.inject.Provider;

/**
 * Hands out a new injector factory for PaymentDetails on every get(); the component's getMembersInjectorMap
 * maps PaymentDetails to this provider.
 */
public final class PaymentDetailsInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public PaymentDetailsInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.PaymentDetailsMembersInjectorFactory(component);
    }
}
