// Stand-in for PayPal checkout's OrderActions.
// PayPal can't be reached, so an order is never captured: capture() reports nothing.
package com.paypal.checkout.order;

public final class OrderActions {
    private final String orderId;

    OrderActions(String orderId) {
        this.orderId = orderId;
    }

    public void capture(OnCaptureComplete onCaptureComplete) {
    }
}
