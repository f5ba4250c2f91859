/*
 * Runs a two-step password reset through LoginViewModel. The email form sends the trimmed address
 * to forgotPassword. The code form then sends the code, the same email and the new password to
 * resetPassword. Each button hides its own form and shows the loader before the request starts.
 * The answers arrive through the observers on passwordResult and passwordUpdateResult, which are
 * registered before either button can be tapped.
 */
package com.dordalia.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.R;
import com.dordalia.ui.viewmodels.LoginViewModel;

import app.browse.StripeResultObserver;
import app.manager.AdManager;
import app.ui.listeners.MultiObserver;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import settings.SettingsProvider;

/**
 * The password reset: the email form (emailForget) asks the backend to send a reset code, then the
 * code form (tokenEnter) sets the new password.
 */
public class PasswordForget extends AppCompatActivity implements HasAndroidInjector {
    public static final int requestCode = 0;

    /**
     * Handed out by androidInjector(), so it must be filled before anything asks this screen for
     * an injector.
     */
    public DispatchingAndroidInjector<Object> androidInjector;
    public AdManager adManager;
    public SettingsProvider settingsProvider;
    public ViewModelProvider.Factory viewModelFactory;

    public LoginViewModel loginViewModel;
    public View emailForget;
    public View tokenEnter;
    public View loader;
    public EditText emailInput;
    public EditText tokenInput;
    public EditText passwordInput;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_forget);
        emailForget = findViewById(R.id.emailForget);
        tokenEnter = findViewById(R.id.tokenEnter);
        loader = findViewById(R.id.loader);
        emailInput = findViewById(R.id.forget_email);
        tokenInput = findViewById(R.id.reset_token);
        passwordInput = findViewById(R.id.reset_password);
        // viewModelFactory must already be injected when onCreate runs, since the view model is
        // built from it here.
        loginViewModel = new ViewModelProvider(this, viewModelFactory).get(LoginViewModel.class);
        loginViewModel.passwordResult.observe(this, new StripeResultObserver(this, 3));
        loginViewModel.passwordUpdateResult.observe(this, new MultiObserver(this, 4));

        findViewById(R.id.btn_send_code).setOnClickListener(view -> {
            // The email form is hidden while the request runs, so its button cannot be tapped
            // again until something shows the form again.
            emailForget.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
            loginViewModel.forgotPassword(emailInput.getText().toString().trim());
        });
        findViewById(R.id.btn_reset_password).setOnClickListener(view -> {
            tokenEnter.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
            // The email is read again from the first form's field, which keeps its text while
            // hidden. Code and email are trimmed, but the password is passed as typed, so leading
            // or trailing spaces in it are kept.
            loginViewModel.resetPassword(tokenInput.getText().toString().trim(),
                    emailInput.getText().toString().trim(), passwordInput.getText().toString());
        });
    }
}
