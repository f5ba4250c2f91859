package com.dordalia.ui.payment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import settings.SettingsProvider;

/**
 * The screen the dependency graph fills with the fields below (it is injected when created).
 */
public class PaymentPaypal extends AppCompatActivity {
    public SettingsProvider settingsProvider;
    public ViewModelProvider.Factory viewModelFactory;
}
