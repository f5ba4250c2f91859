/*
 * Fetches an embed page with jsoup and, when that page links a "/download/" path, fetches that
 * path from a fixed host. Each response is stored in the static PlayerHolder.player, so the second
 * replaces the first. The body passed to onResponse is not read; the page is fetched again from
 * the url given at construction. execute() blocks, so onResponse has to run off the main thread.
 * An IOException from either request, or an HTTP error delivered to onError, ends in the
 * listener's onError.
 */
package app.sources;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import callbacks.ResponseCallback;
import errors.HttpError;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;
import resolver.LinkResolver;
import security.TrustStore;
import timber.log.Timber;

public class DoodStreamResolver implements ResponseCallback {

    public final String url;
    public final LinkResolver.QualitySelectionListener callback;

    public DoodStreamResolver(String str, String tag, LinkResolver.QualitySelectionListener callback) {
        this.url = str;
        this.callback = callback;
    }

    @Override
    public void onResponse(String str) {
        try {
            Connection connect = Jsoup.connect(url);
            connect.timeout(20000);

            connect.header("User-Agent", "Mozilla");
            String str3 = this.url;
            // jsoup's Validate throws an IllegalArgumentException here when url is null, so no
            // request is sent.
            Validate.notNull(str3, "Referrer must not be null");
            connect.header("Referer", str3);

            connect.sslSocketFactory(TrustStore.create());
            // With HTTP errors ignored, a 4xx or 5xx page is returned and scanned instead of
            // raising an exception.
            connect.ignoreHttpErrors(true);
            Connection.Response player = connect.execute();
            PlayerHolder.player = player;
            // Flag 32 is Pattern.DOTALL; group 1 is the shortest text after "/download/" up to an
            // apostrophe, "|" or double quote, so '/download/abc123"' gives abc123.
            Matcher matcher = Pattern.compile("\\/download\\/(.*?)['|\"]", 32).matcher(PlayerHolder.player.body());
            if (matcher.find()) {

                Connection connect2 = Jsoup.connect("https://dood.watch/download/" + matcher.group(1));
                connect2.timeout(20000);
                connect2.header("User-Agent", "Mozilla");
                String str5 = this.url;
                Validate.notNull(str5, "Referrer must not be null");
                connect2.header("Referer", str5);

                connect2.sslSocketFactory(TrustStore.create());
                connect2.ignoreHttpErrors(true);
                Connection.Response player2 = connect2.execute();
                PlayerHolder.player = player2;
                Timber.d("" + PlayerHolder.player);
            }
        } catch (IOException e) {
            e.printStackTrace();
            this.callback.onError();
        }
    }

    @Override
    public void onError(HttpError httpError) {
        this.callback.onError();
    }
}
