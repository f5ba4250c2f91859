/*
 * Dispatches LiveData values to five screen updates chosen by caseIndex. Cases 0 and 2 hand paged
 * lists straight to fragment adapters, and case 1 sets up a three-column grid before submitting
 * its list. Case 3 moves a password reset screen from the email step to the token step. Case 4
 * shows a success dialog or an error after a payment on the PaymentStripe screen.
 */
package app.browse;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dordalia.R;
import com.dordalia.ui.login.PasswordForget;
import com.dordalia.ui.payment.PaymentStripe;

import java.util.Objects;

import app.click.ClickHandler;
import app.http.interceptor.PaymentResult2;
import app.util.ImageLoader;
import util.MessageHelper;
import app.util.SpacingItemDecoration;
import androidx.paging.PagedList;

/**
 * Shared observer whose behaviour is chosen by caseIndex. The target and the observed value must
 * have the types cast in that case, or onChanged throws ClassCastException. Any index other than 0
 * to 4 does nothing.
 */
public final class StripeResultObserver implements Observer {
    /**
     * Chooses the branch of onChanged and never changes after construction.
     */
    public final int caseIndex;
    /**
     * Receiver that must have the type cast in the chosen case.
     */
    public final Object target;

    public StripeResultObserver(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * Cases 3 and 4 read status from the value without a null check, so a null result throws
     * NullPointerException. Case 1 skips null lists, and cases 0 and 2 pass them to submitList.
     */
    @Override
    public final void onChanged(Object source) {
        switch (caseIndex) {
            case 0:
                ((CommentsLoadObserver) target).fragment.adapter.submitList((PagedList) source);

                break;

            case 1:
                PagedList data = (PagedList) source;
                // For each non-null list the grid gets 3 columns and a decoration created with the
                // same count of 3. The view cache keeps 12 off-screen items, and the list is
                // submitted before the adapter is attached.
                if (data != null) {
                    ((PlayClickListener) target).fragment.binding.recyclerView.setLayoutManager(new GridLayoutManager(((PlayClickListener) target).fragment.getActivity(), 3));
                    ((PlayClickListener) target).fragment.binding.recyclerView.addItemDecoration(new SpacingItemDecoration(3, ImageLoader.dpToPx(((PlayClickListener) target).fragment.requireActivity(), 0), true));
                    ((PlayClickListener) target).fragment.binding.recyclerView.setItemViewCacheSize(12);
                    ((PlayClickListener) target).fragment.adapter.submitList(data);
                    ((PlayClickListener) target).fragment.binding.recyclerView.setAdapter(((PlayClickListener) target).fragment.adapter);


                }


                break;
            case 2:
                ((RecommendedObserver) target).fragment.adapter.submitList((PagedList) source);

                break;

            case 3:
                PasswordForget wr = ((PasswordForget) target);
                PaymentResult2 paymentState = (PaymentResult2) source;
                Objects.requireNonNull(wr);
                // Success hides the email step and the loader and shows the token entry. Any other
                // status keeps the email step visible and shows a toast.
                if (paymentState.status == PaymentResult2.ResultStatus.SUCCESS) {

                    wr.emailForget.setVisibility(View.GONE);
                    wr.tokenEnter.setVisibility(View.VISIBLE);
                    wr.loader.setVisibility(View.GONE);


                } else {
                    Toast.makeText(wr, "No Email Match was found", Toast.LENGTH_SHORT).show();
                    wr.loader.setVisibility(View.GONE);
                    wr.emailForget.setVisibility(View.VISIBLE);


                }
                break;
            case 4:
                PaymentStripe wy = ((PaymentStripe) target);
                PaymentResult2 paymentState2 = (PaymentResult2) source;
                Objects.requireNonNull(wy);
                // On success the form and loader are hidden before the non-cancelable dialog
                // appears. Its button is wired to ClickHandler with case 2.
                if (paymentState2.status == PaymentResult2.ResultStatus.SUCCESS) {
                    wy.formContainer.setVisibility(View.GONE);
                    wy.loader.setVisibility(View.GONE);
                    Dialog dialog = new Dialog(wy);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_success_payment);
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(dialog.getWindow().getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                    dialog.findViewById(R.id.btn_start_watching).setOnClickListener(new ClickHandler(wy, 2));
                    dialog.show();
                    // Width and height are set to WRAP_CONTENT and applied only after show(), over
                    // a transparent background.
                    dialog.getWindow().setAttributes(layoutParams);

                } else {
                    // Failure shows the form again for another try and displays the shared error
                    // message.
                    wy.formContainer.setVisibility(View.VISIBLE);
                    wy.loader.setVisibility(View.GONE);
                    MessageHelper.showError(wy);
                }
                break;
        }
    }
}
