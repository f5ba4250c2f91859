/*
 * Takes the login screen's forgot-password link through the reset screen against the backend. An
 * unknown email gets a refusal toast and leaves the email panel showing; a known one switches to
 * the token panel. The six-digit code is taken from the mail the backend recorded for that address
 * and submitted with a new password. The success dialog's button returns to the login screen, and
 * two direct sign-in posts check that the new password is accepted and the old one refused.
 */
package com.dordalia.ui.login;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.media.NetworkConfig;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The password reset from the login screen's link: an unknown email is refused; a known one gets a code by mail, and
 * the code with a new password sets it (the user signs in with it at the backend).
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    /**
     * An address the backend knows; its old password is the one that must be refused at the end.
     */
    private static final String EMAIL = "dora@example.test";

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void codeFromTheMailSetsANewPassword() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        login.findViewById(R.id.forgot_password).performClick();
        // Robolectric records the started activity without launching it, so the reset screen is
        // built from that intent by hand.
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(PasswordForget.class.getName(), opened.getComponent().getClassName());
        PasswordForget reset = Robolectric.buildActivity(PasswordForget.class, opened).setup().get();

        ((EditText) reset.findViewById(R.id.forget_email)).setText("nobody@example.test");
        reset.findViewById(R.id.btn_send_code).performClick();
        assertTrue(TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null));
        // The refusal is matched by its literal text, not by a string resource.
        assertEquals("No Email Match was found", ShadowToast.getTextOfLatestToast());
        // The email panel stays visible, so another address can be typed into the same field.
        assertEquals(View.VISIBLE, reset.findViewById(R.id.emailForget).getVisibility());

        ((EditText) reset.findViewById(R.id.forget_email)).setText(EMAIL);
        reset.findViewById(R.id.btn_send_code).performClick();
        assertTrue(TestBackend.waitFor(() -> reset.findViewById(R.id.tokenEnter).getVisibility() == View.VISIBLE));
        // Takes the first run of six digits from the last mail the backend sent to this address;
        // that run is the reset code.
        Matcher code = Pattern.compile("(\\d{6})").matcher(BackendServer.lastMailTo(EMAIL));
        assertTrue(code.find());

        ((EditText) reset.findViewById(R.id.reset_token)).setText(code.group(1));
        ((EditText) reset.findViewById(R.id.reset_password)).setText("dora-new-password");
        reset.findViewById(R.id.btn_reset_password).performClick();
        // The reset is done once the latest dialog holds the bt_getcode button; tapping it must
        // start the login screen.
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.bt_getcode) != null));
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.bt_getcode).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());

        // A 200 for the new password and a 401 for the old one show the reset changed the password
        // at the backend itself.
        assertEquals(200, signIn("dora-new-password"));
        assertEquals(401, signIn("dora-password"));
    }

    private static int signIn(String password) throws Exception {
        // Goes straight to the backend's login endpoint. setDoOutput makes HttpURLConnection send
        // the form body as a POST.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("dordalia.baseUrl") + "login").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("email=" + EMAIL + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        // Only the status code is returned; the response body is never read.
        return connection.getResponseCode();
    }
}
