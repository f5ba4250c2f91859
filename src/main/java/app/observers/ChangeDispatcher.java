package app.observers;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import com.dordalia.R;
import com.dordalia.ui.payment.PaymentPaypal;

import app.http.interceptor.PaymentResult2;
import app.ui.dialog.ButtonClickListener;
import util.MessageHelper;

/**
 * Observer for the PayPal payment screen; kind 7 takes the outcome of recording a paid plan: the
 * success dialog, whose button opens the main screen, or the payment error. The cast details
 * screen's kind 0 has no branch yet (that screen does not hold its views).
 */
public final class ChangeDispatcher implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ChangeDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 7:
                PaymentPaypal payment = (PaymentPaypal) this.target;
                PaymentResult2 paymentResult = (PaymentResult2) obj;
                if (paymentResult.status == PaymentResult2.ResultStatus.SUCCESS) {
                    Dialog dialog = new Dialog(payment);
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.dialog_success_payment);
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(dialog.getWindow().getAttributes());
                    layoutParams.gravity = Gravity.BOTTOM;
                    layoutParams.width = -1;
                    layoutParams.height = -1;
                    dialog.findViewById(R.id.btn_start_watching).setOnClickListener(new ButtonClickListener(payment, 2));
                    dialog.show();
                    dialog.getWindow().setAttributes(layoutParams);
                    return;
                }
                MessageHelper.showPaymentError(payment);
                return;
            default:
                return;
        }
    }
}
