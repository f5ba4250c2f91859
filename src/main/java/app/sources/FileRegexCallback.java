/*
 * Response handler that asks FileUrlExtractor for a quoted file value ending in v.mp4 and, if one
 * is found, sends it to the listener as a single "Normal" option; otherwise it calls onError.
 */
package app.sources;

import java.util.ArrayList;

import errors.HttpError;
import callbacks.ResponseCallback;
import quality.QualityOption;
import resolver.LinkResolver.QualitySelectionListener;

public class FileRegexCallback implements ResponseCallback {
    public final QualitySelectionListener callback;

    public FileRegexCallback(QualitySelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onError(HttpError error) {
        // The HttpError is not examined; any HTTP failure becomes a plain onError.
        this.callback.onError();
    }

    @Override
    public void onResponse(String response) {
        ArrayList<QualityOption> qualityOptions = new ArrayList<>();
        final String videoUrl = FileUrlExtractor.extractFileUrl(response);
        QualityOption quality = new QualityOption();
        quality.label = "Normal";
        quality.url = videoUrl;
        if (videoUrl != null) qualityOptions.add(quality);
        // Nothing matched leaves the list empty, and onError follows.
        if (qualityOptions.isEmpty()) this.callback.onError();
        else this.callback.onSuccess(qualityOptions, false);
    }
}
