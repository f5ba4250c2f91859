/*
 * Hooks WebView console messages but keeps the base WebChromeClient behaviour and return value
 * unchanged.
 */
package app.sources;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public class ConsoleLogChromeClient extends WebChromeClient {
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }
}
