/*
 * Receives the result of a Stripe payment-method request for the PaymentStripe screen. On success,
 * the method id goes to handlePaymentMethod with no toast. On failure, the exception message
 * appears in a short toast.
 */
package app.payment;

import app.util.Texts;
import android.annotation.SuppressLint;
import android.widget.Toast;

import com.dordalia.ui.payment.PaymentStripe;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.core.model.StripeModel;
import com.stripe.android.model.PaymentMethod;

public class StripeResultCallback implements ApiResultCallback {
    public final PaymentStripe paymentStripe;

    public StripeResultCallback(PaymentStripe paymentStripe) {
        this.paymentStripe = paymentStripe;
    }

    @Override
    public void onError(Exception obj) {
        Toast makeText = Toast.makeText(this.paymentStripe, Texts.builderOf("Error : ").append(obj.getMessage()).toString(), 0);
        makeText.show();
    }

    @Override
    @SuppressLint({"SimpleDateFormat"})
    public void onSuccess(StripeModel result) {
        // The cast expects a PaymentMethod; any other model type would throw ClassCastException.
        PaymentMethod obj = (PaymentMethod) result;
        this.paymentStripe.handlePaymentMethod(obj.id);
    }
}
