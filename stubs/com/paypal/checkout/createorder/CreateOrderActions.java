// Stand-in for PayPal checkout's CreateOrderActions.
// PayPal can't be reached, so an order is never created on PayPal's side: create() hands the order to the checkout
// sheet of the button that asked for it (PaymentButtonContainer), which can't approve it; onOrderCreated is never
// called and the payment never goes through.
package com.paypal.checkout.createorder;

import com.paypal.checkout.order.Order;

import java.util.function.Consumer;

public class CreateOrderActions {
    private final Consumer<Order> checkout;

    /** Made by the PayPal button for one tap; the app doesn't make these. */
    public CreateOrderActions(Consumer<Order> checkout) {
        this.checkout = checkout;
    }

    public void create(Order order, OnOrderCreated onOrderCreated) {
        checkout.accept(order);
    }

    public interface OnOrderCreated {
        void onCreated(String orderId);
    }
}
