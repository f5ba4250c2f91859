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

import app.payment.PaypalApprovalCallback;
import app.payment.PaypalOrderCreator;
import app.repository.CastViewHelper;
import settings.SettingsProvider;

/**
 * Pays for the plan given under the "payment" extra with PayPal; a captured order is recorded at
 * the backend as the user's subscription.
 */
public class PaymentPaypal extends AppCompatActivity {
    public static final int classInitFlag = 0;
    public static final int FLAG_NONE = classInitFlag;

    public SettingsProvider settingsProvider;
    public ViewModelProvider.Factory viewModelFactory;

    public Plan plan;
    public CastViewHelper repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        plan = getIntent().getParcelableExtra("payment");
        repository = new ViewModelProvider(this, viewModelFactory).get(LoginViewModel.class).authRepository;
        ((TextView) findViewById(R.id.plan_name)).setText(plan.getName());
        ((TextView) findViewById(R.id.plan_price)).setText(plan.getPrice() + " " + plan.getCurrency());
        findViewById(R.id.cardInputWidget).setVisibility(View.GONE);
        findViewById(R.id.btn_pay_stripe).setVisibility(View.GONE);
        // the PayPal button starts the checkout: the order is made from the plan, an approved order is captured
        ((PaymentButtonContainer) findViewById(R.id.btn_pay_paypal)).setup(new PaypalOrderCreator(this), new PaypalApprovalCallback(this));
    }
}
