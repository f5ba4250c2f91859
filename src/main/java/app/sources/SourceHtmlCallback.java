/*
 * Resolves streams from an HTML page by parsing it with Jsoup and turning the src of every
 * <source> element into a Normal quality option, in document order. An empty result ends in
 * onError. A failed request also ends in onError, after its message is printed to standard output.
 */
package app.sources;

import app.util.Texts;
import callbacks.ResponseCallback;

import errors.HttpError;


import java.util.ArrayList;


import quality.QualityOption;

import org.jsoup.Jsoup;

import resolver.LinkResolver;
import timber.log.Timber;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class SourceHtmlCallback implements ResponseCallback {

    public final LinkResolver.QualitySelectionListener callback;

    public SourceHtmlCallback(LinkResolver.QualitySelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onError(HttpError error) {
        System.out.println(error.getMessage());
        callback.onError();
    }

    @Override
    public void onResponse(String link) {
        final ArrayList<QualityOption> qualityOptions = new ArrayList<>();
        final Document htmlDocument = Jsoup.parse(link);
        // A quick text check on the serialized document before the element query; pages without
        // the tag go straight to the empty-result path.
        if (htmlDocument.outerHtml().contains("<source")) {
            final ArrayList sources = htmlDocument.getElementsByTag("source");
            for (int index = 0; index < sources.size(); index++) {
                final Element element = (Element) sources.get(index);
                // Source elements without a src attribute are skipped rather than added with an
                // empty URL.
                if (element.hasAttr("src")) {
                    final String url = element.attr("src");
                    String logMessage = Texts.withValue("URL IS : ", url);
                    Object[] args = new Object[0];
                    Timber.d(logMessage, args);
                    QualityOption qualityOption = new QualityOption();
                    qualityOption.label = "Normal";
                    qualityOption.url = url;
                    qualityOptions.add(qualityOption);
                }
            }
        }
        if (qualityOptions.isEmpty())
            callback.onError();
        else callback.onResolved(qualityOptions, false);
    }
}
