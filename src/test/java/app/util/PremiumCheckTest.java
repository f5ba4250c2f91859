/*
 * Checks under Robolectric that DialogUtils.getItemLimit returns 1 for a premium profile stored in
 * AdConfig2, and 0 with no profile or after clear. Each test builds a fresh AdConfig2 on the test
 * application and clears it first. Profiles are parsed from JSON with Gson into MediaPage objects.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.media.paging.MediaPage;
import managers.AdConfig2;

/**
 * The premium test that every play gate asks ({@code DialogUtils.getItemLimit(adConfig) == 1}):
 * it follows the premium flag of the signed-in user's profile, and a sign-out ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumCheckTest {

    private AdConfig2 adConfig;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        adConfig = new AdConfig2(context);
        // Clearing here stops a profile stored by one test from reaching the next.
        adConfig.clear();
    }

    /**
     * Only the premium field varies; the other fields are fixed sample values.
     */
    private static MediaPage profile(int premium) {
        return new Gson().fromJson("{\"id\":7,\"name\":\"Ann\",\"email\":\"ann@example.org\",\"premium\":" + premium + "}",
                MediaPage.class);
    }

    @Test
    public void nobodySignedInIsNotPremium() {
        assertEquals(0, DialogUtils.getItemLimit(adConfig));
    }

    @Test
    public void subscriberProfileIsPremium() {
        adConfig.applyPage(profile(1));
        assertEquals(1, DialogUtils.getItemLimit(adConfig));
    }

    @Test
    public void signOutEndsPremium() {
        adConfig.applyPage(profile(1));
        adConfig.clear();
        assertEquals(0, DialogUtils.getItemLimit(adConfig));
    }

    @Test
    public void premiumIsKeptForTheNextScreen() {
        adConfig.applyPage(profile(1));
        // A second AdConfig2 on the same application still reports premium, so the flag is stored
        // outside the instance.
        AdConfig2 later = new AdConfig2(RuntimeEnvironment.getApplication());
        assertEquals(1, DialogUtils.getItemLimit(later));
    }
}
