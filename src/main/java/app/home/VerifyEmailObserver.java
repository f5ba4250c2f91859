/*
 * Updates the home screen's email-verification buttons from a PaymentResult2 emission. On SUCCESS
 * it reveals the confirm and close buttons, hides the hint button and toasts the confirmation text
 * followed by the user's email. Any other status only shows a toast.
 */
package app.home;

import android.widget.Button;
import android.widget.ImageButton;

import androidx.lifecycle.Observer;

import app.http.interceptor.PaymentResult2;

import com.dordalia.R;

import app.util.ImageLoader;

import java.util.Objects;

public final class VerifyEmailObserver implements Observer {
    public final Button confirmButton;
    public final Button hintButton;
    public final ImageButton closeButton;
    public final HomeFragment owner;

    public VerifyEmailObserver(HomeFragment homeFragment, Button confirmButton, Button hintButton, ImageButton closeButton) {
        this.owner = homeFragment;
        this.confirmButton = confirmButton;
        this.hintButton = hintButton;
        this.closeButton = closeButton;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.owner;
        Button confirmButton = this.confirmButton;
        Button hintButton = this.hintButton;
        ImageButton closeButton = this.closeButton;
        PaymentResult2 result = (PaymentResult2) obj;
        int tag = HomeFragment.tag;
        Objects.requireNonNull(homeFragment);
        // A null result throws NullPointerException here, and every status other than SUCCESS
        // takes the error path.
        if (result.status == PaymentResult2.ResultStatus.SUCCESS) {
            // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the hint button also stops
            // taking layout space.
            confirmButton.setVisibility(0);
            hintButton.setVisibility(8);
            closeButton.setVisibility(0);
            ImageLoader.showToast(homeFragment.requireActivity(), homeFragment.requireActivity().getString(R.string.rest_confirmation_mail) + homeFragment.adConfig.getUser().getEmail());
            return;
        }
        // The toast shows the ERROR constant's text whatever the actual non-success status was.
        ImageLoader.showToast(homeFragment.requireActivity(), PaymentResult2.ResultStatus.ERROR.toString());
    }
}
