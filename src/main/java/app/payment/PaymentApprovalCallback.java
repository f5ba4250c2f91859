/*
 * Reacts to PayPal approval on the Payment screen by capturing the approved order.
 */
package app.payment;

import com.dordalia.ui.payment.Payment;
import com.paypal.checkout.approve.Approval;
import com.paypal.checkout.approve.OnApprove;

import java.util.Objects;

public final class PaymentApprovalCallback implements OnApprove {
    public final Payment payment;

    public PaymentApprovalCallback(Payment payment) {
        this.payment = payment;
    }

    @Override
    public final void onApprove(Approval obj) {
        Payment payment = this.payment;
        int i = Payment.classInitFlag;
        Objects.requireNonNull(payment);
        // Capture runs only after approval; its result goes to a PaymentCaptureListener bound to
        // the same screen, which records the subscription.
        obj.getOrderActions().capture(new PaymentCaptureListener(payment));
    }
}
