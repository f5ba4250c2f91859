package browser;

import android.webkit.CookieManager;

/**
 * The in-app browser's cookie store.
 */
public final class BrowserCookies {

    private BrowserCookies() {
    }

    /** Removes every cookie the browser holds and writes the change to storage. */
    public static void clear() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
