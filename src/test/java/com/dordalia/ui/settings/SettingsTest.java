package com.dordalia.ui.settings;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.dordalia.R;
import com.dordalia.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.media.NetworkConfig;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The settings screen opens as the app opens it, and a switch the user turns on is stored where the app reads it and
 * still shows on when the screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void switchTurnedOnIsKept() throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        CompoundButton wifiOnly = settings.findViewById(R.id.switch_wifi);
        assertFalse(wifiOnly.isChecked());
        wifiOnly.performClick();

        // the players and trailers read it from the app's preferences
        assertTrue(TestBackend.waitFor(() -> PreferenceManager
                .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("wifi_check", false)));
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_wifi)).isChecked());
    }
}
