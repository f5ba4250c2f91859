/*
 * Checks the default subtitle language setting against the `languages` array of the backend's
 * catalogue file. Tapping the current language opens an `AlertDialog`, and its entries must equal
 * the catalogue's English names in the same order. The test picks the second entry and then checks
 * two things: the stored preference and the text on the settings screen.
 */
package com.dordalia.ui.settings;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import app.media.NetworkConfig;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The default subtitle language in settings: the picker lists the backend's languages and the one picked is stored
 * where the player reads it and shown on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultLanguageTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Starts the local backend once for the class, so the picker can load its languages.
        TestBackend.start();
    }

    @Test
    public void pickerListsTheBackendsLanguages() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        List<String> languages = new ArrayList<>();
        for (JsonElement l : JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE)).getAsJsonObject()
                .getAsJsonArray("languages")) {
            // The expected list keeps the catalogue's order, because the comparison below is
            // order-sensitive.
            languages.add(l.getAsJsonObject().get("english_name").getAsString());
        }
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        TextView current = settings.findViewById(R.id.defaultLangText);
        current.performClick();
        // The dialog appears only after the languages are loaded, so the test polls for it.
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));

        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        // Equal lists mean the same names, in the same order and the same number.
        assertEquals(languages, shown);
        // Picks index 1, the second language, which needs the catalogue to hold at least two and
        // the dialog to have laid out that row.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        assertEquals(languages.get(1), PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("subs_default_lang", null));
        assertEquals("Current language: " + languages.get(1), current.getText().toString());
    }
}
