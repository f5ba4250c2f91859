// Stand-in for PayPal checkout's CreateOrderActions.
// PayPal can't be reached, so an order is never created nor approved: create() keeps the order and reports nothing;
// the payment never goes through.
package com.paypal.checkout.createorder;

import com.paypal.checkout.order.Order;

public class CreateOrderActions {
    private Order order;

    public void create(Order order, OnOrderCreated onOrderCreated) {
        this.order = order;
    }

    public interface OnOrderCreated {
        void onCreated(String orderId);
    }
}
