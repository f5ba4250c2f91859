package com.dordalia.ui.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.R;
import com.dordalia.data.model.plans.Plan;
import com.dordalia.ui.viewmodels.LoginViewModel;
import com.paypal.checkout.paymentbutton.PaymentButtonContainer;
import com.stripe.android.Stripe;
import com.stripe.android.view.CardInputWidget;

import app.filemanager.ActionClickListener;
import app.observers.SwitchObserver;
import app.payment.PaymentApprovalCallback;
import app.payment.PaymentOrderCreator;
import app.repository.CastViewHelper;
import settings.SettingsProvider;

/**
 * Pays for the plan given under the "payment" extra, by card (Stripe) or with PayPal; a finished
 * payment is recorded at the backend as the user's subscription.
 */
public class Payment extends AppCompatActivity {
    public static final int classInitFlag = 0;
    public static final int requestCode = classInitFlag;
    public static final int FLAG_NONE = classInitFlag;

    public SettingsProvider settingsProvider;
    public ViewModelProvider.Factory viewModelFactory;

    public Plan plan;
    public CastViewHelper repository;
    public Stripe stripe;
    public CardInputWidget cardInputWidget;
    public View formContainer;
    public View loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        plan = getIntent().getParcelableExtra("payment");
        repository = new ViewModelProvider(this, viewModelFactory).get(LoginViewModel.class).authRepository;
        formContainer = findViewById(R.id.formContainer);
        loader = findViewById(R.id.loader);
        cardInputWidget = findViewById(R.id.cardInputWidget);
        ((TextView) findViewById(R.id.plan_name)).setText(plan.getName());
        ((TextView) findViewById(R.id.plan_price)).setText(plan.getPrice() + " " + plan.getCurrency());
        // The settings carry no Stripe publishable key.
        stripe = new Stripe(getApplicationContext(), "");
        findViewById(R.id.btn_pay_stripe).setOnClickListener(new ActionClickListener(this, 4));
        // the PayPal button starts the checkout: the order is made from the plan, an approved order is captured
        ((PaymentButtonContainer) findViewById(R.id.btn_pay_paypal)).setup(new PaymentOrderCreator(this), new PaymentApprovalCallback(this));
    }

    /** Records the card payment (its Stripe payment method) as the user's subscription to the plan. */
    public void handlePaymentMethod(String paymentMethodId) {
        repository.subscribe(String.valueOf(plan.getId()), paymentMethodId, plan.getName(), plan.getDuration(), "stripe")
                .observe(this, new SwitchObserver(this, 6));
    }
}
