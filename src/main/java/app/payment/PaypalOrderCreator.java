/*
 * Builds the PayPal order for the PaymentPaypal screen when checkout starts. The order holds one
 * purchase unit, priced in US dollars at the selected plan's price and described by the plan's
 * description. Its intent is CAPTURE, so buyer approval is followed by the separate capture step
 * in PaypalApprovalCallback.
 */
package app.payment;

import com.dordalia.ui.payment.PaymentPaypal;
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

public final class PaypalOrderCreator implements CreateOrder {
    public final PaymentPaypal paymentPaypal;

    public PaypalOrderCreator(PaymentPaypal paymentPaypal) {
        this.paymentPaypal = paymentPaypal;
    }

    @Override
    public final void create(CreateOrderActions obj) {
        PaymentPaypal paymentPaypal = this.paymentPaypal;
        int i = PaymentPaypal.classInitFlag;
        Objects.requireNonNull(paymentPaypal);
        ArrayList<PurchaseUnit> arrayList = new ArrayList<>();
        // The plan price goes into the amount unchanged, with no currency conversion, so it must
        // already be a US dollar value.
        arrayList.add(new PurchaseUnit.Builder().amount(new Amount.Builder().currencyCode(CurrencyCode.USD).value(paymentPaypal.plan.getPrice()).build()).description(paymentPaypal.plan.getDescription()).build());
        // PAY_NOW presents the approval as the final payment step; no order-created callback is
        // passed.
        obj.create(new Order(OrderIntent.CAPTURE, new AppContext.Builder().userAction(UserAction.PAY_NOW).build(), arrayList, (String) null), (CreateOrderActions.OnOrderCreated) null);
    }
}
