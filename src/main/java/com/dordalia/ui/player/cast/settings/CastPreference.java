/*
 * Builds a one-row preference screen in code in onCreate, with no XML. The row cannot be selected,
 * and only its summary changes. onResume reads the current Cast session each time the screen comes
 * to the front, so connections made or dropped elsewhere show up then, but not while the screen
 * stays in view.
 */
package com.dordalia.ui.player.cast.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.dordalia.R;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

/**
 * The Cast settings screen: tells whether a Cast device is connected.
 */
public class CastPreference extends PreferenceActivity {

    private Preference devicePreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        devicePreference = new Preference(this);
        devicePreference.setTitle(R.string.cast_device);
        // The row only reports status, so taps on it do nothing.
        devicePreference.setSelectable(false);
        screen.addPreference(devicePreference);
        setPreferenceScreen(screen);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CastSession session = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
        // Having no session at all and having a session that is not connected both report not
        // connected.
        devicePreference.setSummary(session != null && session.isConnected()
                ? R.string.cast_device_connected : R.string.cast_device_not_connected);
    }
}
