/*
 * Builds the PayPal order for the Payment screen when checkout starts. The order has one purchase
 * unit, priced in US dollars at the selected plan's price and described by the plan's description.
 * Its intent is CAPTURE, so approval is followed by the separate capture step in
 * PaymentApprovalCallback.
 */
package app.payment;

import com.dordalia.ui.payment.Payment;
import com.paypal.checkout.createorder.CreateOrder;
import com.paypal.checkout.createorder.CreateOrderActions;
import com.paypal.checkout.createorder.CurrencyCode;
import com.paypal.checkout.createorder.OrderIntent;
import com.paypal.checkout.createorder.UserAction;
import com.paypal.checkout.order.Amount;
import com.paypal.checkout.order.AppContext;
import com.paypal.checkout.order.Order;
import com.paypal.checkout.order.PurchaseUnit;

import java.util.ArrayList;
import java.util.Objects;

public final class PaymentOrderCreator implements CreateOrder {
    public final Payment payment;

    public PaymentOrderCreator(Payment payment) {
        this.payment = payment;
    }

    @Override
    public final void create(CreateOrderActions obj) {
        Payment payment = this.payment;
        int i = Payment.classInitFlag;
        Objects.requireNonNull(payment);
        ArrayList<PurchaseUnit> arrayList = new ArrayList<>();
        // The plan price goes into the amount as given, with no currency conversion, so it must
        // already be a US dollar value.
        arrayList.add(new PurchaseUnit.Builder().amount(new Amount.Builder().currencyCode(CurrencyCode.USD).value(payment.plan.getPrice()).build()).description(payment.plan.getDescription()).build());
        // PAY_NOW presents the approval as the final payment step; no order-created callback is
        // passed.
        obj.create(new Order(OrderIntent.CAPTURE, new AppContext.Builder().userAction(UserAction.PAY_NOW).build(), arrayList, (String) null), (CreateOrderActions.OnOrderCreated) null);
    }
}
