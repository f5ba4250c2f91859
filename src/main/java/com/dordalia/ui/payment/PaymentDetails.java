package com.dordalia.ui.payment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * The screen the dependency graph fills with the fields below (it is injected when created).
 */
public class PaymentDetails extends AppCompatActivity {
    public ViewModelProvider.Factory viewModelFactory;
}
