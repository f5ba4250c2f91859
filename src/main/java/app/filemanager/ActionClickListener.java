/*
 * Routes clicks from several screens through one switch on the action number: 0 launches a system
 * document picker from the file manager dialog, 1 forwards the click to a subscription view's
 * button, 2 and 5 open other screens, 3 leaves the movie details screen, 4 submits the card form,
 * and 6 asks for storage permissions. Each branch works only on the target the listener was built
 * with and returns right after.
 */
package app.filemanager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cast.CastAvailability;

import app.payment.StripePaymentCallback;

import com.dordalia.R;
import com.dordalia.ui.downloadmanager.ui.filemanager.FileManagerConfig;
import com.dordalia.ui.downloadmanager.ui.filemanager.FileManagerDialog;
import com.dordalia.ui.login.LoginActivity;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.payment.Payment;
import com.dordalia.ui.payment.PaymentDetails;
import com.dordalia.ui.settings.SettingsActivity;
import com.dordalia.ui.splash.SplashActivity;
import com.google.android.material.snackbar.Snackbar;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.view.CardInputWidget;

import java.util.Objects;

import app.ads.callbacks.SubscriptionObserver;
import androidx.core.app.ActivityCompat;

/**
 * One listener type serves many screens. The action number picks the branch and the type that
 * target is cast to, so a mismatched pair throws ClassCastException on click. Any action above 6
 * does nothing.
 */
public final class ActionClickListener implements View.OnClickListener {
  /**
   * The screen or dialog the chosen branch acts on; it must be the type that the action expects.
   */
  public final Object target;
  public final int action;

  public ActionClickListener(Object obj, int i) {
    this.action = i;
    this.target = obj;
  }

  @Override
  public final void onClick(View view) {
    Intent intent;
    switch (this.action) {
      case 0:
        FileManagerDialog fileManagerDialog = (FileManagerDialog) this.target;
        // The dialog's view model config decides which picker opens and which MIME type it filters
        // on.
        FileManagerConfig config = fileManagerDialog.viewModel.config;
        String mimeType = config.mimeType;
        int mode = config.mode;
        // Request codes let the dialog tell results apart: opening a file uses 2, picking a
        // directory 3, creating a file 1.
        int requestCode = 2;
        // Mode 0 opens a file, mode 1 picks a directory, mode 2 creates a file.
        if (mode != 0) {
          if (mode != 1) {
            // Creating a file goes ahead only when the dialog accepts the typed file name; any
            // mode other than 0, 1 or 2 also returns here without launching anything.
            if (!(mode == 2 && fileManagerDialog.checkFileName())) {
              return;
            }
            intent = new Intent("android.intent.action.CREATE_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            if (mimeType == null) {
              // Without a configured type the new document is created as generic binary data.
              mimeType = "application/octet-stream";
            }
            intent.setType(mimeType);
            // The text in the dialog's file name box becomes the suggested title for the new
            // document.
            intent.putExtra("android.intent.extra.TITLE", fileManagerDialog.binding.fileName.getText().toString());
            requestCode = 1;
          } else {
            intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
            requestCode = 3;
          }
        } else {
          intent = new Intent("android.intent.action.OPEN_DOCUMENT");
          intent.addCategory("android.intent.category.OPENABLE");
          if (mimeType == null) {
            // Without a configured type the picker offers every file.
            mimeType = "*/*";
          }
          intent.setType(mimeType);
        }
        intent.setFlags(67);
        try {
          // The result comes back to the dialog's onActivityResult with the request code chosen
          // above.
          fileManagerDialog.startActivityForResult(intent, requestCode);
          return;
        } catch (ActivityNotFoundException e) {
          // When no app on the device handles the intent, a brief notice is shown instead of a
          // crash.
          Snackbar.make(fileManagerDialog.binding.coordinatorLayout, R.string.system_file_manager_not_found, -1).show();
          return;
        }
      case 1:
        ((SubscriptionObserver) this.target).binding.actionButton.performClick();
        return;
      case 2:
        LoginActivity loginActivity = (LoginActivity) this.target;
        int loginRequestCode = LoginActivity.REQUEST_CODE;
        Objects.requireNonNull(loginActivity);
        loginActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://author.example/")));
        return;
      case 3:
        MovieDetailsActivity movieDetailsActivity = (MovieDetailsActivity) this.target;
        int defaultFlag = MovieDetailsActivity.DEFAULT_FLAG;
        // Leaves the screen first and then runs the cast availability check with the same
        // activity.
        movieDetailsActivity.onBackPressed();
        CastAvailability.check(movieDetailsActivity);
        return;
      case 4:
        Payment payment = (Payment) this.target;
        // Swaps the card form for the loader before any request is made.
        payment.formContainer.setVisibility(8);
        payment.loader.setVisibility(0);
        payment.cardInputWidget = (CardInputWidget) payment.findViewById(R.id.cardInputWidget);
        PaymentMethodCreateParams paymentMethodCreateParams = payment.cardInputWidget.getPaymentMethodCreateParams();
        payment.cardInputWidget.setCardHint("12121");
        // Only a non-null set of card parameters starts the payment request; the
        // StripePaymentCallback built with this Payment screen receives its outcome.
        if (paymentMethodCreateParams != null) {
          payment.stripe.createPaymentMethod(paymentMethodCreateParams, new StripePaymentCallback(payment));
          return;
        }
        return;
      case 5:
        PaymentDetails paymentDetails = (PaymentDetails) this.target;
        int paymentRequestCode = PaymentDetails.REQUEST_CODE;
        Objects.requireNonNull(paymentDetails);
        // Finishing after starting SplashActivity takes the payment details screen off the back
        // stack.
        paymentDetails.startActivity(new Intent(paymentDetails, SplashActivity.class));
        paymentDetails.finish();
        return;
      case 6:
        SettingsActivity settingsActivity = (SettingsActivity) this.target;
        int settingsRequestCode = SettingsActivity.REQUEST_CODE;
        Objects.requireNonNull(settingsActivity);
        // The answer reaches the settings activity's permission result callback with request code
        // 199.
        ActivityCompat.requestPermissions(settingsActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 199);
        return;
    }
  }
}
