package com.dordalia.ui.login;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.dordalia.R;
import com.dordalia.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.media.NetworkConfig;
import app.util.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The login screen's access-code panel, with a backend that asks for access codes: the screen opens on the panel and
 * asks for a code; the right one is kept and gives way to the sign-in form.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessCodeTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void rightCodeOpensTheSignInForm() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        Runnable restore = TestBackend.settings("access_codes", List.of("FRIENDS-2026"));
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
            View panel = login.findViewById(R.id.code_access_enable);
            View form = login.findViewById(R.id.formContainer);
            // the stored code (none yet) doesn't match: the panel stays and asks for one
            assertTrue(TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null));
            assertEquals(login.getString(R.string.access_code), ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, panel.getVisibility());
            assertEquals(View.GONE, form.getVisibility());

            ((EditText) login.findViewById(R.id.access_code)).setText("FRIENDS-2026");
            login.findViewById(R.id.btn_access_code).performClick();
            assertTrue(TestBackend.waitFor(() -> form.getVisibility() == View.VISIBLE));
            assertEquals(View.GONE, panel.getVisibility());
            assertEquals("FRIENDS-2026", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                    .getString(Constants.accessCodeKey, null));
        } finally {
            restore.run();
        }
    }
}
