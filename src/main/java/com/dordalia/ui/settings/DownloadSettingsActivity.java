/*
 * Shows the download settings page: it sets its title and puts a DownloadSettingsFragment in the
 * window's content area.
 */
package com.dordalia.ui.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.R;

import settings.DownloadSettingsFragment;

/** The settings screen's download settings row opens this page: the download settings (DownloadSettingsFragment). */
public class DownloadSettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_downloads);
        // Only on a first start; after recreation the fragment manager restores the fragment, and
        // adding another would stack a copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new DownloadSettingsFragment()).commit();
        }
    }
}
