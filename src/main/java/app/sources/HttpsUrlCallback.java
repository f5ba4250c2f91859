/*
 * Response handler that takes a file url from the page through SourceUtils.extractFileUrl and
 * un-escapes its slashes. It combines the result with "https:" through Texts.withValue, logs it,
 * and reports it to the listener as one "Normal" option.
 */
package app.sources;

import app.util.Texts;
import java.util.ArrayList;

import errors.HttpError;
import callbacks.ResponseCallback;
import quality.QualityOption;
import resolver.LinkResolver.QualitySelectionListener;
import timber.log.Timber;

public class HttpsUrlCallback implements ResponseCallback {
    public final QualitySelectionListener callback;

    public HttpsUrlCallback(QualitySelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onError(HttpError error) {
        this.callback.onError();
    }

    @Override
    public void onResponse(String response) {
        ArrayList<QualityOption> qualityOptions = new ArrayList<>();
        // The replace turns JSON-escaped slashes back into plain ones, so \/\/h\/v.mp4 becomes
        // //h/v.mp4 before Texts.withValue is applied.
        final String videoUrl = Texts.withValue("https:", SourceUtils.extractFileUrl(response).replace("\\/", "/"));
        Timber.d("URL IS%s" , videoUrl);
        QualityOption quality = new QualityOption();
        quality.label = "Normal";
        quality.url = videoUrl;
        qualityOptions.add(quality);
        if (qualityOptions.isEmpty()) this.callback.onError();
        else this.callback.onSuccess(qualityOptions, false);
    }
}
