package app.sources;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebViewSourceLoader {
    /**
     * Replaced on every loadPageSource call, and cleared by the client once the source is shown.
     */
    public static WebView webView;

    public static class SourceViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String decode;
            if (url.startsWith("source://")) {
                try {
                    decode = URLDecoder.decode(url.replace("+", "%2B"), "UTF-8").substring(9);
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(view.getContext());
                    builder.setMessage(decode);
                    builder.setTitle("View Source");
                    builder.create().show();
                } catch (UnsupportedEncodingException e) {
                    Log.e("example", "failed to decode source", e);
                }
                view.getSettings().setJavaScriptEnabled(false);
                // A later loadPageSource call may already have replaced the static field, so it is
                // cleared only while it still refers to this view.
                if (WebViewSourceLoader.webView == view) {
                    WebViewSourceLoader.webView = null;
                }
                // Posting the destroy lets this callback return before the view is torn down.
                view.post(view::destroy);
                return true;
            }
            return false;
        }
    }

    public static void loadPageSource(Context context) {
        webView = new WebView(context);
        webView.setWebViewClient(new SourceViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("javascript:this.document.location.href = 'source://' + encodeURI(document.documentElement.outerHTML);");
    }
}
