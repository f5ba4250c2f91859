/*
 * Signs two catalogue users in through the real login screen and checks how the main screen
 * handles each one's subscription. The first user must end up stored as premium with no toast and
 * no activity started. The second must get the ended-subscription toast, have the main activity
 * start SplashActivity, and after the app is started again be stored as non-premium. The
 * connectivity shadow is set to report an internet-capable network first, so the main screen's
 * checks run as they would online. One AdManager on the application reads the stored user for both
 * cases.
 */
package com.dordalia.ui.base;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.login.LoginActivity;
import com.dordalia.ui.splash.SplashActivity;
import com.google.gson.JsonArray;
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

import app.manager.AdManager;
import app.media.NetworkConfig;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's subscription check: a premium user whose subscription has run out is told so, ended at the backend
 * and, at the restart the app asks for, stored as non-premium; a user whose subscription runs stays premium.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionExpiryTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void endedSubscriptionIsResetRunningOneStays() throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // Users are taken by position: index 1 is the running subscription and index 2 the ended
        // one.
        JsonArray users = JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE))
                .getAsJsonObject().getAsJsonArray("users");
        // Built once and asked again on every poll, so it reflects whichever user was stored last.
        AdManager holder = new AdManager(RuntimeEnvironment.getApplication());
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Gives the active network the INTERNET capability, so a capability query on it reports a
        // usable connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);

        // a running (Stripe) subscription: premium, no notice, no restart
        BaseActivity running = signIn(users.get(1).getAsJsonObject());
        assertTrue(TestBackend.waitFor(() -> holder.getUser().getPremium() == 1));
        // waitFor must report false here, so no toast at all may appear during its whole wait.
        assertFalse(TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null));
        // A null next activity means the main screen asked for no restart.
        assertEquals(null, shadowOf(running).getNextStartedActivity());

        // an expired (PayPal) subscription: the notice, the restart at the launcher, then non-premium
        BaseActivity lapsed = signIn(users.get(2).getAsJsonObject());
        // The toast text is compared exactly as the app shows it.
        assertTrue(TestBackend.waitFor(() -> "You Subscription has ended !".equals(ShadowToast.getTextOfLatestToast())));
        // The restart is read from the second user's main activity, so the first user's activity
        // cannot answer for it.
        Intent next = shadowOf(lapsed).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // Starting the app again plays the part of the restart; only after it is the user expected
        // to be stored as non-premium.
        TestBackend.startApp();
        assertTrue(TestBackend.waitFor(() -> holder.getUser().getPremium() == 0));
    }

    /**
     * Fills in the login form from the catalogue user, clicks login, and builds BaseActivity from
     * the intent the login screen starts. It returns once AdManager reports the same email, so the
     * caller sees the newly signed-in user and not the previous one.
     */
    private static BaseActivity signIn(JsonObject user) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText(user.get("email").getAsString());
        ((EditText) login.findViewById(R.id.login_password)).setText(user.get("password").getAsString());
        login.findViewById(R.id.btn_login).performClick();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand out the intent it found.
        assertTrue(TestBackend.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null));
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class, next[0]).setup().get();
        assertTrue(TestBackend.waitFor(() -> user.get("email").getAsString().equals(new AdManager(base).getUser().getEmail())));
        return base;
    }
}
