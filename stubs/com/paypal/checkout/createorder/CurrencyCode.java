// Stand-in for PayPal checkout's currency codes.
package com.paypal.checkout.createorder;

public enum CurrencyCode {
    USD
}
