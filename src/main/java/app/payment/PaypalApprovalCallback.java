/*
 * Reacts to PayPal approval on the PaymentPaypal screen by capturing the approved order.
 */
package app.payment;

import com.dordalia.ui.payment.PaymentPaypal;
import com.paypal.checkout.approve.Approval;
import com.paypal.checkout.approve.OnApprove;

import java.util.Objects;

public final class PaypalApprovalCallback implements OnApprove {
    public final PaymentPaypal paymentPaypal;

    public PaypalApprovalCallback(PaymentPaypal paymentPaypal) {
        this.paymentPaypal = paymentPaypal;
    }

    @Override
    public final void onApprove(Approval obj) {
        PaymentPaypal paymentPaypal = this.paymentPaypal;
        int i = PaymentPaypal.classInitFlag;
        Objects.requireNonNull(paymentPaypal);
        // Capture runs only after approval; its result goes to a PaypalCaptureListener bound to
        // the same screen, which then records the subscription.
        obj.getOrderActions().capture(new PaypalCaptureListener(paymentPaypal));
    }
}
