package app.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dordalia.ui.base.BaseActivity;

import databinding.ErrorDialogBinding;

/**
 * Click listener for two dialog buttons, chosen by kind: 1 shows or hides the error dialog's
 * details; 2 leaves a payment screen for the main screen once the payment is recorded.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                ErrorDialogBinding binding = (ErrorDialogBinding) this.target;
                binding.detailErrorText.setVisibility(
                        binding.detailErrorText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return;
            case 2:
                Activity activity = (Activity) this.target;
                activity.startActivity(new Intent(activity, BaseActivity.class));
                activity.finish();
                return;
            default:
                return;
        }
    }
}
