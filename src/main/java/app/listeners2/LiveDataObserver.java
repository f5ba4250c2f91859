package app.listeners2;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.dordalia.R;
import com.dordalia.data.model.report.Report;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.stripe.android.googlepaylauncher.StripeGooglePayActivity;
import com.stripe.android.model.ShippingInformation;
import com.stripe.android.paymentsheet.PaymentOptionContract;
import com.stripe.android.paymentsheet.PaymentOptionsActivity;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;
import com.stripe.android.stripe3ds2.transactions.ChallengeResponseData;
import com.stripe.android.stripe3ds2.views.ChallengeActivity;

import challenge.ChallengeData;
import util.ImageLoader;
import payment.PaymentFlowResult2;

/**
 * One class serves several activities. The target and stored payload are cast according to kind,
 * so the constructor arguments must match the kind or onChanged throws ClassCastException.
 */
public final class LiveDataObserver implements Observer {
    public final Object target, payload;
    public final int kind;
    public LiveDataObserver(AppCompatActivity target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
    // kind selects which activity handler receives the changed value
    @Override
    public final void onChanged(Object payload) {
        // Any kind other than 0, 1 or 2 falls through to the challenge branch.
        switch (kind) {
            case 0: {
                Activity activity = (SerieDetailsActivity) this.target;
                // this.payload is the dialog captured at construction. The method parameter is the
                // new LiveData value.
                Dialog dialog = (Dialog) this.payload;
                Report report = (Report) payload;
                // A null report leaves the dialog open and shows no message.
                if (report != null) {
                    dialog.dismiss();
                    ImageLoader.showMessage(activity.getApplicationContext(), activity.getString(R.string.report_sent));
                }
                return;
            }
            case 1:
                StripeGooglePayActivity.p((StripeGooglePayActivity) this.target,
                        (ShippingInformation) this.payload,
                        (PaymentFlowResult2) payload);
                return;
            case 2:
                PaymentOptionsActivity.y((PaymentOptionsActivity) this.target,
                        (PaymentOptionContract.Args) this.payload,
                        (BaseSheetViewModel.Event) payload);
                return;
            default:
                ChallengeActivity.p((ChallengeActivity) this.target,
                        (ChallengeData) this.payload,
                        (ChallengeResponseData) payload);
                return;
        }
    }
}
