package app.net;

import com.android.volley.VolleyError;

/** A failed network request, as Volley reports it. */
public class RequestError extends VolleyError {
    public RequestError(String message) {
        super(message);
    }

    public RequestError(Throwable cause) {
        super(cause);
    }
}
