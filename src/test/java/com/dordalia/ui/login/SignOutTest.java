/*
 * Robolectric tests of the main screen's drawer header, run against the test backend. Both tests
 * first store the licence-verify string under NetworkConfig.getLabel() and mark the active network
 * as online. The sign-out test then signs in on LoginActivity and builds BaseActivity from the
 * intent the login started. It taps the header's homeButton, polls the backend with the old token
 * until it answers 401, and checks that the stored user is empty and that SplashActivity started.
 * The other test records which header buttons show while signed out and while signed in, and
 * checks that each one opens a dialog or a screen.
 */
package com.dordalia.ui.login;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.splash.SplashActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.FileReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.manager.AdManager;
import app.media.NetworkConfig;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-out from the drawer of the main screen, once the signed-in user's profile is shown: the stored token and profile
 * are cleared, the backend ends the user's session, and the app restarts at the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    /**
     * JUnit runs this once for the class, before either test, so both tests share one
     * TestBackend.start() call.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void signsOutFromTheDrawer() throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // The first entry of the catalogue's users array supplies the credentials typed into the
        // login form, and its email later signals that the profile has loaded.
        JsonObject user = JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE))
                .getAsJsonObject().getAsJsonArray("users").get(0).getAsJsonObject();
        // holder is only read, through getUser(), to see the token and email the app has stored,
        // both before and after the sign-out tap.
        AdManager holder = new AdManager(RuntimeEnvironment.getApplication());
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Capabilities carrying NET_CAPABILITY_INTERNET are set on the active network so the app's
        // connectivity checks see the device online, which the profile load waited on below relies
        // on.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);

        // signed in as LoginTest signs in
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText(user.get("email").getAsString());
        ((EditText) login.findViewById(R.id.login_password)).setText(user.get("password").getAsString());
        login.findViewById(R.id.btn_login).performClick();
        // A one-element array lets the lambda keep the intent, because Robolectric's
        // getNextStartedActivity removes the intent it returns and a second call would give null.
        Intent[] next = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null));
        // The token is read now because after sign-out the stored copy is null, and this old value
        // is what the backend must later reject.
        String token = holder.getUser().getAccessToken();
        // Robolectric records the activity the login started but does not launch it, so
        // BaseActivity is built by hand from the captured intent.
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class, next[0]).setup().get();
        // The stored email matching the catalogue user signals that the profile has been shown,
        // and with it that the sign-out button has been wired.
        assertTrue(TestBackend.waitFor(() -> user.get("email").getAsString().equals(holder.getUser().getEmail())));

        // the drawer's sign-out button, wired once the profile is shown
        ((NavigationView) base.findViewById(R.id.navView)).getHeaderView(0).findViewById(R.id.homeButton).performClick();
        // Polls the user endpoint with the old bearer token; a 401 shows that the backend ended
        // that session, not only that the app dropped the token.
        assertTrue(TestBackend.waitFor(() -> {
            try {
                HttpURLConnection profile = (HttpURLConnection) new URL(System.getProperty("dordalia.baseUrl") + "user").openConnection();
                profile.setRequestProperty("Authorization", "Bearer " + token);
                return profile.getResponseCode() == 401;
            } catch (Exception e) {
                // Checked exceptions from the connection are rethrown unchecked, so a failed
                // request ends the test as an error instead of counting as a non-401 answer.
                throw new RuntimeException(e);
            }
        }));
        // Both stored fields must be null, not merely changed, once sign-out has run.
        assertNull(holder.getUser().getAccessToken());
        assertNull(holder.getUser().getEmail());
        // The next activity that base started must be SplashActivity, the restart at the launcher.
        assertEquals(SplashActivity.class.getName(), shadowOf(base).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachShownHeaderButtonActs() throws Exception {
        // The same licence-check and online setup as the sign-out test, repeated because
        // Robolectric gives each test a fresh application.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // signed out, once home's content has come
        BaseActivity base = TestBackend.startApp();
        // The scroll view becoming visible marks home's content as arrived, and the header is
        // tapped only after that.
        assertTrue(TestBackend.waitFor(() -> base.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE));
        // While signed out, the header must show exactly these three buttons, in the order
        // getTouchables returns them.
        assertEquals(List.of("Sign in", "Website", "Support"), tapShownHeaderButtons(base));

        // signed in as a subscriber, once the profile is shown
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText("ben@example.test");
        ((EditText) login.findViewById(R.id.login_password)).setText("ben-password");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(TestBackend.waitFor(() -> shadowOf(login).getNextStartedActivity() != null));
        // A second startApp gives a fresh BaseActivity that reads the stored sign-in; the login's
        // started intent is only awaited, never used.
        BaseActivity signedIn = TestBackend.startApp();
        View header = ((NavigationView) signedIn.findViewById(R.id.navView)).getHeaderView(0);
        // homeButton is the sign-out button, and its becoming visible marks the profile as shown.
        assertTrue(TestBackend.waitFor(() -> header.findViewById(R.id.homeButton).getVisibility() == View.VISIBLE));
        // While signed in as this subscriber, the header must show these five buttons in this
        // order.
        assertEquals(List.of("Edit profile", "Sign out", "Website", "Support", "Cancel subscription"), tapShownHeaderButtons(signedIn));
    }

    /** Taps each button the drawer's header shows, each opening a screen or a dialog, and returns their labels. */
    private static List<String> tapShownHeaderButtons(BaseActivity base) throws InterruptedException {
        // Collects the text of each tapped button in tap order; the list so far also forms the
        // failure message.
        List<String> labels = new ArrayList<>();
        // getTouchables lists the header's touchable views, and only the Buttons among them are
        // tapped and counted.
        for (View view : ((NavigationView) base.findViewById(R.id.navView)).getHeaderView(0).getTouchables()) {
            if (view instanceof Button) {
                labels.add(((Button) view).getText().toString());
                // The dialog count taken before the tap lets a new dialog be told apart from ones
                // already shown.
                int dialogs = ShadowDialog.getShownDialogs().size();
                view.performClick();
                // A new dialog or a newly started activity both count as acting.
                // getNextStartedActivity removes what it returns, so one button's started screen
                // cannot let the next button pass. The last label in the message is the button
                // that failed.
                assertTrue(labels + " does nothing", TestBackend.waitFor(() -> ShadowDialog.getShownDialogs().size() > dialogs
                        || shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null));
            }
        }
        return labels;
    }
}
