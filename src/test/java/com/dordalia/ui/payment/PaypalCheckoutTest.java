/*
 * Covers two PayPal paths: the Payment screen built for the catalogue's first plan, and the plans
 * dialog when the backend's default payment is PayPal. The first test clicks the PayPal button and
 * finds the sheet's summary and Close button by their text. After closing the sheet it checks that
 * no screen was started and premium is still 0. The second test reuses PlansTest.openPlans.
 */
package com.dordalia.ui.payment;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.data.model.plans.Plan;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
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

import app.manager.AdManager;
import app.media.NetworkConfig;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * PayPal on the payment screen (the one the "All" payment setting opens for a plan): the PayPal button asks the app
 * for the order, whose checkout sheet charges the plan's price for its description; PayPal never approves it, so
 * closing the sheet leaves the user where they were, unpaid. With PayPal as the payment and no client id, a plan's tap
 * shows the warning with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class PaypalCheckoutTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void checkoutShowsThePlansOrderAndEndsUnpaid() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // The expected plan values come from BackendServer.CATALOGUE, so the assertions follow
        // whatever the catalogue holds.
        JsonObject planJson = JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE)).getAsJsonObject()
                .getAsJsonArray("plans").get(0).getAsJsonObject();
        // Gson maps the JSON onto Plan, which travels as the "payment" extra.
        Plan plan = new Gson().fromJson(planJson, Plan.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Payment.class).putExtra("payment", plan);
        Payment payment = Robolectric.buildActivity(Payment.class, intent).setup().get();

        ((ViewGroup) payment.findViewById(R.id.btn_pay_paypal)).getChildAt(0).performClick();
        // getLatestDialog returns the last dialog shown, so it is the sheet only if no other
        // dialog opened after the click.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ArrayList<View> summary = new ArrayList<>();
        sheet.getWindow().getDecorView().findViewsWithText(summary, "PayPal checkout", View.FIND_VIEWS_WITH_TEXT);
        // The summary puts description and price in brackets with a USD suffix: description Basic
        // and price 9.99 give "PayPal checkout: [Basic: 9.99 USD]".
        assertEquals("PayPal checkout: [" + planJson.get("description").getAsString() + ": "
                + planJson.get("price").getAsString() + " USD]", ((TextView) summary.get(0)).getText().toString());

        ArrayList<View> close = new ArrayList<>();
        sheet.getWindow().getDecorView().findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        // Idling the main looper runs the work the Close click posted before the sheet is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        assertFalse(payment.isFinishing());
        assertEquals(View.VISIBLE, payment.findViewById(R.id.formContainer).getVisibility());
        // Null means that closing the sheet started no other screen.
        assertNull(shadowOf(payment).getNextStartedActivity());
        // A new AdManager reads the stored user again, and premium 0 shows that the user was not
        // marked as paid.
        assertEquals(0, (int) new AdManager(RuntimeEnvironment.getApplication()).getUser().getPremium());
    }

    @Test
    public void withoutAClientIdAPlanShowsTheWarning() throws Exception {
        // the backend names PayPal as the payment and sets no PayPal client id
        Runnable restore = TestBackend.settings("default_payment", "Paypal");
        try {
            // openPlans signs in and starts the app, so the changed payment setting is loaded
            // before the dialog opens.
            RecyclerView plans = PlansTest.openPlans().findViewById(R.id.recycler_view_plans);
            assertTrue(TestBackend.waitFor(() -> plans.findViewHolderForAdapterPosition(0) != null));
            // The tap goes to planContainer inside the row, not to the row's itemView.
            plans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.planContainer).performClick();
            Dialog warning = ShadowDialog.getLatestDialog();
            // Requiring both isShowing and a bt_getcode view rejects a dismissed dialog and one
            // with a different layout.
            assertTrue(warning.isShowing() && warning.findViewById(R.id.bt_getcode) != null);
            ArrayList<View> message = new ArrayList<>();
            warning.getWindow().getDecorView().findViewsWithText(message, "PayPal", View.FIND_VIEWS_WITH_TEXT);
            // Exactly one view may contain "PayPal", so the message appears once, and it must be
            // visible.
            assertEquals(1, message.size());
            assertTrue(message.get(0).isShown());
        } finally {
            restore.run();
        }
    }
}
