/*
 * Tests LinkResolver against a JDK HttpServer on a free loopback port. Each test registers page
 * bodies by path in pages, calls resolve, and then checks what the Recorder listener captured.
 * resolve polls until the recorder holds an error or a quality list, idling Robolectric's main
 * looper as it waits. Constants.baseUrl is static state shared with the resolver: tests that
 * change it rely on tearDown to put back the value setUp saved.
 */
package resolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.util.Constants;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quality.QualityOption;

/**
 * The resolver picks a parser by the host keyword in the URL, and reports failure through onError:
 * when the chosen parser finds no link, and when no parser knows the host and there is no backend
 * to ask. The host pages come from a local HTTP server.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkResolverTest {

    /** One line of packed player script; unpacked it reads var player={file:"https://cdn.test/live.m3u8"}; */
    private static final String PACKED = "<script>eval(function(p,a,c,k,e,d){while(c--){if(k[c]){p=p.replace("
            + "new RegExp('\\\\b'+c.toString(a)+'\\\\b','g'),k[c])}}return p}('0 1={2:\"3://4.5/6.7\"};',8,8,"
            + "'var|player|file|https|cdn|test|live|m3u8'.split('|'),0,{}))</script>";

    /** A page that carries both the packed script and a plain mp4 link. */
    private static final String PAGE = "<html>" + PACKED + "\n<div>file:\"https://cdn.test/movie.mp4\"</div></html>";

    /**
     * Path-to-body map read by the server's handler thread; it must be filled before resolve is
     * called.
     */
    private final Map<String, String> pages = new HashMap<>();
    private HttpServer server;
    private String host;
    private String savedBaseUrl;

    /**
     * JUnit builds a new test instance for each method, so each test starts with an empty
     * recorder.
     */
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A path with no registered page gets a 404 with the body "not found";
        // backendThatCannotResolveReportsError relies on that answer.
        server.createContext("/", exchange -> {
            String body = pages.get(exchange.getRequestURI().getPath());
            byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        savedBaseUrl = Constants.baseUrl;
    }

    @After
    public void tearDown() {
        server.stop(0);
        Constants.baseUrl = savedBaseUrl;
    }

    @Test
    public void packedScriptHostGetsTheUnpackedStream() {
        // PAGE carries both links. Getting the m3u8 here and the mp4 under vadbom shows that the
        // path keyword selects a different parser for the same page.
        pages.put("/vidshar/e/abc", PAGE);

        resolve(host + "/vidshar/e/abc");

        assertNull(recorder.error);
        assertEquals(1, recorder.qualities.size());
        // A single found link comes back labelled "Normal", with multipleQualities false.
        assertEquals("Normal", recorder.qualities.get(0).label);
        assertEquals("https://cdn.test/live.m3u8", recorder.qualities.get(0).url);
        assertFalse(recorder.multiple);
    }

    @Test
    public void plainFileHostGetsTheMp4OfTheSamePage() {
        pages.put("/vadbom/e/abc", PAGE);

        resolve(host + "/vadbom/e/abc");

        assertNull(recorder.error);
        assertEquals(1, recorder.qualities.size());
        assertEquals("https://cdn.test/movie.mp4", recorder.qualities.get(0).url);
    }

    @Test
    public void chosenParserThatFindsNoLinkReportsError() {
        pages.put("/vidshar/e/empty", "<html>no player here</html>");

        resolve(host + "/vidshar/e/empty");

        assertTrue(recorder.error);
        assertNull(recorder.qualities);
    }

    @Test
    public void plainFileHostWithoutMp4ReportsError() {
        pages.put("/vadbom/e/empty", "<html>no player here</html>");

        resolve(host + "/vadbom/e/empty");

        assertTrue(recorder.error);
        assertNull(recorder.qualities);
    }

    @Test
    public void sourcesOfAPageAreReportedOnceAndWhole() {
        // Both sources are protocol-relative; the asserts expect them to come back with an https:
        // prefix and in page order, so index 1 is the 360p one.
        pages.put("/easyplayer/e/abc", "{\"sources\":[{\"file\":\"//cdn.test/720.mp4\",\"label\":\"720p\"},"
                + "{\"file\":\"//cdn.test/360.mp4\",\"label\":\"360p\"}]}");

        resolve(host + "/easyplayer/e/abc");

        // The calls count shows that both sources arrive in one onQualitiesResolved call, not one
        // call per source.
        assertEquals(1, recorder.calls);
        assertEquals(2, recorder.qualities.size());
        assertEquals("https://cdn.test/360.mp4", recorder.qualities.get(1).url);
    }

    @Test
    public void unknownHostWithoutBackendReportsError() {
        // An empty baseUrl stands for no backend, and "nowhere" matches no parser keyword.
        Constants.baseUrl = "";

        resolve(host + "/nowhere/e/abc");

        assertTrue(recorder.error);
        assertNull(recorder.qualities);
    }

    @Test
    public void unknownHostIsResolvedByTheBackend() {
        // With baseUrl ending in "/api/", the resolver's backend request must reach path
        // /api/resolve; the handler looks pages up by path only, so any query string is ignored.
        pages.put("/api/resolve", "{\"result\":{\"url\":\"https://cdn.test/backend.mp4\",\"size\":1}}");
        Constants.baseUrl = host + "/api/";

        resolve(host + "/nowhere/e/abc");

        assertNull(recorder.error);
        assertEquals("https://cdn.test/backend.mp4", recorder.qualities.get(0).url);
    }

    @Test
    public void backendThatCannotResolveReportsError() {
        // No page is registered for /api/resolve, so the backend answers 404 and the resolver must
        // call onError.
        Constants.baseUrl = host + "/api/";

        resolve(host + "/nowhere/e/abc");

        assertTrue(recorder.error);
        assertNull(recorder.qualities);
    }

    private void resolve(String url) {
        LinkResolver resolver = new LinkResolver(RuntimeEnvironment.getApplication());
        resolver.listener = recorder;
        resolver.resolve(url);
        long deadline = System.currentTimeMillis() + 10_000;
        // idle() runs the tasks posted to the main looper, where callbacks may be delivered, and
        // the sleep gives the resolver's network threads time to progress. The loop gives up after
        // 10 seconds.
        while (recorder.error == null && recorder.qualities == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the method returns without its final assert.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // Fails only when neither callback arrived before the deadline.
        assertNotNull("the listener was not called", recorder.error != null ? recorder.error : recorder.qualities);
    }

    /**
     * Its fields are volatile because the callback thread writes them while the polling test
     * thread reads them.
     */
    private static final class Recorder implements LinkResolver.QualitySelectionListener {
        volatile ArrayList<QualityOption> qualities;
        volatile boolean multiple;
        /**
         * A Boolean rather than a boolean, so null means onError was never called; that is what
         * assertNull(recorder.error) checks.
         */
        volatile Boolean error;
        volatile int calls;

        @Override
        public void onQualitiesResolved(ArrayList<QualityOption> qualities, boolean multipleQualities) {
            calls++;
            this.qualities = qualities;
            this.multiple = multipleQualities;
        }

        @Override
        public void onError() {
            error = true;
        }
    }
}
