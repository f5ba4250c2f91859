/*
 * Loads the browser settings from pref_browser and hooks the delete-cookies entry to a
 * ViewEventDispatcher with code 0. The fragment keeps its root view so that the confirmation has a
 * view to show on.
 */
package preferences;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceFragmentCompat;

import com.dordalia.R;

import app.dispatch2.ViewEventDispatcher;

/**
 * The in-app browser's settings page; its "delete cookies" entry (app.dispatch2.ViewEventDispatcher)
 * confirms on rootView.
 */
public class BrowserPreferences extends PreferenceFragmentCompat {
    public View rootView;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.pref_browser, rootKey);
        // findPreference returns null when pref_browser has no entry with this key, so the key
        // string and the XML must stay in step.
        findPreference(getString(R.string.pref_key_browser_delete_cookies))
                .setOnPreferenceClickListener(new ViewEventDispatcher(this, 0));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView stays null until onViewCreated runs.
        rootView = view;
    }
}
