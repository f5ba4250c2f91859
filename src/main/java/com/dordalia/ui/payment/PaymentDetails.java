package com.dordalia.ui.payment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * The screen the dependency graph fills with the fields below (it is injected when created).
 * Its payment result is shown by app.browse.PlayerObserver (kind 4).
 */
public class PaymentDetails extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;

    public ViewModelProvider.Factory viewModelFactory;
}
