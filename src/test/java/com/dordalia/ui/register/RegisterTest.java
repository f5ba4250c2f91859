/*
 * Registers an account through the screens a user passes: the login screen's register button, the
 * register form, the success screen and then the main screen. A first attempt reuses the email of
 * the first user in the backend's catalogue and must leave the form shown, store no token and
 * start no screen. The same form then gets a new email and must start the success screen, finish
 * itself and leave a token in AdManager. That token is checked against the backend's user
 * endpoint, and the success screen's button must open BaseActivity and finish.
 */
package com.dordalia.ui.register;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.login.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.manager.AdManager;
import app.media.NetworkConfig;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new account through the register screen's own views (opened from the login screen's register button): an email
 * already taken shows the error and stores nothing; a new one is stored at the backend, its session token is stored
 * and the success screen opens, whose button opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void registersANewAccountAndSignsIn() throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        TestBackend.startApp();
        // The taken email is read from the same catalogue file the backend serves, so the test
        // follows whichever user comes first there.
        JsonObject taken = JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE))
                .getAsJsonObject().getAsJsonArray("users").get(0).getAsJsonObject();
        // holder reads the app's stored session, so its access token shows whether a registration
        // signed the user in.
        AdManager holder = new AdManager(RuntimeEnvironment.getApplication());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        // The click only records an intent; the register screen is built from it on the next line.
        login.findViewById(R.id.btn_register).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        // The form container's visibility is how the test tells that the form is still shown after
        // a refused submit.
        View form = register.findViewById(R.id.formContainer);

        ((EditText) register.findViewById(R.id.register_name)).setText("New Viewer");
        ((EditText) register.findViewById(R.id.register_email)).setText(taken.get("email").getAsString());
        ((EditText) register.findViewById(R.id.register_password)).setText("secret-42");
        register.findViewById(R.id.btn_register).performClick();
        // Any toast ends the wait; its text is not compared, and the three checks that follow show
        // nothing moved on.
        assertTrue(TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals(View.VISIBLE, form.getVisibility());
        assertNull(holder.getUser().getAccessToken());
        assertNull(shadowOf(register).getNextStartedActivity());

        ((EditText) register.findViewById(R.id.register_email)).setText("new.viewer@example.com");
        // Only the email changes, so the name and password from the first attempt are submitted
        // again.
        register.findViewById(R.id.btn_register).performClick();
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent it polled, since reading the next started
        // intent takes it off the list.
        assertTrue(TestBackend.waitFor(() -> (next[0] = shadowOf(register).getNextStartedActivity()) != null));
        assertEquals(RegistrationSucess.class.getName(), next[0].getComponent().getClassName());
        // The form screen finishes as the success screen starts.
        assertTrue(register.isFinishing());
        String token = holder.getUser().getAccessToken();
        assertNotNull(token);
        // the stored token is the backend's session of the new user
        HttpURLConnection profile = (HttpURLConnection) new URL(System.getProperty("dordalia.baseUrl") + "user").openConnection();
        // The bearer token makes the endpoint answer with the profile of the session's own user.
        profile.setRequestProperty("Authorization", "Bearer " + token);
        JsonObject stored = JsonParser.parseReader(new InputStreamReader(profile.getInputStream())).getAsJsonObject();
        assertEquals("new.viewer@example.com", stored.get("email").getAsString());
        assertEquals("New Viewer", stored.get("name").getAsString());

        // The success screen is built from the very intent the form started, so any extras it put
        // there carry over.
        RegistrationSucess success = Robolectric.buildActivity(RegistrationSucess.class, next[0]).setup().get();
        success.findViewById(R.id.btn_start_watching).performClick();
        assertEquals(BaseActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertTrue(success.isFinishing());
    }
}
