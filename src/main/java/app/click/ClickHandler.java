package app.click;

import android.content.Intent;
import android.view.View;

import com.dordalia.ui.payment.PaymentStripe;
import com.dordalia.ui.splash.SplashActivity;

import app.repository.ContentRepository;

/**
 * An injection target of the dependency graph whose injector only checks its type and assigns
 * nothing. Built with a target and a kind it is also a click listener: kind 2 is the "start
 * watching" button of the card payment's success dialog, which restarts the app from the splash
 * screen (as the payment details screen does) so the new plan is read.
 */
public class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler() {
        this(null, 0);
    }

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            PaymentStripe activity = (PaymentStripe) target;
            activity.startActivity(new Intent(activity, SplashActivity.class));
            activity.finish();
        }
    }

    /**
     * The downloads list's listener as the play button of a finished download reaches it: the
     * repository that reads the download's record (parent is the listener itself).
     */
    public static class ClickListener {
        public final ClickListener parent = this;
        public final ContentRepository repository;

        public ClickListener(ContentRepository repository) {
            this.repository = repository;
        }
    }
}
