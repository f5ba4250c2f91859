// Stand-in for PayPal checkout's Approval (an approved order; the stand-in never approves one).
package com.paypal.checkout.approve;

import com.paypal.checkout.order.OrderActions;

public final class Approval {
    private final OrderActions orderActions;

    Approval(OrderActions orderActions) {
        this.orderActions = orderActions;
    }

    public OrderActions getOrderActions() {
        return orderActions;
    }
}
