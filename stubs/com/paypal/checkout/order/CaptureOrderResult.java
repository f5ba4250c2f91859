// Stand-in for PayPal checkout's CaptureOrderResult.
package com.paypal.checkout.order;

public final class CaptureOrderResult {
    private final String orderId;

    CaptureOrderResult(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        return "CaptureOrderResult(" + orderId + ")";
    }
}
