/*
 * Shows the download notification settings: it sets its title and puts a
 * DownloadNotificationsFragment in the window's content area.
 */
package com.dordalia.ui.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.R;

import settings.DownloadNotificationsFragment;

/** The download settings' notifications entry opens this page (DownloadNotificationsFragment). */
public class NotificationSettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pref_notifications);
        // Only on a first start; after recreation the fragment manager restores the fragment, so a
        // second one is not added over it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new DownloadNotificationsFragment()).commit();
        }
    }
}
