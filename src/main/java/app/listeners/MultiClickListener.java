/*
 * Handles clicks for several unrelated screens, picking the action by kind: it clears the
 * browser's URL, leaves a payment screen for the splash screen, or submits card details for a
 * Stripe payment method. Other kinds close the profile editor, reset a genre filter and reapply
 * it, or finish the splash screen's task.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dordalia.R;
import com.dordalia.ui.downloadmanager.ui.browser.BrowserActivity;
import com.dordalia.ui.payment.Payment;
import com.dordalia.ui.payment.PaymentStripe;
import com.dordalia.ui.profile.EditProfileActivity;
import com.dordalia.ui.splash.SplashActivity;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.view.CardInputWidget;

import ad.GenreSpinnerHolder;
import app.payment.StripeResultCallback;

import java.util.Objects;
import androidx.databinding.ObservableField;

/**
 * kind selects the click action and the target must match that branch's cast. Any kind above 5
 * does nothing.
 */
public final class MultiClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public MultiClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override public final void onClick(View view) {
    switch (kind) {
      case 0:
        ObservableField url = ((BrowserActivity) target).viewModel.url;
        // Setting the observable field to an empty string clears the address bound to it.
        url.set("");
        break;
      case 1:
        Activity payment = (Payment) target;
        int paymentFlag = Payment.FLAG_NONE;
        Objects.requireNonNull(payment);
        payment.startActivity(new Intent(payment, SplashActivity.class));
        payment.finish();
        break;
      case 2:
        PaymentStripe paymentStripe =  (PaymentStripe) target;
          // The form is hidden and the loader shown before the card is read; when the card data is
          // incomplete, params is null and no request is sent.
          paymentStripe.formContainer.setVisibility(View.GONE);
          paymentStripe.loader.setVisibility(View.VISIBLE);
          paymentStripe.cardInputWidget = (CardInputWidget) paymentStripe.findViewById(R.id.cardInputWidget);
          PaymentMethodCreateParams params = paymentStripe.cardInputWidget.getPaymentMethodCreateParams();
          paymentStripe.cardInputWidget.setCardHint("12121");
          if (params != null) {
              // The outcome is delivered to StripeResultCallback, which is given this activity.
              paymentStripe.stripe.createPaymentMethod(params, new StripeResultCallback(paymentStripe));
          }
        break;
      case 3:
        Activity profileActivity = (EditProfileActivity) target;
        int profileFlag = EditProfileActivity.FLAG_NONE;
        profileActivity.finish();
        break;
      case 4:
        GenreSpinnerHolder holder = (GenreSpinnerHolder) target;
        int genreFlag = GenreSpinnerHolder.FLAG_NONE;
        // The holder is reset first, then its action button is clicked as if tapped.
        holder.reset();
        holder.binding.actionButton.performClick();
        break;
      case 5:
        ((SplashActivity) ((Context) target)).finishAffinity();
        break;
    }
  }
}
