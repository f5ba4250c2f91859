// Stand-in for PayPal checkout's approval callback (never called: the stand-in approves no order).
package com.paypal.checkout.approve;

public interface OnApprove {
    void onApprove(Approval approval);
}
