package resolver;

import android.content.Context;

import app.sources.ApiResponse;
import app.sources.ApiResponseCallback;
import app.sources.DailymotionExtractor;
import app.sources.DoodStreamResolver;
import app.sources.KanavidExtractor;
import app.sources.Mp4UploadUrls;
import app.sources.PlayerSrcResolver;
import app.sources.SbPlayLoader;
import app.sources.SourceFetcher;
import app.sources.SourceResolver;
import app.sources.SourceUtils;
import app.sources.VimeoLoader;
import app.sources.ZapurlExtractor;
import app.util.Constants;

import callbacks.ResponseCallback;

import http.HttpRequest;

import java.util.ArrayList;

import quality.QualityOption;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Hands a video-host page URL to the parser in app.sources that knows the host and reports the
 * qualities it finds to {@link #listener}. Hosts are matched by a keyword in the URL, in the order
 * of {@link #resolve(String)}; the first match wins. A URL that no parser knows goes to the
 * backend's resolve endpoint with {@link #apiKey}; without a backend URL the listener gets onError.
 */
public class LinkResolver {

    /**
     * Receives what a resolve found. The parsers report under several names; they all end in
     * {@link #onQualitiesResolved}. The boolean is true when the host gave several qualities to
     * choose from and false for a single "Normal" link.
     */
    public interface QualitySelectionListener {

        void onQualitiesResolved(ArrayList<QualityOption> qualities, boolean multipleQualities);

        void onError();

        default void onSuccess(ArrayList<QualityOption> qualities, boolean multipleQualities) {
            onQualitiesResolved(qualities, multipleQualities);
        }

        default void onResolved(ArrayList<QualityOption> qualities, boolean multipleQualities) {
            onQualitiesResolved(qualities, multipleQualities);
        }

        default void onSources(ArrayList<QualityOption> qualities, boolean multipleQualities) {
            onQualitiesResolved(qualities, multipleQualities);
        }

        default void onLoaded(ArrayList<QualityOption> qualities, boolean multipleQualities) {
            onQualitiesResolved(qualities, multipleQualities);
        }

        default void onQualitiesLoaded(ArrayList<QualityOption> qualities, boolean multipleQualities) {
            onQualitiesResolved(qualities, multipleQualities);
        }
    }

    /** The backend's endpoint for video links that no parser in app.sources knows. */
    public interface ResolverService {

        @GET("resolve")
        Call<ApiResponse> resolveLink(@Query("url") String url, @Query("key") String apiKey);
    }

    /** Key sent to the backend's resolve endpoint. Static, so every resolver shares the last value set. */
    public static String apiKey;

    /** User-Agent of the host pages this class fetches. Static, so every resolver shares the last value set. */
    public static String userAgent;

    public final Context context;

    public QualitySelectionListener listener;

    public LinkResolver(Context context) {
        this.context = context;
    }

    public void resolve(String url) {
        if (url.contains("easyplayer") || url.contains("xkanga") || url.contains("bostream")
                || url.contains("dooosub") || url.contains("vupload")) {
            SourceUtils.routeSource(url, listener);
        } else if (url.contains("vidshar") || url.contains("vadbom") || url.contains("voe")
                || url.contains("vidbam") || url.contains("anavidz")) {
            fetchPage(url, new SourceResolver(url, listener));
        } else if (url.contains("sbplay")) {
            SbPlayLoader.loadSbPlay(url, listener);
        } else if (url.contains("iplhd")) {
            SourceFetcher.fetchFromUrl(url, listener);
        } else if (url.contains("kanavid")) {
            KanavidExtractor.fetchSources(url, listener);
        } else if (url.contains("zapurl")) {
            ZapurlExtractor.fetchSources(url, listener);
        } else if (url.contains("dailymotion")) {
            DailymotionExtractor.loadDailymotion(url, listener, context);
        } else if (url.contains("vimeo")) {
            VimeoLoader.loadVimeo(url, listener);
        } else if (url.contains("mp4upload")) {
            fetchPage(Mp4UploadUrls.toEmbedUrl(url), new PlayerSrcResolver(listener));
        } else if (url.contains("dood")) {
            fetchPage(url, new DoodStreamResolver(url, "dood", listener));
        } else if (Constants.baseUrl != null && !Constants.baseUrl.isEmpty()) {
            new Retrofit.Builder()
                    .baseUrl(Constants.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ResolverService.class)
                    .resolveLink(url, apiKey)
                    .enqueue(new ApiResponseCallback(listener));
        } else {
            listener.onError();
        }
    }

    private static void fetchPage(String url, ResponseCallback parser) {
        HttpRequest.PageRequest<?> page = new HttpRequest.PageRequest<>(url);
        page.userAgent = userAgent;
        new HttpRequest<>(page).enqueue(parser);
    }
}
