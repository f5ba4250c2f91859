/*
 * Shows a web page that fills the screen. onCreate injects dependencies, builds and configures the
 * web view, and loads the "link" extra if there is one. The back key and onDestroy both work on
 * the same webView field, which becomes null once the screen is destroyed.
 */
package com.dordalia.ui.player.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import dagger.android.AndroidInjection;
import settings.SettingsProvider;

/**
 * Plays an embed link: the page given in the "link" extra is shown in a full-screen web view, whose
 * own history the back key goes through before leaving.
 */
public class EmbedActivity extends AppCompatActivity {
    public SettingsProvider settingsProvider;
    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, the order Dagger's Android support expects, so
        // fields are set before anything restored in super can use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on because embedded players usually need them, and media
        // may start without a tap.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        setContentView(webView);
        String link = getIntent().getStringExtra("link");
        // Without the extra the view stays blank.
        if (link != null) {
            webView.loadUrl(link);
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers presses after onDestroy has cleared the field.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Nulling the field after destroy makes later back presses fall through to the
            // default.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
