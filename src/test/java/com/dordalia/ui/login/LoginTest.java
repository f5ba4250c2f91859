package com.dordalia.ui.login;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.base.BaseActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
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
 * Sign-in through the login screen's own views: a wrong password shows the error and stores nothing; the right one
 * stores the session token the backend gave (it names the user at the backend) and opens the main screen, which stores
 * the user's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void signsInWithEmailAndPassword() throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        JsonObject user = JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE))
                .getAsJsonObject().getAsJsonArray("users").get(0).getAsJsonObject();
        String email = user.get("email").getAsString();
        AdManager holder = new AdManager(RuntimeEnvironment.getApplication());

        // the drawer's sign-in button opens the screen with this intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        View form = login.findViewById(R.id.formContainer);

        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText("not-" + user.get("password").getAsString());
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals(View.VISIBLE, form.getVisibility());
        assertNull(holder.getUser().getAccessToken());
        assertNull(shadowOf(login).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.login_password)).setText(user.get("password").getAsString());
        login.findViewById(R.id.btn_login).performClick();
        Intent[] next = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null));
        assertEquals(BaseActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(login.isFinishing());
        String token = holder.getUser().getAccessToken();
        assertNotNull(token);
        // the stored token is the backend's session of this user
        HttpURLConnection profile = (HttpURLConnection) new URL(System.getProperty("dordalia.baseUrl") + "user").openConnection();
        profile.setRequestProperty("Authorization", "Bearer " + token);
        assertEquals(email, JsonParser.parseReader(new InputStreamReader(profile.getInputStream()))
                .getAsJsonObject().get("email").getAsString());

        // the main screen it opens (on a device that is online) loads the signed-in user's profile and stores it in the user holder
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        Robolectric.buildActivity(BaseActivity.class, next[0]).setup();
        assertTrue(TestBackend.waitFor(() -> email.equals(holder.getUser().getEmail())));
        assertEquals(user.get("name").getAsString(), holder.getUser().getName());
        assertEquals(token, holder.getUser().getAccessToken());
    }
}
