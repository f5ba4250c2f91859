package app.sources;

import android.webkit.WebView;

/**
 * Holds a shared WebView instance.
 */
public class WebViewHolder {
    /**
     * Static and unsynchronized. It is null until assigned, and every caller shares the same
     * WebView.
     */
    public static WebView webView;
}
