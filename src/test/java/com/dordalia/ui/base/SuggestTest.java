/*
 * Opens the drawer's "Suggest a title" entry once home has loaded and first checks the entry's
 * label. It then types a title into the dialog's post field and sends it. The test passes when the
 * success string resource appears as a toast and the dialog is no longer showing.
 */
package com.dordalia.ui.base;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.google.android.material.navigation.NavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.media.NetworkConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The drawer's "Suggest a title" entry: the typed title is sent to the admins, and their answer closes the dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class SuggestTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Starts the backend the suggestion is posted to.
        TestBackend.start();
    }

    @Test
    public void suggestionIsSent() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        BaseActivity base = TestBackend.startApp();
        // Waits for home's "rvContent" list so the drawer is used only after the main screen is
        // ready.
        assertTrue(TestBackend.waitFor(() -> TestBackend.rows(base.getWindow().getDecorView()).containsKey("rvContent")));
        NavigationView drawer = base.findViewById(R.id.navView);
        assertEquals("Suggest a title", drawer.getMenu().findItem(R.id.navigation_suggest).getTitle().toString());
        // performIdentifierAction runs the item's action directly, without opening the drawer
        // first.
        drawer.getMenu().performIdentifierAction(R.id.navigation_suggest, 0);

        // Read right after the menu action, the latest dialog is the suggestion dialog it opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_post)).setText("The Lighthouse Keeper's Map, season two");
        dialog.findViewById(R.id.send_suggestion).performClick();
        // The expected text comes from the app's own string resource, so the check follows that
        // resource's text and not a literal.
        assertTrue(TestBackend.waitFor(() -> base.getString(R.string.suggest_success).equals(ShadowToast.getTextOfLatestToast())));
        // Checked after the toast, so the dialog must already be closed once the answer has been
        // shown.
        assertTrue(!dialog.isShowing());
    }
}
