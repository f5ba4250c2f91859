/*
 * Receives the result of a Stripe payment-method request for the Payment screen. On success, the
 * new method's id is passed to the screen's handlePaymentMethod and shown in a toast. On failure,
 * the exception message is shown instead.
 */
package app.payment;

import app.util.Texts;
import android.annotation.SuppressLint;
import android.widget.Toast;

import com.dordalia.ui.payment.Payment;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.core.model.StripeModel;
import com.stripe.android.model.PaymentMethod;

public class StripePaymentCallback implements ApiResultCallback {
    public final Payment payment;

    public StripePaymentCallback(Payment payment) {
        this.payment = payment;
    }

    @Override
    public void onError(Exception obj) {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast makeText = Toast.makeText(this.payment, Texts.builderOf("Error : ").append(obj.getMessage()).toString(), 0);
        makeText.show();
    }

    @Override
    @SuppressLint({"SimpleDateFormat"})
    public void onSuccess(StripeModel result) {
        // The cast expects the request to yield a PaymentMethod; any other model type throws
        // ClassCastException.
        PaymentMethod obj = (PaymentMethod) result;
        this.payment.handlePaymentMethod(obj.id);
        Toast makeText = Toast.makeText(this.payment, Texts.builderOf("Success : ").append(obj.id).toString(), 0);
        makeText.show();
    }
}
