// Stand-in for PayPal checkout's Order.
package com.paypal.checkout.order;

import com.paypal.checkout.createorder.OrderIntent;

import java.util.List;

public final class Order {
    private final OrderIntent intent;
    private final AppContext appContext;
    private final List<PurchaseUnit> purchaseUnits;
    private final String processingInstruction;

    public Order(OrderIntent intent, AppContext appContext, List<PurchaseUnit> purchaseUnits,
            String processingInstruction) {
        this.intent = intent;
        this.appContext = appContext;
        this.purchaseUnits = purchaseUnits;
        this.processingInstruction = processingInstruction;
    }

    public List<PurchaseUnit> getPurchaseUnits() {
        return purchaseUnits;
    }

    @Override
    public String toString() {
        return "Order(" + intent + ", " + purchaseUnits + ")";
    }
}
