// Stand-in for PayPal checkout's order intents.
package com.paypal.checkout.createorder;

public enum OrderIntent {
    CAPTURE
}
