package http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import callbacks.ResponseCallback;
import errors.HttpError;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A plain text HTTP request used by the link resolvers: a page fetched with GET
 * ({@link PageRequest}) or an API endpoint called with an empty form POST ({@link ApiRequest}).
 * The body or the error is handed to the callback on the main thread.
 */
public class HttpRequest<T> {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** A page read with GET, sent with the user agent when one is set. */
    public static class PageRequest<T> {
        final String url;
        public String userAgent;

        public PageRequest(String url) {
            this.url = url;
        }
    }

    /** An API endpoint called with POST and an empty form body. */
    public static class ApiRequest<T> {
        final String url;

        public ApiRequest(String url) {
            this.url = url;
        }
    }

    private final Request request;

    public HttpRequest(PageRequest<?> pageRequest) {
        Request.Builder builder = new Request.Builder().url(pageRequest.url).get();
        if (pageRequest.userAgent != null) {
            builder.header("User-Agent", pageRequest.userAgent);
        }
        this.request = builder.build();
    }

    public HttpRequest(ApiRequest<?> apiRequest) {
        this.request = new Request.Builder().url(apiRequest.url).post(new FormBody.Builder().build()).build();
    }

    public void enqueue(ResponseCallback callback) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainThread.post(() -> callback.onError(new HttpError(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    mainThread.post(() -> callback.onError(new HttpError(e)));
                    return;
                } finally {
                    response.close();
                }
                if (response.isSuccessful()) {
                    mainThread.post(() -> callback.onResponse(body));
                } else {
                    int code = response.code();
                    mainThread.post(() -> callback.onError(new HttpError(code, body)));
                }
            }
        });
    }

    public void execute(ResponseCallback callback) {
        enqueue(callback);
    }
}
