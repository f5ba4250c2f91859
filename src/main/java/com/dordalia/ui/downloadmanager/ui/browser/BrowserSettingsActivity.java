/*
 * Shows the browser's settings on a screen titled with the browser menu's settings label, with a
 * BrowserPreferences fragment filling the activity's content view.
 */
package com.dordalia.ui.downloadmanager.ui.browser;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.R;

import preferences.BrowserPreferences;

/** The browser menu's settings entry opens this page: the browser's settings (BrowserPreferences). */
public class BrowserSettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.browser_menu_settings);
        // The fragment is placed only on a fresh start; after recreation the fragment manager
        // restores the one already there, and replacing it again would throw the restored one
        // away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new BrowserPreferences()).commit();
        }
    }
}
