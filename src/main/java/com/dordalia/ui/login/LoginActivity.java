/*
 * Drives the sign-in screen. It looks up its views, gets the login view model through
 * viewModelFactory and builds a Google sign-in client that requests the email. It then wires
 * observers and listeners whose work is done in separate handler classes. The access code is
 * checked first with the stored code and again with any code the user enters; showForm swaps the
 * code panel for the form. login sends the typed credentials to the view model, and the observer
 * on loginResult handles the answer. sharedPreferences, sharedPreferencesEditor, adManager and
 * viewModelFactory must be set before onCreate, which reads them directly.
 */
package com.dordalia.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.R;
import com.dordalia.ui.register.RegisterActivity;
import com.dordalia.ui.viewmodels.LoginViewModel;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.browse.ClickHandler;
import app.home.ListObserver;
import app.observers.SwitchObserver;
import app.ui.listeners.ResultObserver;
import app.util.Constants;
import app.manager.AdManager;
import app.repository.CastViewHelper;
import app.ui.listeners.ActionClickListener2;
import settings.SettingsProvider;

/**
 * The sign-in screen: email and password against the backend (the answer's tokens are saved and
 * the main screen opens), Google sign-in, and the links to the password reset and registration.
 * code_access_enable is the access-code panel that replaces the form until a code matches.
 */
public class LoginActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;

    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor sharedPreferencesEditor;
    public AdManager adManager;
    public SettingsProvider settingsProvider;
    public CastViewHelper castViewHelper;
    public ViewModelProvider.Factory viewModelFactory;

    /** The injected preferences, editor and user holder under the names the result handlers use. */
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public AdManager authManager;
    public AdManager tokenManager;

    public LoginViewModel loginViewModel;
    public GoogleSignInClient googleSignInClient;
    public View formContainer;
    public View loader;
    public View code_access_enable;
    public EditText emailInput;
    public EditText passwordInput;
    public Button mLoginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The aliases are copied once, so a later reassignment of sharedPreferences,
        // sharedPreferencesEditor or adManager is not seen through prefs, editor, authManager or
        // tokenManager. authManager and tokenManager are the same object.
        prefs = sharedPreferences;
        editor = sharedPreferencesEditor;
        authManager = adManager;
        tokenManager = adManager;
        formContainer = findViewById(R.id.formContainer);
        loader = findViewById(R.id.loader);
        code_access_enable = findViewById(R.id.code_access_enable);
        emailInput = findViewById(R.id.login_email);
        passwordInput = findViewById(R.id.login_password);
        mLoginButton = findViewById(R.id.btn_login);
        // The provider keeps one LoginViewModel per screen across recreation, so a login in
        // progress is not lost on rotation.
        loginViewModel = new ViewModelProvider(this, viewModelFactory).get(LoginViewModel.class);
        googleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());

        // The result is observed before any login call, so the answer to each login request
        // reaches the handler.
        loginViewModel.loginResult.observe(this, new SwitchObserver(this, 4));
        // the access-code panel shows first: the stored code is checked, and the form replaces the panel once a code
        // matches (with no code needed, any does)
        String storedCode = sharedPreferences.getString(Constants.accessCodeKey, "");
        // The stored code is checked at start-up, and its handler receives that code together with
        // the answer.
        loginViewModel.checkAccessCode(storedCode).observe(this, new ListObserver(this, storedCode, 2));
        findViewById(R.id.btn_access_code).setOnClickListener(view -> {
            // The typed code is trimmed, so surrounding spaces do not make a correct code fail.
            // Each press starts a new check and adds another observer.
            String code = ((EditText) findViewById(R.id.access_code)).getText().toString().trim();
            loginViewModel.checkAccessCode(code).observe(this, new ResultObserver(this, code, 2));
        });
        mLoginButton.setOnClickListener(view -> login());
        // The keyboard action on the password field is always consumed and handed to ClickHandler
        // kind 1, with the password field as the view.
        passwordInput.setOnEditorActionListener((view, actionId, event) -> {
            new ClickHandler(this, 1).onClick(view);
            return true;
        });
        findViewById(R.id.btn_google_login).setOnClickListener(new ActionClickListener2(this, 2));
        // Password reset and registration open as separate screens on top of this one, so going
        // back returns here.
        findViewById(R.id.forgot_password).setOnClickListener(view -> startActivity(new Intent(this, PasswordForget.class)));
        findViewById(R.id.btn_register).setOnClickListener(view -> startActivity(new Intent(this, RegisterActivity.class)));
    }

    public void login() {
        // The email is trimmed, but the password is sent exactly as typed, so leading or trailing
        // spaces stay part of it.
        loginViewModel.login(emailInput.getText().toString().trim(), passwordInput.getText().toString());
    }

    public void showForm() {
        // After this call only the form is visible, whatever the two views showed before.
        code_access_enable.setVisibility(View.GONE);
        formContainer.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        // Only a focused view provides a window token for closing the keyboard; with nothing
        // focused, the call is skipped.
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
