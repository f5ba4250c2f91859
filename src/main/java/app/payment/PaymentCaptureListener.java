/*
 * Finishes a PayPal checkout for the Payment screen: once the capture completes, it logs the
 * result and records a subscription for the screen's selected plan through the screen's
 * repository.
 */
package app.payment;

import app.observers.SwitchObserver;

import com.dordalia.ui.payment.Payment;
import com.paypal.checkout.order.CaptureOrderResult;
import com.paypal.checkout.order.OnCaptureComplete;

import java.util.Objects;
import timber.log.Timber;

public final class PaymentCaptureListener implements OnCaptureComplete {
    public final Payment payment;

    public PaymentCaptureListener(Payment payment) {
        this.payment = payment;
    }

    @Override
    public final void onCaptureComplete(CaptureOrderResult captureOrderResult) {
        Payment payment = this.payment;
        int i = Payment.classInitFlag;
        Objects.requireNonNull(payment);
        CaptureOrderResult obj = captureOrderResult;
        Object[] objArr = new Object[1];
        objArr[0] = obj;
        Timber.d("CaptureOrderResult: %s", objArr);
        // Subscribes with the plan id as text, a fixed "1", the plan name, the plan duration and
        // the "paypal" source; the outcome is observed with the screen as owner and handled by
        // SwitchObserver with selector 6.
        payment.repository.subscribe(String.valueOf(payment.plan.getId()), "1", payment.plan.getName(), payment.plan.getDuration(), "paypal").observe(payment, new SwitchObserver(payment, 6));
    }
}
