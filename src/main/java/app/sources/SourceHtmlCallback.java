package app.sources;

import callbacks.ResponseCallback;

import errors.HttpError;

import html.HtmlDocument;
import html.HtmlElement;

import java.util.ArrayList;

import logging.AppLogger;

import models.QualityOption;

import parser.HtmlParser;

import resolver.LinkResolver;

public class SourceHtmlCallback implements ResponseCallback {

    public final LinkResolver.QualitySelectionListener callback;

    public SourceHtmlCallback(LinkResolver.QualitySelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onError(HttpError error) {
        System.out.println(error.message);
        callback.onError();
    }

    @Override
    public void onResponse(String link) {
        final ArrayList<QualityOption> qualityOptions = new ArrayList<>();
        final HtmlDocument htmlDocument = HtmlParser.parse(link);
        if (htmlDocument.outerHtml().contains("<source")) {
            final ArrayList sources = htmlDocument.getElementsByTag("source");
            for (int index = 0; index < sources.size(); index++) {
                final HtmlElement element = (HtmlDocument) sources.get(index);
                if (element.hasAttr("src")) {
                    final String url = element.attr("src");
                    String logMessage = com.explorestack.protobuf.c_2.d("URL IS : ", url);
                    Object[] args = new Object[0];
                    AppLogger.logger.d(logMessage, args);
                    QualityOption qualityOption = new QualityOption();
                    qualityOption.quality = "Normal";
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
