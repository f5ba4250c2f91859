package app.sources;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import timber.log.Timber;


// Debug JS console messages from the WebView
public class DebugChromeClient extends WebChromeClient {
    @Override
    public boolean onConsoleMessage(ConsoleMessage cmsg) {
        // Returning true marks the message as handled, so WebView does not log it itself.
        Timber.d("qsdqsdqsdqsdqsd%s", cmsg.message());
        return true;
    }
}
