// Stand-in for PayPal checkout's user actions.
package com.paypal.checkout.createorder;

public enum UserAction {
    PAY_NOW
}
