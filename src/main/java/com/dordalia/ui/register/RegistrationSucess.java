package com.dordalia.ui.register;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.R;

import app.browse.ClickHandler;
import settings.SettingsProvider;

/**
 * Shown once an account is made; its button opens the main screen.
 */
public class RegistrationSucess extends AppCompatActivity {
    public SettingsProvider settingsProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_success);
        findViewById(R.id.btn_start_watching).setOnClickListener(new ClickHandler(this, 4));
    }
}
