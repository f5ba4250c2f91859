// Stand-in for PayPal checkout's AppContext (how the checkout presents itself).
package com.paypal.checkout.order;

import com.paypal.checkout.createorder.UserAction;

public final class AppContext {
    private final UserAction userAction;

    private AppContext(UserAction userAction) {
        this.userAction = userAction;
    }

    public static final class Builder {
        /**
         * PayPal's builder also takes brandName, shippingPreference and more; only userAction
         * exists here.
         */
        private UserAction userAction;

        public Builder userAction(UserAction userAction) {
            this.userAction = userAction;
            return this;
        }

        public AppContext build() {
            return new AppContext(userAction);
        }
    }
}
