/*
 * Checks that the browser's settings screen clears cookies and that coming back from it rebuilds
 * the browser. The browser is reached through the downloads tab, as a user would reach it, and
 * kept in an ActivityController. A cookie is planted through CookieManager beforehand, so the
 * delete entry's effect can be seen. After the settings result is delivered, the controller's
 * current activity is compared with the first instance.
 */
package com.dordalia.ui.downloadmanager;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.webkit.CookieManager;

import androidx.preference.PreferenceFragmentCompat;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.downloadmanager.ui.browser.BrowserActivity;
import com.dordalia.ui.downloadmanager.ui.browser.BrowserSettingsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.media.NetworkConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The browser menu's settings: the page's "delete cookies" entry clears the browser's cookies; back from the page,
 * the browser is built again (SettingsResultListener).
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserSettingsTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void settingsDeleteTheCookiesAndTheBrowserIsBuiltAgain() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        String page = System.getProperty("dordalia.baseUrl") + "about";
        Activity main = TestBackend.startApp();
        View screen = main.getWindow().getDecorView();
        screen.findViewById(R.id.navigation_download).performClick();
        TestBackend.waitFor(() -> screen.findViewById(R.id.openBrowserButton) != null);
        screen.findViewById(R.id.openBrowserButton).performClick();
        // The controller is kept, not just the activity, because the final checks read
        // controller.get() to see whether the instance it holds has changed.
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        BrowserActivity browser = controller.get();
        // A cookie for the page's URL makes hasCookies true, giving the delete entry something to
        // clear.
        CookieManager.getInstance().setCookie(page, "session=of-the-test");
        assertTrue(CookieManager.getInstance().hasCookies());

        // the menu's settings entry opens the browser's settings; its "delete cookies" entry clears them
        shadowOf(browser).clickMenuItem(Menu.FIRST + 2);
        Intent opened = shadowOf(browser).getNextStartedActivityForResult().intent;
        assertEquals(BrowserSettingsActivity.class.getName(), opened.getComponent().getClassName());
        BrowserSettingsActivity settings = Robolectric.buildActivity(BrowserSettingsActivity.class, opened).setup().get();
        // The settings screen's preference fragment is looked up in android.R.id.content, the
        // activity's root container.
        PreferenceFragmentCompat preferences = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // The delete entry is found by its key string resource and clicked through
        // Preference.performClick, which runs its click handling without a rendered list row.
        preferences.findPreference(settings.getString(R.string.pref_key_browser_delete_cookies)).performClick();
        // Checked at once, with no wait, so the cookies must be cleared within the click.
        assertFalse(CookieManager.getInstance().hasCookies());

        // back from the settings, the browser is built again
        shadowOf(browser).receiveResult(opened, Activity.RESULT_CANCELED, null);
        // The rebuild is polled for by comparing instances, and assertNotSame then reports the
        // case where the wait ran out.
        assertTrue(TestBackend.waitFor(() -> controller.get() != browser));
        assertNotSame(browser, controller.get());
    }
}
