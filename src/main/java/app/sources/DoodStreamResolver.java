package app.sources;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import callbacks.ResponseCallback;
import connection.Checks;
import connection.Connection;
import document.Player2;
import errors.HttpError;
import html.HtmlParser;
import logging.AppLogger;
import resolver.LinkResolver;
import security.TrustStore;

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
            Connection connect = (Connection) HtmlParser.connect(url);
            connect.settings.timeout = 20000;

            connect.settings.header("User-Agent", "Mozilla");
            String str3 = this.url;
            Checks.notNull(str3, "Referrer must not be null");
            connect.settings.header("Referer", str3);

            connect.settings.sslStore = TrustStore.create();
            connect.settings.ignoreHttpErrors = true;
            Player2 player = connect.execute();
            PlayerHolder.player = player;
            // Flag 32 is Pattern.DOTALL. The id runs to the first ', " or | character, so
            // href="/download/abc/xyz" gives abc/xyz.
            Matcher matcher = Pattern.compile("\\/download\\/(.*?)['|\"]", 32).matcher(PlayerHolder.player.getBody());
            if (matcher.find()) {

                Connection connect2 = (Connection) HtmlParser.connect("https://dood.watch/download/" + matcher.group(1));
                connect2.settings.timeout = 20000;
                connect2.settings.header("User-Agent", "Mozilla");
                String str5 = this.url;
                Checks.notNull(str5, "Referrer must not be null");
                connect2.settings.header("Referer", str5);

                connect2.settings.sslStore = TrustStore.create();
                connect2.settings.ignoreHttpErrors = true;
                Player2 player2 = connect2.execute();
                // Overwrites the first page in PlayerHolder, so only the download page stays
                // there.
                PlayerHolder.player = player2;
                AppLogger.logger.d("" + PlayerHolder.player);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(HttpError httpError) {
        this.callback.onError();
    }
}
