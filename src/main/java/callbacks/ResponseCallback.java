package callbacks;

import errors.HttpError;

/**
 * Receives the body of an {@link http.HttpRequest} as text, or the error, on the main thread.
 */
public interface ResponseCallback {

    void onResponse(String response);

    void onError(HttpError error);
}
