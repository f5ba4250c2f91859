/*
 * Walks a plan purchase from the drawer to a card payment. openPlans sets up the state the screens
 * expect: the licence preference, a token from posting the first catalogue user to the backend's
 * login, and an active network that reports internet. It then starts the app, waits for the
 * profile and settings, and clicks the account header. The test compares each plan row with the
 * catalogue, opens the payment screen for the first plan and submits a card. It then checks that
 * premium is 0 both in the stored user and in the backend's user endpoint.
 */
package com.dordalia.ui.payment;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.manager.AdManager;
import app.media.NetworkConfig;
import auth.LoginResponse;
import server.BackendServer;
import settings.SettingsProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in user opens the plans from the drawer's account header, sees the backend's plans, picks the first and
 * pays by card on the payment screen the settings name; the card service stand-in never pays, so the screen shows the
 * error and the user stays non-premium.
 */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void choosingAPlanOpensThePaymentWhichFailsUnpaid() throws Exception {
        Dialog dialog = openPlans();
        JsonObject catalogue = JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE)).getAsJsonObject();
        AdManager holder = new AdManager(RuntimeEnvironment.getApplication());
        // the plans dialog lists the backend's plans
        List<String> shown = TestBackend.rows(dialog.getWindow().getDecorView()).get("recycler_view_plans");
        JsonArray plans = catalogue.getAsJsonArray("plans");
        // The counts are compared first, so the loop can match row i with plan i in order.
        assertEquals(plans.size(), shown.size());
        for (int i = 0; i < plans.size(); i++) {
            JsonObject plan = plans.get(i).getAsJsonObject();
            // A row reads as name / price currency / description: Gold, 5, USD and Monthly give
            // "Gold / 5 USD / Monthly".
            assertEquals(plan.get("name").getAsString() + " / " + plan.get("price").getAsString() + " "
                    + plan.get("currency").getAsString() + " / " + plan.get("description").getAsString(), shown.get(i));
        }

        // tapping the first plan opens the payment screen for it
        RecyclerView list = dialog.findViewById(R.id.recycler_view_plans);
        // Rows are laid out asynchronously; until then findViewHolderForAdapterPosition returns
        // null.
        assertTrue(TestBackend.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.planContainer).performClick();
        Intent[] opened = new Intent[1];
        assertTrue(TestBackend.waitFor(
                () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        // The class started follows the settings' default payment; here it must be PaymentStripe.
        assertEquals(PaymentStripe.class.getName(), opened[0].getComponent().getClassName());
        PaymentStripe payment = Robolectric.buildActivity(PaymentStripe.class, opened[0]).setup().get();
        // The activity's plan must be the first catalogue plan, so the tapped row's plan reached
        // the Intent.
        assertEquals(plans.get(0).getAsJsonObject().get("name").getAsString(), payment.plan.getName());

        // a valid card: the card service stand-in refuses, the screen shows the error, the user stays non-premium
        ViewGroup card = payment.findViewById(R.id.cardInputWidget);
        ((EditText) card.getChildAt(0)).setText("4242424242424242");
        ((EditText) card.getChildAt(1)).setText("12/99");
        ((EditText) card.getChildAt(2)).setText("123");
        // The result of the payment arrives as a toast, which the next line waits for.
        payment.findViewById(R.id.btn_pay_stripe).performClick();
        assertTrue(TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null));
        // Only the prefix is checked; the text after "Error : " is not fixed.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error : "));
        assertEquals(0, (int) holder.getUser().getPremium());
        // The backend is asked too, with the saved access token sent as a bearer token, so a
        // premium flag set on the server also fails the test.
        HttpURLConnection profile = (HttpURLConnection) new URL(System.getProperty("dordalia.baseUrl") + "user").openConnection();
        profile.setRequestProperty("Authorization", "Bearer " + holder.getUser().getAccessToken());
        assertEquals(0, JsonParser.parseReader(new InputStreamReader(profile.getInputStream()))
                .getAsJsonObject().get("premium").getAsInt());
    }

    /** The plans dialog a signed-in user opens from the drawer's account header. */
    static Dialog openPlans() throws Exception {
        // Tests begin behind the licence check and signed in (the token a login stores).
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // The first catalogue user supplies the email and password for the login request.
        JsonObject catalogue = JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE)).getAsJsonObject();
        JsonObject user = catalogue.getAsJsonArray("users").get(0).getAsJsonObject();
        HttpURLConnection login = (HttpURLConnection) new URL(System.getProperty("dordalia.baseUrl") + "login").openConnection();
        // setDoOutput turns the request into a POST. The values are joined as form fields without
        // URL encoding, so they are sent exactly as the catalogue holds them.
        login.setDoOutput(true);
        try (OutputStream out = login.getOutputStream()) {
            out.write(("email=" + user.get("email").getAsString() + "&password=" + user.get("password").getAsString())
                    .getBytes(StandardCharsets.UTF_8));
        }
        AdManager holder = new AdManager(RuntimeEnvironment.getApplication());
        // The response is parsed into LoginResponse and stored through saveToken, the token a
        // login stores.
        holder.saveToken(new Gson().fromJson(new InputStreamReader(login.getInputStream()), LoginResponse.class));

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        // The active network is given NET_CAPABILITY_INTERNET so that code checking connectivity
        // finds the device online.
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);

        BaseActivity base = TestBackend.startApp();
        // the main screen has loaded the signed-in user's profile and the backend's settings
        assertTrue(TestBackend.waitFor(() -> user.get("email").getAsString().equals(holder.getUser().getEmail())
                && new SettingsProvider(RuntimeEnvironment.getApplication()).getSettings().getDefaultPayment() != null));
        // The header is clicked only after the profile's email matches and a default payment is
        // set, so the dialog opens with both loaded.
        base.getWindow().getDecorView().findViewById(R.id.userLayout).performClick();
        // The latest dialog must contain recycler_view_plans, so a different dialog does not
        // satisfy the wait.
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_plans) != null));
        return ShadowDialog.getLatestDialog();
    }
}
