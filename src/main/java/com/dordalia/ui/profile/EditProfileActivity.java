/*
 * Binds the profile form's views, asks the view model for the user's details and observes both the
 * detail and the profile-update result, each with its own observer built around this activity.
 * Pressing update hides the form, shows the loader and hands the three fields to the view model;
 * what happens once the answer comes is left to those observers.
 */
package com.dordalia.ui.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.R;
import com.dordalia.ui.viewmodels.LoginViewModel;

import app.browse.PlayerObserver;
import app.listeners.MultiClickListener;
import app.ui.dialog.LiveDataObserver;
import settings.SettingsProvider;

/**
 * Edits the signed-in user's name, email and password: the form is filled from the backend's
 * profile and saved back to it.
 */
public class EditProfileActivity extends AppCompatActivity {
    public static final int FLAG_NONE = 0;

    /**
     * Read in onCreate to build the ViewModelProvider, so it has to be set before onCreate runs.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public SettingsProvider settingsProvider;

    public LoginViewModel loginViewModel;
    public View formContainer;
    public View loader;
    public ImageView userImaveAvatar;
    public EditText editTextName;
    public EditText editTextEmail;
    public EditText editTextPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        formContainer = findViewById(R.id.formContainer);
        loader = findViewById(R.id.loader);
        userImaveAvatar = findViewById(R.id.userImaveAvatar);
        editTextName = findViewById(R.id.editTextName);
        editTextEmail = findViewById(R.id.editTextEmail);
        editTextPassword = findViewById(R.id.editTextPassword);
        // Taken from this activity's ViewModelStore, so the same LoginViewModel is returned after
        // a rotation rather than a fresh one.
        loginViewModel = new ViewModelProvider(this, viewModelFactory).get(LoginViewModel.class);
        loginViewModel.userDetail.observe(this, new LiveDataObserver(this, 6));
        loginViewModel.profileResult.observe(this, new PlayerObserver(this, 6));
        loginViewModel.loadUserDetail();

        findViewById(R.id.btn_update_profile).setOnClickListener(view -> {
            formContainer.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
            // Name and email are trimmed, so "  x  " is sent as "x"; the password is sent exactly
            // as typed, spaces included.
            loginViewModel.updateProfile(editTextName.getText().toString().trim(),
                    editTextEmail.getText().toString().trim(), editTextPassword.getText().toString());
        });
        findViewById(R.id.bt_close).setOnClickListener(new MultiClickListener(this, 3));
    }
}
