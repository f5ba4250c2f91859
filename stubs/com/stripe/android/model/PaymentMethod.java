// Stand-in for Stripe's PaymentMethod (the stand-in never creates one: no payment goes through).
package com.stripe.android.model;

import com.stripe.android.core.model.StripeModel;

public final class PaymentMethod implements StripeModel {
    public final String id;

    PaymentMethod(String id) {
        this.id = id;
    }
}
