/*
 * Finishes a PayPal checkout for the PaymentPaypal screen: once the capture completes, it logs the
 * result and records a subscription for the screen's selected plan through the screen's
 * repository.
 */
package app.payment;

import app.observers.ChangeDispatcher;

import com.dordalia.ui.payment.PaymentPaypal;
import com.paypal.checkout.order.CaptureOrderResult;
import com.paypal.checkout.order.OnCaptureComplete;

import java.util.Objects;
import timber.log.Timber;

public final class PaypalCaptureListener implements OnCaptureComplete {
    public final PaymentPaypal paymentPaypal;

    public PaypalCaptureListener(PaymentPaypal paymentPaypal) {
        this.paymentPaypal = paymentPaypal;
    }

    @Override
    public final void onCaptureComplete(CaptureOrderResult captureOrderResult) {
        PaymentPaypal paymentPaypal = this.paymentPaypal;
        int i = PaymentPaypal.classInitFlag;
        Objects.requireNonNull(paymentPaypal);
        CaptureOrderResult obj = captureOrderResult;
        Object[] objArr = new Object[1];
        objArr[0] = obj;
        Timber.d("CaptureOrderResult: %s", objArr);
        // Subscribes with the plan id as text, a fixed "1", the plan name, the plan duration and
        // the "paypal" source; the outcome is observed with the screen as owner and handled by
        // ChangeDispatcher with selector 7.
        paymentPaypal.repository.subscribe(String.valueOf(paymentPaypal.plan.getId()), "1", paymentPaypal.plan.getName(), paymentPaypal.plan.getDuration(), "paypal").observe(paymentPaypal, new ChangeDispatcher(paymentPaypal, 7));
    }
}
