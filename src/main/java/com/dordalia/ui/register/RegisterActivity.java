/*
 * Reads the name, email and password fields, swaps the form for a loader and asks the view model
 * to register; one observer on registerResult decides what follows. A SUCCESS status stores the
 * result's data through adManager and moves on, while any other status puts the form back and
 * shows an error, so every answer ends the loading state.
 */
package com.dordalia.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.R;
import com.dordalia.ui.viewmodels.RegisterViewModel;

import app.http.interceptor.PaymentResult2;
import app.manager.AdManager;
import app.repository.CastViewHelper;
import settings.SettingsProvider;
import util.MessageHelper;

/**
 * Creates an account at the backend; the answer's tokens are saved and the success screen opens.
 */
public class RegisterActivity extends AppCompatActivity {
    public AdManager adManager;
    public SettingsProvider settingsProvider;
    public CastViewHelper castViewHelper;
    /**
     * Used in onCreate to build the ViewModelProvider, so it has to be set before onCreate runs.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public RegisterViewModel registerViewModel;
    public View formContainer;
    public View loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        formContainer = findViewById(R.id.formContainer);
        loader = findViewById(R.id.loader);
        EditText nameInput = findViewById(R.id.register_name);
        EditText emailInput = findViewById(R.id.register_email);
        EditText passwordInput = findViewById(R.id.register_password);
        registerViewModel = new ViewModelProvider(this, viewModelFactory).get(RegisterViewModel.class);
        registerViewModel.registerResult.observe(this, result -> {
            if (result.status == PaymentResult2.ResultStatus.SUCCESS) {
                adManager.saveToken(result.data);
                startActivity(new Intent(this, RegistrationSucess.class));
                // Finished so that Back from the success screen does not return to the filled-in
                // form.
                finish();
            } else {
                // Undoes the click handler's two visibility changes so the user can correct the
                // fields and try again.
                formContainer.setVisibility(View.VISIBLE);
                loader.setVisibility(View.GONE);
                MessageHelper.showError(this);
            }
        });
        findViewById(R.id.btn_register).setOnClickListener(view -> {
            formContainer.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
            // Name and email are trimmed, so "  x  " is sent as "x"; the password goes exactly as
            // typed, spaces included.
            registerViewModel.register(nameInput.getText().toString().trim(),
                    emailInput.getText().toString().trim(), passwordInput.getText().toString());
        });
    }
}
