// Stand-in for PayPal checkout's CreateOrder (the app builds its order here).
package com.paypal.checkout.createorder;

public interface CreateOrder {
    void create(CreateOrderActions createOrderActions);
}
