/*
 * WebViewClient that keeps the default page-finished handling and then writes each finished page's
 * URL to the debug log.
 */
package app.sources;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import timber.log.Timber;


public class PageLogClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Just log the URL
        Timber.d(url);
    }
}
