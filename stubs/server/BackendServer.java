/*
 * Stand-in for the app's own backend: the JSON API that the Retrofit interface
 * app.http.interceptor.ApiService (and the sign-in, settings and list calls) talks to, plus the
 * image, video and subtitle files its answers link to and a few video-host pages shaped as the
 * link resolvers in app.sources read them. It serves the catalogue in stubs/server/catalogue.json
 * (read from the working directory, the project folder) on 127.0.0.1 only. Accounts, watchlists,
 * favourites, comments, resume points and reports live in memory while it runs. The purchase-code
 * verify endpoint always refuses.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The constructor puts the bound address in place of each {base} before parsing the catalogue,
 * adds the routes and starts an eight-thread pool, so handlers run concurrently over shared
 * synchronized state. Each request runs the first route, in the order added, whose pattern fits
 * the whole path and whose method matches (GET also takes HEAD). A Body answer is sent as a file,
 * with byte ranges and pacing, and any other answer as JSON; a Failure becomes a JSON error with
 * its status, and other runtime errors a 400. The outbox and hold maps are static, shared by every
 * server in the process.
 */
public final class BackendServer {

    /** The data file, relative to the project folder. */
    public static final String CATALOGUE = "stubs/server/catalogue.json";
    /** The clip every video link plays: a 10 s MP4 with one timed-text track. */
    public static final String CLIP = "stubs/server/sample.mp4";

    private static final int DEFAULT_PORT = 8910;
    private static final String PLACEHOLDER = "{base}";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String PACK_DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService executor;
    private final String base;
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    // The catalogue
    private final JsonObject settings;
    private final int perPage;
    private final JsonObject home;
    private final List<JsonObject> genres;
    private final List<JsonObject> networks;
    private final List<JsonObject> casts;
    private final List<JsonObject> media;
    private final List<JsonObject> upcoming;
    private final List<JsonObject> featured;
    private final List<JsonObject> plans;
    private final List<JsonObject> subtitleSearch;
    private final List<JsonObject> languages;

    // Kept in memory while the server runs
    private final List<JsonObject> users;
    private final List<JsonObject> comments;
    private final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> suggestions = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    private final Map<Integer, Set<String>> watchlists = new ConcurrentHashMap<>();
    /** The app names one list by two words: its favourites are its watchlist. */
    private final Map<Integer, Set<String>> favorites = watchlists;
    private final Map<String, JsonObject> resumes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final byte[] clip;
    /** The clip cut into HLS segments (sample.m3u8, live.m3u8). */
    private final HlsClip hls;
    /** Password reset codes issued, by the email they were sent to. */
    private final Map<String, String> resetCodes = new ConcurrentHashMap<>();
    /** The mail the server sends (reset codes), last one per address: the stand-in's outbox, read by tests. */
    private static final Map<String, String> OUTBOX = new ConcurrentHashMap<>();
    /** Paths whose answers wait, as on a slow network, until a test lets them go (at most a minute). */
    private static final Map<String, CountDownLatch> HELD = new ConcurrentHashMap<>();

    private BackendServer(int port, Path catalogue) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        String text = Files.readString(catalogue, StandardCharsets.UTF_8).replace(PLACEHOLDER, base);
        JsonObject data = JsonParser.parseString(text).getAsJsonObject();
        settings = data.getAsJsonObject("settings");
        perPage = data.getAsJsonObject("paging").get("per_page").getAsInt();
        home = data.getAsJsonObject("home");
        genres = objects(data, "genres");
        networks = objects(data, "networks");
        casts = objects(data, "casts");
        media = objects(data, "media");
        upcoming = objects(data, "upcoming");
        featured = objects(data, "featured");
        plans = objects(data, "plans");
        subtitleSearch = objects(data, "subtitle_search");
        languages = objects(data, "languages");
        users = Collections.synchronizedList(objects(data, "users"));
        comments = Collections.synchronizedList(objects(data, "comments"));
        clip = Files.readAllBytes(Paths.get(CLIP));
        hls = new HlsClip(clip);
        defineRoutes();
        executor = Executors.newFixedThreadPool(8);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, Paths.get(CATALOGUE));
    }

    /** The settings the server answers with: a run may change one (the ad network, an ads switch) before the app starts. */
    public JsonObject settings() {
        return settings;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's Retrofit clients take, ending in "/". */
    public String baseUrl() {
        return base + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer server = start(port);
        System.out.println(server.baseUrl());
    }

    // ------------------------------------------------------------------------------------------
    // Routes

    private void defineRoutes() {
        // Settings, home, lists
        get("settings", r -> publicSettings());
        get("home", this::home);
        get("genres", r -> listObject("genres", genres));
        get("networks", r -> listObject("networks", networks));
        get("genres/(\\d+)/media", r -> page(r, filter(byType(r.query("type")).and(m -> hasGenre(m, r.intGroup(1))))));
        get("networks/(\\d+)/media", r -> page(r, filter(byType(r.query("type")).and(m -> hasNetwork(m, r.intGroup(1))))));
        get("media/list/([A-Za-z]+)", this::namedList);
        // the player's up-next panel pages a genre's movies by the genre's id
        get("media/list/(\\d+)", r -> page(r, filter(byType("movie").and(m -> hasGenre(m, r.intGroup(1))))));
        get("movies", r -> page(r, sorted(filter(byType("movie")), "release_date")));
        get("series", r -> page(r, sorted(filter(byType("serie")), "release_date")));
        get("anime", r -> page(r, sorted(filter(byType("anime")), "release_date")));
        get("streaming", r -> page(r, filter(byType("streaming"))));
        get("casters", r -> page(r, sortedByNumber(casts, "views")));
        get("plans", r -> listObject("plans", plans));
        get("languages", r -> toArray(languages));
        get("upcoming", r -> listObject("upcoming", upcoming));
        get("upcoming/(\\d+)", r -> find(upcoming, "upcoming", r.group(1)));
        get("search/([^/]+)", this::search);

        // Titles
        get("media/detail/([^/]+)", r -> title(null, r.group(1)));
        get("media/slug/([^/]+)", this::bySlug);
        get("media/by-url", this::byUrl);
        get("media/suggested", r -> listObject("genres", genres));
        get("media/random", r -> randomMovie());
        get("media/trailer/([^/]+)", r -> title(null, r.group(1)));
        get("media/([^/]+)/external-ids", this::externalIds);
        get("media/([^/]+)/credits", r -> listObject("casts", array(title(null, r.group(1)), "casters")));
        get("featured/(\\d+)", this::featuredTitle);
        get("anime/detail/([^/]+)", r -> title("anime", r.group(1)));
        get("anime/episodes/(\\d+)/subtitles", r -> episodeSubtitles("anime", r.intGroup(1)));
        get("anime/episodes/(\\d+)/stream", r -> episodeStream("anime", r.intGroup(1)));
        get("anime/episode/(\\d+)", r -> listObject("episodes", List.of(episode("anime", r.intGroup(1)))));
        get("anime/([^/]+)/seasons", r -> showEpisodes("anime", r.group(1)));
        get("anime/([^/]+)", r -> showPage("anime", r.group(1)));
        get("series/detail/([^/]+)", r -> title("serie", r.group(1)));
        get("series/episodes/(\\d+)/stream", r -> episodeStream("serie", r.intGroup(1)));
        get("series/episode/(\\d+)", r -> listObject("episodes", List.of(episode("serie", r.intGroup(1)))));
        get("series/([^/]+)/seasons", r -> showEpisodes("serie", r.group(1)));
        get("series/([^/]+)/related", r -> listObject("related", related(title("serie", r.group(1)))));
        get("media/([^/]+)/related", r -> listObject("related", related(title("movie", r.group(1)))));
        get("series/([^/]+)/credits", r -> listObject("casts", array(title("serie", r.group(1)), "casters")));
        get("series/([^/]+)", r -> showPage("serie", r.group(1)));
        get("seasons/(\\d+)/episodes", this::seasonEpisodes);
        get("episodes/(\\d+)/subtitles", r -> episodeSubtitles("serie", r.intGroup(1)));
        get("streaming/detail/([^/]+)", r -> title("streaming", r.group(1)));
        get("streaming/([^/]+)", r -> title("streaming", r.group(1)));
        get("cast/(\\d+)", this::castDetails);
        get("cast/(\\d+)/filmography", r -> page(r, filter(m -> hasCast(m, Integer.parseInt(r.group(1))))));
        get("subtitles/search", this::subtitleSearch);

        // Resume points
        get("resume/episode/(\\d+)", r -> resume(r, r.group(1)));
        get("resume/([^/]+)", r -> resume(r, r.group(1)));
        post("resume", this::saveResume);

        // Comments and reports
        get("media/([^/]+)/comments", r -> listObject("comments", commentsOf(title(null, r.group(1)))));
        post("media/([^/]+)/comments", r -> addComment(r, "media_id", text(title(null, r.group(1)), "id")));
        get("episodes/(\\d+)/comments", r -> listObject("comments", commentsOn("episode_id", text(episode(null, r.intGroup(1)), "id"))));
        post("episodes/(\\d+)/comments", r -> addComment(r, "episode_id", text(episode(null, r.intGroup(1)), "id")));
        post("reports", this::report);
        post("suggestions", this::suggest);

        // Watchlist and favourites of the signed-in user
        get("watchlist", r -> page(r, userTitles(watchlists, r.user())));
        route("POST", "watchlist/([^/]+)", r -> mark(watchlists, r, true));
        route("DELETE", "watchlist/([^/]+)", r -> mark(watchlists, r, false));
        get("watchlist/([^/]+)", r -> check(watchlists, r));
        get("favorites", r -> listObject("favorites", userTitles(favorites, r.user())));
        route("POST", "favorites/([^/]+)", r -> mark(favorites, r, true));
        route("DELETE", "favorites/([^/]+)", r -> mark(favorites, r, false));
        get("favorites/([^/]+)", r -> check(favorites, r));

        // Account
        post("login", this::login);
        post("register", this::register);
        get("user", r -> profile(r.user()));
        post("user", this::updateProfile);
        post("password/email", this::sendResetCode);
        post("access-code", this::checkAccessCode);
        post("password/reset", this::resetPassword);
        post("account/logout", this::logout);
        post("account/email/resend", this::resendMail);
        get("account/subscription/paypal", this::subscriptionStatus);
        get("account/subscription/stripe", this::subscriptionDays);
        get("account/subscriptions", this::runningSubscriptions);
        post("account/subscription/cancel", this::endSubscription);
        post("account/subscription/cancel-stripe", this::endSubscription);
        post("account/subscribe", this::subscribe);

        // Links no app parser knows, and the licence check
        get("resolve", this::resolve);
        get("purchase/verify/([^/]+)", r -> {
            throw new Failure(403, "purchase code not accepted");
        });

        // Files and video-host pages
        get("images/([A-Za-z0-9_-]+)\\.png", r -> Body.of("image/png", image(r.group(1))));
        get("avatars/image/([A-Za-z0-9_-]+)\\.png", r -> Body.of("image/png", image(r.group(1))));
        get("videos/([a-z]+)\\.mp4", r -> Body.of("video/mp4", clip));
        // a large file from a host that sends it at a steady pace (16 KiB every 60 ms), as a download's file
        get("files/([a-z]+)\\.bin", r -> Body.paced("application/octet-stream", largeFile(r.group(1))));
        // the app's new package for the in-app update (settings' update_url)
        get("files/([a-z]+)\\.apk", r -> Body.of("application/vnd.android.package-archive", packageFile(r.group(1))));
        get("videos/([a-z]+)\\.m3u8", r -> Body.of("application/vnd.apple.mpegurl", playlist(r.group(1))));
        get("videos/hls/init\\.mp4", r -> Body.of("video/mp4", hls.init));
        get("videos/hls/(\\d+)\\.m4s", r -> Body.of("video/mp4", hls.segment(Long.parseLong(r.group(1)))));
        get("subtitles/([A-Za-z0-9_-]+)\\.srt", r -> Body.of("application/x-subrip", srt(r.group(1))));
        get("subtitles/([A-Za-z0-9_-]+)\\.vtt", r -> Body.of("text/vtt", vtt(r.group(1))));
        get("subtitles/([A-Za-z0-9_-]+)\\.zip", r -> Body.of("application/zip", zipped(r.group(1) + ".srt", srt(r.group(1)))));
        get("hosts/(sbplay|iplhd|kanavid|zapurl)/api/source/([^/]+)", this::hostSources);
        post("hosts/(sbplay|iplhd|kanavid|zapurl)/api/source/([^/]+)", this::hostSources);
        get("hosts/vimeo/video/([^/]+)/config", this::vimeoConfig);
        get("hosts/([a-z0-9]+)/(.+)", this::hostPage);
    }

    private void get(String path, Handler handler) {
        route("GET", path, handler);
    }

    private void post(String path, Handler handler) {
        route("POST", path, handler);
    }

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile("/" + path + "/?"), handler));
    }

    // ------------------------------------------------------------------------------------------
    // Catalogue answers

    private Object home(Request r) {
        List<JsonObject> movies = filter(byType("movie"));
        List<JsonObject> shows = filter(byType("serie"));
        List<JsonObject> showsAndAnime = filter(m -> isType(m, "serie") || isType(m, "anime"));
        int rowSize = home.get("row_size").getAsInt();
        JsonObject out = new JsonObject();
        out.add("featured", toArray(featured));
        out.add("pinned", toArray(filter(m -> flag(m, "pinned"))));
        out.add("casts", toArray(limit(sortedByNumber(casts, "views"), rowSize)));
        out.add("latest", toArray(limit(sorted(movies, "release_date"), rowSize)));
        out.add("latest_episodes", toArray(limit(latestEpisodes(showsAndAnime), rowSize)));
        out.add("series_episodes", toArray(limit(latestEpisodes(shows), rowSize)));
        out.add("media_episodes", toArray(filter(m -> flag(m, "new_episodes"))));
        int genreId = home.get("genre_media_genre").getAsInt();
        out.add("genre_media", toArray(limit(filter(m -> hasGenre(m, genreId)), rowSize)));
        out.add("popular_movies", toArray(limit(sortedByNumber(movies, "views"), rowSize)));
        out.add("popular_series", toArray(limit(sortedByNumber(showsAndAnime, "views"), rowSize)));
        out.add("recent_media", toArray(limit(sorted(filter(m -> !isType(m, "streaming")), "release_date"), rowSize)));
        out.add("recommended", toArray(filter(m -> flag(m, "recommended"))));
        out.add("trending", toArray(limit(sortedByNumber(filter(m -> !isType(m, "streaming")), "vote_average"), rowSize)));
        out.add("shows", toArray(sorted(shows, "release_date")));
        out.add("watchlist", toArray(userTitles(watchlists, r.userOrNull())));
        out.add("upcoming", toArray(upcoming));
        out.add("plans", toArray(plans));
        return out;
    }

    /** The "see all" lists of the home screen, keyed by the names the app's view models use. */
    private Object namedList(Request r) {
        String name = r.group(1);
        List<JsonObject> movies = filter(byType("movie"));
        switch (name) {
            case "latest":
            case "new":
                return page(r, sorted(movies, "release_date"));
            case "topteen":
                // the home dialog that lists it is titled "Latest Movies & Series"
                return page(r, sorted(filter(m -> isType(m, "movie") || isType(m, "serie")), "release_date"));
            case "thisweek":
                return page(r, sorted(filter(m -> !isType(m, "streaming")), "release_date"));
            case "popularmovies":
                return page(r, sortedByNumber(movies, "views"));
            case "latestseries":
                return page(r, sorted(filter(byType("serie")), "release_date"));
            case "popularseries":
                return page(r, sortedByNumber(filter(byType("serie")), "views"));
            case "latestanimes":
                return page(r, sorted(filter(byType("anime")), "release_date"));
            case "trending":
                return page(r, sortedByNumber(filter(m -> !isType(m, "streaming")), "vote_average"));
            case "recommended":
            case "choosed":
                return page(r, filter(m -> flag(m, "recommended")));
            case "pinned":
                return page(r, filter(m -> flag(m, "pinned")));
            case "streaming":
                return page(r, filter(byType("streaming")));
            case "seriesEpisodesAll":
                return page(r, latestEpisodes(filter(byType("serie"))));
            case "animesEpisodesAll":
                return page(r, latestEpisodes(filter(byType("anime"))));
            case "allCasters":
                return page(r, sortedByNumber(casts, "views"));
            default:
                throw new Failure(404, "no list named " + name);
        }
    }

    private Object search(Request r) {
        String query = r.group(1).toLowerCase(Locale.ROOT).trim();
        List<JsonObject> found = filter(m -> text(m, "title").toLowerCase(Locale.ROOT).contains(query)
                || text(m, "original_name").toLowerCase(Locale.ROOT).contains(query)
                || text(m, "overview").toLowerCase(Locale.ROOT).contains(query));
        JsonObject out = page(r, found);
        out.add("results", toArray(found));
        return out;
    }

    private JsonObject title(String type, String id) {
        for (JsonObject m : media) {
            if ((type == null || isType(m, type)) && (text(m, "id").equals(id) || text(m, "tmdb_id").equals(id))) {
                return m;
            }
        }
        throw new Failure(404, (type == null ? "title" : type) + " " + id + " not found");
    }

    private Object bySlug(Request r) {
        String slug = r.group(1);
        for (JsonObject m : media) {
            if (slug(text(m, "title")).equals(slug) || text(m, "id").equals(slug)) {
                return m;
            }
        }
        throw new Failure(404, "no title with slug " + slug);
    }

    private Object byUrl(Request r) {
        String url = r.require("url");
        for (JsonObject m : media) {
            for (JsonElement v : array(m, "videos")) {
                if (url.equals(text(v.getAsJsonObject(), "link"))) {
                    return m;
                }
            }
            if (url.equals(text(m, "link"))) {
                return m;
            }
        }
        throw new Failure(404, "no title plays " + url);
    }

    private Object randomMovie() {
        List<JsonObject> movies = filter(byType("movie"));
        return movies.get(new Random().nextInt(movies.size()));
    }

    /** The title a featured card stands for, looked up by the title id the card carries (its featured_id). */
    private Object featuredTitle(Request r) {
        return title(null, r.group(1));
    }

    private Object externalIds(Request r) {
        JsonObject m = title(null, r.group(1));
        JsonObject out = new JsonObject();
        out.addProperty("id", Integer.parseInt(text(m, "tmdb_id")));
        out.addProperty("imdb_id", text(m, "imdb_external_id"));
        out.add("facebook_id", JsonNull.INSTANCE);
        out.add("instagram_id", JsonNull.INSTANCE);
        out.add("twitter_id", JsonNull.INSTANCE);
        return out;
    }

    private Object castDetails(Request r) {
        JsonObject cast = find(casts, "cast member", r.group(1));
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(cast);
        out.add("casts", list);
        out.add("instagram", cast.get("instagram"));
        out.add("twitter_id", cast.get("twitter_id"));
        out.add("imdb_id", cast.get("imdb_id"));
        out.add("media", toArray(filter(m -> hasCast(m, cast.get("id").getAsInt()))));
        return out;
    }

    /** A serie or anime page: its episodes in order, related titles and cast. */
    private Object showPage(String type, String id) {
        JsonObject show = title(type, id);
        JsonObject out = new JsonObject();
        out.add("episodes", toArray(episodesOf(show)));
        out.add("related", toArray(related(show)));
        out.add("casts", array(show, "casters"));
        out.add("comments", toArray(commentsOf(show)));
        return out;
    }

    private Object showEpisodes(String type, String id) {
        return listObject("episodes", episodesOf(title(type, id)));
    }

    private Object seasonEpisodes(Request r) {
        int seasonId = r.intGroup(1);
        for (JsonObject m : media) {
            for (JsonElement s : array(m, "seasons")) {
                if (s.getAsJsonObject().get("id").getAsInt() == seasonId) {
                    return listObject("episodes", array(s.getAsJsonObject(), "episodes"));
                }
            }
        }
        throw new Failure(404, "season " + seasonId + " not found");
    }

    /** An episode's first stream, with all its streams under "links" (the player's server switch lists them). */
    private Object episodeStream(String type, int episodeId) {
        JsonObject episode = episode(type, episodeId);
        JsonArray videos = array(episode, "videos");
        if (videos.size() == 0) {
            throw new Failure(404, "episode " + episodeId + " has no stream");
        }
        JsonObject out = videos.get(0).getAsJsonObject().deepCopy();
        out.add("links", videos);
        return out;
    }

    private Object episodeSubtitles(String type, int episodeId) {
        JsonArray out = new JsonArray();
        for (JsonElement v : array(episode(type, episodeId), "videos")) {
            for (JsonElement s : array(v.getAsJsonObject(), "subtitles")) {
                if (!out.contains(s)) {
                    out.add(s);
                }
            }
        }
        return listObject("subtitles", out);
    }

    private Object subtitleSearch(Request r) {
        String tmdb = r.require("tmdb");
        String season = r.query("season");
        String episode = r.query("episode");
        JsonArray out = new JsonArray();
        for (JsonObject s : subtitleSearch) {
            if (text(s, "tmdb").equals(tmdb) && (season == null || season.equals(text(s, "season")))
                    && (episode == null || episode.equals(text(s, "episode")))) {
                out.add(s);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------------------------------
    // Resume points, comments, reports, watchlist

    /**
     * The resume point last saved for a movie or episode id. The app asks without its session, so the answer carries
     * the saving user and profile, which the app checks against its own.
     */
    private Object resume(Request r, String key) {
        JsonObject saved = resumes.get(key);
        if (saved == null) {
            throw new Failure(404, "no resume point for " + key);
        }
        return saved;
    }

    private Object saveResume(Request r) {
        String tmdb = r.require("tmdb");
        JsonObject resume = new JsonObject();
        resume.addProperty("tmdb", tmdb);
        resume.addProperty("user_resume_id", Integer.parseInt(r.require("user_id")));
        resume.addProperty("resume_position", Long.parseLong(r.require("position")));
        resume.addProperty("resume_window", Integer.parseInt(r.require("window")));
        resume.addProperty("movie_duration", Long.parseLong(r.require("duration")));
        resume.addProperty("device_id", r.form("profile"));
        resume.addProperty("profile_id", r.form("profile"));
        resumes.put(tmdb, resume);
        return resume;
    }

    private List<JsonObject> commentsOf(JsonObject title) {
        return commentsOn("media_id", text(title, "id"));
    }

    /** The comments whose key (media_id for a title, episode_id for an episode) is the given id. */
    private List<JsonObject> commentsOn(String key, String id) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (comments) {
            for (JsonObject c : comments) {
                if (text(c, key).equals(id)) {
                    out.add(withAuthor(c));
                }
            }
        }
        return out;
    }

    private JsonObject withAuthor(JsonObject comment) {
        JsonObject out = comment.deepCopy();
        JsonObject author = userById(comment.get("user_id").getAsInt());
        out.addProperty("user_name", author == null ? null : text(author, "name"));
        out.addProperty("user_image", author == null ? null : base + "/avatars/image/" + text(author, "avatar"));
        return out;
    }

    private Object addComment(Request r, String key, String id) {
        JsonObject user = r.user();
        String text = r.require("comment").trim();
        if (text.isEmpty()) {
            throw new Failure(422, "the comment is empty");
        }
        JsonObject comment = new JsonObject();
        synchronized (comments) {
            comment.addProperty("id", comments.stream().mapToInt(c -> c.get("id").getAsInt()).max().orElse(0) + 1);
            comment.addProperty(key, id);
            comment.addProperty("user_id", user.get("id").getAsInt());
            comment.addProperty("comment", text);
            comment.addProperty("created_at", LocalDateTime.now().format(STAMP));
            comments.add(comment);
        }
        return withAuthor(comment);
    }

    private Object report(Request r) {
        JsonObject report = new JsonObject();
        report.addProperty("id", reports.size() + 1);
        report.addProperty("user", r.form("id"));
        report.addProperty("title", r.require("title"));
        report.addProperty("message", r.require("message"));
        report.addProperty("created_at", LocalDateTime.now().format(STAMP));
        reports.add(report);
        return report;
    }

    private Object suggest(Request r) {
        JsonObject suggestion = new JsonObject();
        suggestion.addProperty("id", suggestions.size() + 1);
        suggestion.addProperty("name", r.require("name"));
        suggestion.addProperty("message", r.require("message"));
        suggestion.addProperty("created_at", LocalDateTime.now().format(STAMP));
        suggestions.add(suggestion);
        return suggestion;
    }

    private Object mark(Map<Integer, Set<String>> lists, Request r, boolean add) {
        JsonObject user = r.user();
        String id = text(title(null, r.group(1)), "id");
        Set<String> list = lists.computeIfAbsent(user.get("id").getAsInt(), k -> Collections.synchronizedSet(new LinkedHashSet<>()));
        if (add) {
            list.add(id);
        } else {
            list.remove(id);
        }
        return status(list.contains(id) ? 1 : 0);
    }

    private Object check(Map<Integer, Set<String>> lists, Request r) {
        JsonObject user = r.user();
        String id = text(title(null, r.group(1)), "id");
        Set<String> list = lists.get(user.get("id").getAsInt());
        return status(list != null && list.contains(id) ? 1 : 0);
    }

    private List<JsonObject> userTitles(Map<Integer, Set<String>> lists, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        if (user == null) {
            return out;
        }
        Set<String> ids = lists.get(user.get("id").getAsInt());
        if (ids != null) {
            synchronized (ids) {
                for (String id : ids) {
                    out.add(title(null, id));
                }
            }
        }
        return out;
    }

    // ------------------------------------------------------------------------------------------
    // Accounts

    private Object login(Request r) {
        String email = r.require("email").trim();
        String password = r.require("password");
        JsonObject user = userByEmail(email);
        if (user == null || !text(user, "password").equals(password)) {
            throw new Failure(401, "these credentials do not match our records");
        }
        return tokens(user);
    }

    private Object register(Request r) {
        String name = r.require("name").trim();
        String email = r.require("email").trim();
        String password = r.require("password");
        if (name.isEmpty() || !email.contains("@") || password.length() < 6) {
            throw new Failure(422, "a name, a valid email and a password of 6 or more characters are needed");
        }
        JsonObject user = new JsonObject();
        synchronized (users) {
            if (userByEmail(email) != null) {
                throw new Failure(422, "the email has already been taken");
            }
            user.addProperty("id", users.stream().mapToInt(u -> u.get("id").getAsInt()).max().orElse(0) + 1);
            user.addProperty("name", name);
            user.addProperty("email", email);
            user.addProperty("password", password);
            user.addProperty("avatar", "avatar-new.png");
            user.addProperty("premium", 0);
            user.addProperty("status", 0);
            user.add("payment_method", JsonNull.INSTANCE);
            user.add("plan_name", JsonNull.INSTANCE);
            user.add("expiry_date", JsonNull.INSTANCE);
            user.add("email_verified_at", JsonNull.INSTANCE);
            users.add(user);
        }
        return tokens(user);
    }

    private JsonObject tokens(JsonObject user) {
        String access = newToken();
        String refresh = newToken();
        sessions.put(access, user.get("id").getAsInt());
        JsonObject out = new JsonObject();
        out.addProperty("token_type", "Bearer");
        out.addProperty("expires_in", 31536000);
        out.addProperty("access_token", access);
        out.addProperty("refresh_token", refresh);
        return out;
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** The signed-in user's profile, shaped as the app's profile model reads it (no password). */
    private JsonObject profile(JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("password");
        return out;
    }

    /** Changes the signed-in user's name and email, and the password when one is given. */
    private Object updateProfile(Request r) {
        JsonObject user = r.user();
        String name = r.require("name").trim();
        String email = r.require("email").trim();
        String password = r.form("password");
        if (name.isEmpty() || !email.contains("@") || (password != null && !password.isEmpty() && password.length() < 6)) {
            throw new Failure(422, "a name, a valid email and a password of 6 or more characters are needed");
        }
        synchronized (users) {
            JsonObject owner = userByEmail(email);
            if (owner != null && owner != user) {
                throw new Failure(422, "the email has already been taken");
            }
            user.addProperty("name", name);
            user.addProperty("email", email);
            if (password != null && !password.isEmpty()) {
                user.addProperty("password", password);
            }
        }
        return profile(user);
    }

    /** The settings the app reads: all but the access codes, which stay on the server. */
    private JsonObject publicSettings() {
        JsonObject out = settings.deepCopy();
        out.remove("access_codes");
        return out;
    }

    /**
     * The login screen's access-code check: "match" when the code is one of the settings' access codes, or when
     * the settings name none (no code is needed).
     */
    private Object checkAccessCode(Request r) {
        String code = r.require("code").trim();
        JsonArray codes = array(settings, "access_codes");
        JsonObject out = new JsonObject();
        out.addProperty("status", codes.size() == 0 || codes.contains(new JsonPrimitive(code)) ? "match" : "no match");
        return out;
    }

    /** Mails a reset code to a known user's address. */
    private Object sendResetCode(Request r) {
        JsonObject user = userByEmail(r.require("email").trim());
        if (user == null) {
            throw new Failure(422, "we can't find a user with that email address");
        }
        String email = text(user, "email");
        String code = String.format("%06d", random.nextInt(1000000));
        resetCodes.put(email, code);
        OUTBOX.put(email, "Your password reset code is " + code);
        JsonObject out = new JsonObject();
        out.addProperty("message", "we have emailed your password reset code");
        return out;
    }

    /** Sets a new password when the code is the one last mailed to that address; the code is then spent. */
    private Object resetPassword(Request r) {
        JsonObject user = userByEmail(r.require("email").trim());
        String code = r.require("token").trim();
        String password = r.require("password");
        if (user == null || !code.equals(resetCodes.get(text(user, "email")))) {
            throw new Failure(422, "this password reset code is invalid");
        }
        if (password.length() < 6) {
            throw new Failure(422, "the password must be 6 or more characters");
        }
        resetCodes.remove(text(user, "email"));
        synchronized (users) {
            user.addProperty("password", password);
        }
        return profile(user);
    }

    /** The last mail the server sent to an address, or null. */
    public static String lastMailTo(String email) {
        return OUTBOX.get(email);
    }

    /** Holds the answers to a path (as "/subtitles/movie-1-fr.zip") until the returned release runs. */
    public static Runnable hold(String path) {
        CountDownLatch latch = new CountDownLatch(1);
        HELD.put(path, latch);
        return () -> {
            HELD.remove(path, latch);
            latch.countDown();
        };
    }

    private Object logout(Request r) {
        JsonObject user = r.user();
        sessions.remove(r.token());
        JsonObject out = profile(user);
        out.addProperty("message", "signed out");
        return out;
    }

    private Object resendMail(Request r) {
        JsonObject out = profile(r.user());
        out.addProperty("message", out.get("email_verified_at").isJsonNull()
                ? "verification mail sent to " + text(out, "email") : "email already verified");
        return out;
    }

    /** Days the signed-in user's subscription still runs: 0 without one or once its expiry date has passed. */
    private long daysLeft(JsonObject user) {
        JsonElement expiry = user.get("expiry_date");
        if (expiry == null || expiry.isJsonNull()) {
            return 0;
        }
        return Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(expiry.getAsString())));
    }

    private Object subscriptionStatus(Request r) {
        JsonObject out = new JsonObject();
        out.addProperty("status", daysLeft(r.user()) > 0 ? "active" : "expired");
        return out;
    }

    private Object subscriptionDays(Request r) {
        JsonObject out = new JsonObject();
        out.addProperty("count", daysLeft(r.user()));
        return out;
    }

    /** The plan the signed-in user pays for, as a one-entry list while it runs; empty without one or once expired. */
    private Object runningSubscriptions(Request r) {
        JsonObject user = r.user();
        JsonArray out = new JsonArray();
        JsonElement plan = user.get("plan_name");
        if (daysLeft(user) > 0 && plan != null && !plan.isJsonNull()) {
            out.add(plan.getAsString());
        }
        return out;
    }

    private Object endSubscription(Request r) {
        JsonObject user = r.user();
        synchronized (users) {
            user.addProperty("premium", 0);
            user.addProperty("status", 0);
            user.add("payment_method", JsonNull.INSTANCE);
            user.add("plan_name", JsonNull.INSTANCE);
            user.add("expiry_date", JsonNull.INSTANCE);
        }
        return profile(user);
    }

    /**
     * Records a paid plan. A payment counts only once the billing service confirms it; no billing
     * service stands behind this server (the billing stand-ins answer unpaid), so every payment
     * stays unverified and is refused.
     */
    private Object subscribe(Request r) {
        r.user();
        r.require("pack_id");
        throw new Failure(402, "payment " + r.require("transaction_id") + " is not verified");
    }

    private JsonObject userByEmail(String email) {
        synchronized (users) {
            for (JsonObject u : users) {
                if (text(u, "email").equalsIgnoreCase(email)) {
                    return u;
                }
            }
        }
        return null;
    }

    private JsonObject userById(int id) {
        synchronized (users) {
            for (JsonObject u : users) {
                if (u.get("id").getAsInt() == id) {
                    return u;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------------------------------
    // Links no app parser knows: the backend resolves links to its own host pages

    private Object resolve(Request r) {
        String url = r.require("url");
        Matcher m = Pattern.compile("/hosts/[a-z0-9]+/(?:e/|embed-)?([A-Za-z0-9]+)").matcher(url);
        if (!url.startsWith(base) || !m.find()) {
            throw new Failure(404, "no resolver for " + url);
        }
        JsonObject result = new JsonObject();
        result.addProperty("url", videoFor(m.group(1)));
        result.addProperty("size", String.valueOf(clip.length));
        JsonObject out = new JsonObject();
        out.add("result", result);
        out.addProperty("status", 200);
        out.addProperty("msg", "OK");
        out.addProperty("server_time", LocalDateTime.now().format(STAMP));
        return out;
    }

    /** The file a host page id plays: a live stream id plays the live playlist, others the sample. */
    private String videoFor(String hostId) {
        return hostId.startsWith("live") ? base + "/videos/live.m3u8" : base + "/videos/sample.mp4";
    }

    // ------------------------------------------------------------------------------------------
    // Video-host pages, shaped as the parsers in app.sources read them

    private Object hostPage(Request r) {
        String host = r.group(1);
        Matcher idMatch = Pattern.compile("(?:e/|embed-)?([A-Za-z0-9]+)").matcher(r.group(2));
        String id = idMatch.lookingAt() ? idMatch.group(1) : r.group(2);
        String mp4 = base + "/videos/sample.mp4";
        String m3u8 = base + "/videos/sample.m3u8";
        String body;
        switch (host) {
            case "vidshar":
                // An eval-packed player script whose unpacked text sets file:"...m3u8".
                body = html("<script>" + pack("var player=jwplayer(\"vplayer\");player.setup({sources:[{file:\""
                        + m3u8 + "\"}],image:\"" + base + "/images/backdrop-" + id + ".png\"});") + "</script>");
                break;
            case "mp4upload":
                // An eval-packed script that hands the file to player.src("...").
                body = html("<script>" + pack("var player=videojs(\"player\");player.src(\"" + mp4 + "\");") + "</script>");
                break;
            case "vadbom":
            case "vidbam":
            case "anavidz":
                body = html("<script>jwplayer(\"vplayer\").setup({sources:[{file: \"" + mp4 + "\",label:\"720p\"}]});</script>");
                break;
            case "voe":
                body = html("<script>var sources={\"hls\": \"" + m3u8 + "\",\"video_height\": 720};</script>");
                break;
            case "xkanga":
                body = html("<script>var config={file: \"" + mp4 + "\",title:\"" + id + "\"};</script>");
                break;
            case "vupload":
                body = html("<script>var player=jwplayer(\"vplayer\");player.setup({\"file\":\"" + mp4 + "\"});</script>");
                break;
            case "bostream":
                JsonObject videos = new JsonObject();
                videos.add("video", sourceList("link", "server"));
                return videos;
            case "filebox":
                // A host no parser in the app knows: the app sends these links to GET resolve.
                body = html("<video controls src=\"" + videoFor(id) + "\"></video>");
                break;
            default:
                throw new Failure(404, "no host page for " + host);
        }
        return Body.of("text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** The JSON "api/source" answer of the hosts whose resolvers post a video id (data: file, label). */
    private Object hostSources(Request r) {
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("data", sourceList("file", "label"));
        return out;
    }

    /** A player config with progressive files, as the vimeo resolver reads it. */
    private Object vimeoConfig(Request r) {
        JsonObject files = new JsonObject();
        files.add("progressive", sourceList("url", "quality"));
        JsonObject request = new JsonObject();
        request.add("files", files);
        JsonObject out = new JsonObject();
        out.add("request", request);
        return out;
    }

    /** Two qualities of the sample video (each its own file), under the given link and label keys. */
    private JsonArray sourceList(String linkKey, String labelKey) {
        JsonArray list = new JsonArray();
        String[][] sources = {{base + "/videos/sample.mp4", "720p"}, {base + "/videos/small.mp4", "360p"}};
        for (String[] source : sources) {
            JsonObject entry = new JsonObject();
            entry.addProperty(linkKey, source[0]);
            entry.addProperty(labelKey, source[1]);
            entry.addProperty("type", "mp4");
            list.add(entry);
        }
        return list;
    }

    private static String html(String inner) {
        return "<!DOCTYPE html>\n<html><head><title>player</title></head><body>\n<div id=\"vplayer\"></div>\n"
                + inner + "\n</body></html>\n";
    }

    /**
     * Writes script in the eval(function(p,a,c,k,e,d){...}('payload',62,count,'words'.split('|'),0,{}))
     * form such player pages use: each word of the script is replaced by its index in the word list.
     */
    static String pack(String script) {
        Matcher word = Pattern.compile("\\b\\w+\\b").matcher(script);
        Map<String, Integer> index = new LinkedHashMap<>();
        StringBuilder payload = new StringBuilder();
        int last = 0;
        while (word.find()) {
            payload.append(script, last, word.start());
            Integer i = index.computeIfAbsent(word.group(), k -> index.size());
            payload.append(toBase62(i));
            last = word.end();
        }
        payload.append(script.substring(last));
        String escaped = payload.toString().replace("\\", "\\\\").replace("'", "\\'");
        return "eval(function(p,a,c,k,e,d){e=function(c){return(c<a?'':e(parseInt(c/a)))+((c=c%a)>35?String.fromCharCode(c+29):c.toString(36))};"
                + "if(!''.replace(/^/,String)){while(c--){d[e(c)]=k[c]||e(c)}k=[function(e){return d[e]}];e=function(){return'\\\\w+'};c=1};"
                + "while(c--){if(k[c]){p=p.replace(new RegExp('\\\\b'+e(c)+'\\\\b','g'),k[c])}}return p}('"
                + escaped + "'," + 62 + "," + index.size() + ",'" + String.join("|", index.keySet()) + "'.split('|'),0,{}))";
    }

    private static String toBase62(int value) {
        if (value == 0) {
            return "0";
        }
        StringBuilder sb = new StringBuilder();
        while (value > 0) {
            sb.insert(0, PACK_DIGITS.charAt(value % 62));
            value /= 62;
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------------------------------
    // Files

    /** A plain PNG, poster-sized or wide, whose colour follows from its name. */
    private byte[] image(String name) {
        return images.computeIfAbsent(name, n -> {
            boolean wide = n.startsWith("backdrop") || n.startsWith("still") || n.startsWith("upcoming-backdrop");
            int width = wide ? 320 : 200;
            int height = wide ? 180 : 300;
            int hash = n.hashCode();
            byte[] rgb = {(byte) (60 + (hash & 0x7f)), (byte) (60 + ((hash >> 8) & 0x7f)), (byte) (60 + ((hash >> 16) & 0x7f))};
            byte[] raw = new byte[height * (1 + width * 3)];
            for (int y = 0, i = 0; y < height; y++) {
                raw[i++] = 0; // filter: none
                for (int x = 0; x < width; x++) {
                    raw[i++] = rgb[0];
                    raw[i++] = rgb[1];
                    raw[i++] = rgb[2];
                }
            }
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(compressed)) {
                z.write(raw);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            ByteBuffer header = ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2)
                    .put((byte) 0).put((byte) 0).put((byte) 0);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", header.array());
            chunk(png, "IDAT", compressed.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        });
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /**
     * An HLS playlist of the clip, one segment per sample: live.m3u8 is a live stream that plays it on and on, its
     * window the last three segments by the clock; any other name plays it once.
     */
    private byte[] playlist(String name) {
        boolean live = name.equals("live");
        long first = live ? hls.sequenceAt(System.currentTimeMillis()) - 2 : 0;
        int count = live ? 3 : hls.samples.size();
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:7\n#EXT-X-TARGETDURATION:")
                .append(hls.targetSeconds()).append("\n#EXT-X-MEDIA-SEQUENCE:").append(first)
                .append("\n#EXT-X-MAP:URI=\"").append(base).append("/videos/hls/init.mp4\"\n");
        for (long n = first; n < first + count; n++) {
            sb.append(String.format(Locale.ROOT, "#EXTINF:%.3f,\n", hls.seconds(n)))
                    .append(base).append("/videos/hls/").append(n).append(".m4s\n");
        }
        if (!live) {
            sb.append("#EXT-X-ENDLIST\n");
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] srt(String name) {
        return ("1\n00:00:01,000 --> 00:00:04,000\n[" + name + "]\n\n2\n00:00:05,000 --> 00:00:08,000\nStand-in subtitle line.\n\n")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] vtt(String name) {
        return ("WEBVTT\n\n00:00:01.000 --> 00:00:04.000\n[" + name + "]\n\n00:00:05.000 --> 00:00:08.000\nStand-in subtitle line.\n\n")
                .getBytes(StandardCharsets.UTF_8);
    }

    /** A zip archive holding one file. */
    private static byte[] zipped(String entry, byte[] content) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(content);
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------------------------------
    // Helpers over the catalogue

    private static List<JsonObject> objects(JsonObject data, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private List<JsonObject> filter(Predicate<JsonObject> test) {
        return media.stream().filter(test).collect(Collectors.toList());
    }

    private static Predicate<JsonObject> byType(String type) {
        return m -> type == null || isType(m, type);
    }

    private static boolean isType(JsonObject m, String type) {
        return type.equals(text(m, "type"));
    }

    private static boolean flag(JsonObject m, String key) {
        return m.has(key) && !m.get(key).isJsonNull() && m.get(key).getAsInt() == 1;
    }

    private static boolean hasCast(JsonObject m, int castId) {
        for (JsonElement c : array(m, "casters")) {
            if (c.getAsJsonObject().get("id").getAsInt() == castId) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasGenre(JsonObject m, int genreId) {
        for (JsonElement g : array(m, "genres")) {
            if (g.getAsJsonObject().get("id").getAsInt() == genreId) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasNetwork(JsonObject m, int networkId) {
        for (JsonElement n : array(m, "networks")) {
            if (n.getAsInt() == networkId) {
                return true;
            }
        }
        return false;
    }

    /** Newest first by a date key. */
    private static List<JsonObject> sorted(List<JsonObject> list, String dateKey) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(Comparator.comparing((JsonObject m) -> text(m, dateKey)).reversed());
        return out;
    }

    /** Highest first by a numeric key. */
    private static List<JsonObject> sortedByNumber(List<JsonObject> list, String key) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(Comparator.comparingDouble((JsonObject m) -> m.get(key).getAsDouble()).reversed());
        return out;
    }

    private static <T> List<T> limit(List<T> list, int size) {
        return list.size() > size ? list.subList(0, size) : list;
    }

    private List<JsonObject> related(JsonObject title) {
        return filter(m -> m != title && isType(m, text(title, "type")) && sharesGenre(m, title));
    }

    private static boolean sharesGenre(JsonObject a, JsonObject b) {
        for (JsonElement g : array(a, "genres")) {
            if (hasGenre(b, g.getAsJsonObject().get("id").getAsInt())) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> episodesOf(JsonObject show) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement s : array(show, "seasons")) {
            for (JsonElement e : array(s.getAsJsonObject(), "episodes")) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject episode(String type, int episodeId) {
        for (JsonObject m : filter(byType(type))) {
            for (JsonObject e : episodesOf(m)) {
                if (e.get("id").getAsInt() == episodeId) {
                    return e;
                }
            }
        }
        throw new Failure(404, "episode " + episodeId + " not found");
    }

    /** The newest episodes of the given shows, as the "latest episodes" rows read them. */
    private static List<JsonObject> latestEpisodes(List<JsonObject> shows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject show : shows) {
            for (JsonObject e : episodesOf(show)) {
                JsonObject row = new JsonObject();
                JsonArray videos = array(e, "videos");
                JsonObject first = videos.size() > 0 ? videos.get(0).getAsJsonObject() : new JsonObject();
                row.add("id", e.get("id"));
                row.add("episode_id", e.get("id"));
                row.add("name", e.get("name"));
                row.add("episode_number", e.get("episode_number"));
                row.add("season_number", e.get("season_number"));
                row.add("season_id", e.get("season_id"));
                row.add("serie_id", show.get("id"));
                row.add("serie_name", show.get("title"));
                row.add("poster_path", show.get("poster_path"));
                row.add("still_path", e.get("still_path"));
                row.add("type", show.get("type"));
                row.add("link", first.get("link"));
                row.addProperty("embed", first.has("embed") ? first.get("embed").getAsString() : "0");
                row.add("supported_hosts", first.get("supported_hosts"));
                row.add("external", first.get("external"));
                row.add("header", first.get("header"));
                row.add("user_agent", first.get("user_agent"));
                row.add("premium", e.has("premium") ? e.get("premium") : show.get("premium"));
                row.add("genres", show.get("genres"));
                row.add("videos", videos);
                out.add(row);
            }
        }
        out.sort(Comparator.comparingInt((JsonObject row) -> row.get("id").getAsInt()).reversed());
        return out;
    }

    private static JsonObject find(List<JsonObject> list, String what, String id) {
        for (JsonObject o : list) {
            if (text(o, "id").equals(id)) {
                return o;
            }
        }
        throw new Failure(404, what + " " + id + " not found");
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? new JsonArray() : e.getAsJsonArray();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String slug(String title) {
        return title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static JsonObject listObject(String key, List<JsonObject> list) {
        return listObject(key, toArray(list));
    }

    private static JsonObject listObject(String key, JsonArray list) {
        JsonObject out = new JsonObject();
        out.add(key, list);
        return out;
    }

    private static JsonObject status(int status) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        return out;
    }

    /** One page of a list, in the paginator shape the app's page model reads. */
    private JsonObject page(Request r, List<JsonObject> items) {
        String pageParam = r.query("page");
        int page = pageParam == null ? 1 : Integer.parseInt(pageParam);
        int total = items.size();
        int lastPage = Math.max(1, (total + perPage - 1) / perPage);
        if (page < 1) {
            throw new Failure(422, "page must be 1 or more");
        }
        int from = Math.min((page - 1) * perPage, total);
        int to = Math.min(from + perPage, total);
        String path = base + r.path;
        JsonObject out = new JsonObject();
        out.addProperty("current_page", page);
        out.add("data", toArray(items.subList(from, to)));
        out.addProperty("first_page_url", path + "?page=1");
        out.add("from", to > from ? new JsonPrimitive(from + 1) : JsonNull.INSTANCE);
        out.addProperty("last_page", lastPage);
        out.addProperty("last_page_url", path + "?page=" + lastPage);
        out.add("next_page_url", page < lastPage ? new JsonPrimitive(path + "?page=" + (page + 1)) : JsonNull.INSTANCE);
        out.addProperty("path", path);
        out.addProperty("per_page", perPage);
        out.add("prev_page_url", page > 1 ? new JsonPrimitive(path + "?page=" + (page - 1)) : JsonNull.INSTANCE);
        out.add("to", to > from ? new JsonPrimitive(to) : JsonNull.INSTANCE);
        out.addProperty("total", total);
        return out;
    }

    // ------------------------------------------------------------------------------------------
    // HTTP plumbing

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            CountDownLatch held = HELD.get(request.path);
            if (held != null) {
                held.await(1, TimeUnit.MINUTES);
            }
            Object answer = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(request.path);
                if (m.matches()) {
                    pathKnown = true;
                    if (route.method.equals(request.method) || (route.method.equals("GET") && request.method.equals("HEAD"))) {
                        request.match = m;
                        answer = route.handler.handle(request);
                        break;
                    }
                }
            }
            if (answer == null) {
                throw pathKnown ? new Failure(405, request.method + " not allowed on " + request.path)
                        : new Failure(404, "no endpoint " + request.path);
            }
            if (answer instanceof Body) {
                sendFile(exchange, (Body) answer);
            } else {
                send(exchange, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Failure f) {
            JsonObject error = new JsonObject();
            error.addProperty("status", f.status);
            error.addProperty("error", f.getMessage());
            error.addProperty("message", f.getMessage());
            send(exchange, f.status, "application/json", gson.toJson(error).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("status", 400);
            error.addProperty("error", "bad request: " + e);
            send(exchange, 400, "application/json", gson.toJson(error).getBytes(StandardCharsets.UTF_8));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = exchange.getRequestMethod().equals("HEAD");
        if (head) {
            // what a GET would send, so a HEAD tells the size
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
        }
        exchange.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** A file answer: all of it, or the byte range a "Range: bytes=first-[last]" header asks for (206). */
    private static void sendFile(HttpExchange exchange, Body body) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        if (m == null || !m.matches()) {
            sendPaced(exchange, 200, body, body.bytes);
            return;
        }
        int first = Integer.parseInt(m.group(1));
        int last = m.group(2).isEmpty() ? body.bytes.length - 1 : Math.min(Integer.parseInt(m.group(2)), body.bytes.length - 1);
        if (first > last) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + body.bytes.length);
            send(exchange, 416, body.type, new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + body.bytes.length);
        sendPaced(exchange, 206, body, Arrays.copyOfRange(body.bytes, first, last + 1));
    }

    private static void sendPaced(HttpExchange exchange, int status, Body body, byte[] bytes) throws IOException {
        if (!body.paced || exchange.getRequestMethod().equals("HEAD")) {
            send(exchange, status, body.type, bytes);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", body.type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int at = 0; at < bytes.length; at += 16 * 1024) {
                out.write(bytes, at, Math.min(16 * 1024, bytes.length - at));
                out.flush();
                Thread.sleep(60);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A small package file, the same on every request: a zip holding a manifest that names the package and the version it updates to. */
    private byte[] packageFile(String name) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry manifest = new ZipEntry("META-INF/MANIFEST.MF");
            // a fixed time, so that every request gets the same bytes
            manifest.setTime(0L);
            zip.putNextEntry(manifest);
            zip.write(("Manifest-Version: 1.0\nPackage: com.dordalia\nVersion: "
                    + settings().get("latest_version").getAsString() + "\nName: " + name + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /** Two MiB of bytes that depend on the name and the position, the same on every request. */
    private static byte[] largeFile(String name) {
        byte[] bytes = new byte[2 * 1024 * 1024];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31 + name.hashCode() + i / 4096);
        }
        return bytes;
    }

    private interface Handler {
        Object handle(Request request);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private static final class Body {
        final String type;
        final byte[] bytes;
        /** Sent 16 KiB at a time, 60 ms apart. */
        final boolean paced;

        private Body(String type, byte[] bytes, boolean paced) {
            this.type = type;
            this.bytes = bytes;
            this.paced = paced;
        }

        static Body of(String type, byte[] bytes) {
            return new Body(type, bytes, false);
        }

        static Body paced(String type, byte[] bytes) {
            return new Body(type, bytes, true);
        }
    }

    /** An answer other than 200: status and message go out as a JSON error. */
    private static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final class Request {
        final String method;
        final String path;
        final Headers headers;
        final Map<String, String> query;
        final Map<String, String> form;
        Matcher match;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            URI uri = exchange.getRequestURI();
            path = uri.getRawPath();
            headers = exchange.getRequestHeaders();
            query = parse(uri.getRawQuery());
            String type = headers.getFirst("Content-Type");
            try (InputStream in = exchange.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                form = type != null && type.startsWith("application/x-www-form-urlencoded") ? parse(body) : new HashMap<>();
                if (type != null && type.startsWith("application/json") && !body.isBlank()) {
                    JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                        form.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
                    }
                }
            }
        }

        String group(int i) {
            return URLDecoder.decode(match.group(i), StandardCharsets.UTF_8);
        }

        int intGroup(int i) {
            return Integer.parseInt(match.group(i));
        }

        String query(String key) {
            return query.get(key);
        }

        String form(String key) {
            return form.containsKey(key) ? form.get(key) : query.get(key);
        }

        String require(String key) {
            String value = form(key);
            if (value == null) {
                throw new Failure(422, "the " + key + " field is required");
            }
            return value;
        }

        /**
         * The user token: a Bearer header that names a session, else the "token" parameter. Authorization
         * headers that name no session (the app's own credential) are passed over unread.
         */
        String token() {
            for (String auth : headers.getOrDefault("Authorization", List.of())) {
                if (auth.startsWith("Bearer ") && sessions.containsKey(auth.substring(7).trim())) {
                    return auth.substring(7).trim();
                }
            }
            String token = form("token");
            return token != null && sessions.containsKey(token) ? token : null;
        }

        JsonObject userOrNull() {
            String token = token();
            return token == null ? null : userById(sessions.get(token));
        }

        JsonObject user() {
            JsonObject user = userOrNull();
            if (user == null) {
                throw new Failure(401, "Unauthenticated.");
            }
            return user;
        }
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.put(key, value);
        }
        return out;
    }

    /**
     * The served clip cut into fragmented MP4 for HLS: the init segment is the clip's moov with empty sample tables and
     * an mvex; segment n holds sample n (of the clip played on and on), timed from the clip's sample table.
     */
    static final class HlsClip {
        final byte[] init;
        final List<byte[]> samples = new ArrayList<>();
        final List<Integer> durations = new ArrayList<>();
        final long timescale;
        private final int trackId;
        private long total;

        HlsClip(byte[] clip) {
            int moov = 0;
            while (!type(clip, moov).equals("moov")) {
                moov += size(clip, moov);
            }
            int trak = child(clip, moov, "trak");
            trackId = ByteBuffer.wrap(clip).getInt(child(clip, trak, "tkhd") + 20);
            int mdia = child(clip, trak, "mdia");
            timescale = ByteBuffer.wrap(clip).getInt(child(clip, mdia, "mdhd") + 20);
            int stbl = child(clip, child(clip, mdia, "minf"), "stbl");
            ByteBuffer stts = table(clip, child(clip, stbl, "stts"));
            for (int entries = stts.getInt(); entries > 0; entries--) {
                int count = stts.getInt();
                int delta = stts.getInt();
                durations.addAll(Collections.nCopies(count, delta));
            }
            ByteBuffer stsz = table(clip, child(clip, stbl, "stsz"));
            int fixedSize = stsz.getInt();
            int sampleCount = stsz.getInt();
            ByteBuffer stsc = table(clip, child(clip, stbl, "stsc"));
            int[][] runs = new int[stsc.getInt()][];
            for (int i = 0; i < runs.length; i++) {
                runs[i] = new int[] {stsc.getInt(), stsc.getInt(), stsc.getInt()};
            }
            ByteBuffer stco = table(clip, child(clip, stbl, "stco"));
            for (int chunk = 1, chunks = stco.getInt(); chunk <= chunks; chunk++) {
                int offset = stco.getInt();
                int perChunk = 0;
                for (int[] run : runs) {
                    perChunk = run[0] <= chunk ? run[1] : perChunk;
                }
                for (int i = 0; i < perChunk && samples.size() < sampleCount; i++) {
                    int sampleSize = fixedSize != 0 ? fixedSize : stsz.getInt();
                    samples.add(Arrays.copyOfRange(clip, offset, offset + sampleSize));
                    offset += sampleSize;
                }
            }
            for (int duration : durations) {
                total += duration;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.writeBytes(Arrays.copyOfRange(clip, 0, size(clip, 0)));
            out.writeBytes(fragmented(clip, moov));
            init = out.toByteArray();
        }

        /** The sequence number of the segment playing at this time, had the clip played on since the epoch. */
        long sequenceAt(long millis) {
            long time = millis * timescale / 1000;
            long n = time / total * samples.size();
            for (long start = time / total * total; start + durations.get((int) (n % samples.size())) <= time; n++) {
                start += durations.get((int) (n % samples.size()));
            }
            return n;
        }

        double seconds(long n) {
            return durations.get((int) (n % samples.size())) / (double) timescale;
        }

        long targetSeconds() {
            return (Collections.max(durations) + timescale - 1) / timescale;
        }

        /** Segment n: a moof (decode time, duration and size of the sample) and the mdat with the sample. */
        byte[] segment(long n) {
            int k = (int) (n % samples.size());
            long time = n / samples.size() * total;
            for (int i = 0; i < k; i++) {
                time += durations.get(i);
            }
            byte[] sample = samples.get(k);
            // moof, mfhd, traf, tfhd, tfdt and trun: the sample's data starts after them and the mdat header
            int dataOffset = 8 + 16 + 8 + 16 + 20 + 28 + 8;
            byte[] moof = box("moof",
                    box("mfhd", ByteBuffer.allocate(8).putInt(0).putInt((int) n + 1).array()),
                    box("traf",
                            box("tfhd", ByteBuffer.allocate(8).putInt(0x020000).putInt(trackId).array()),
                            box("tfdt", ByteBuffer.allocate(12).putInt(0x01000000).putLong(time).array()),
                            box("trun", ByteBuffer.allocate(20).putInt(0x000301).putInt(1).putInt(dataOffset)
                                    .putInt(durations.get(k)).putInt(sample.length).array())));
            return box("", moof, box("mdat", sample));
        }

        /** The moov box with its sample tables emptied and an mvex added (the samples come in the segments). */
        private byte[] fragmented(byte[] d, int at) {
            String type = type(d, at);
            switch (type) {
                case "moov":
                case "trak":
                case "mdia":
                case "minf":
                case "stbl":
                    List<byte[]> children = new ArrayList<>();
                    for (int c = at + 8; c < at + size(d, at); c += size(d, c)) {
                        children.add(fragmented(d, c));
                    }
                    if (type.equals("moov")) {
                        children.add(box("mvex", box("trex", ByteBuffer.allocate(24).putInt(0).putInt(trackId).putInt(1).array())));
                    }
                    return box(type, children.toArray(new byte[0][]));
                case "stts":
                case "stsc":
                case "stco":
                    return box(type, new byte[8]);
                case "stsz":
                    return box(type, new byte[12]);
                default:
                    return Arrays.copyOfRange(d, at, at + size(d, at));
            }
        }

        /** A box of this type around the parts; an empty type joins the parts alone. */
        private static byte[] box(String type, byte[]... parts) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int size = type.isEmpty() ? 0 : 8;
            for (byte[] part : parts) {
                size += part.length;
            }
            if (!type.isEmpty()) {
                out.writeBytes(ByteBuffer.allocate(4).putInt(size).array());
                out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
            }
            for (byte[] part : parts) {
                out.writeBytes(part);
            }
            return out.toByteArray();
        }

        private static int size(byte[] d, int at) {
            return ByteBuffer.wrap(d).getInt(at);
        }

        private static String type(byte[] d, int at) {
            return new String(d, at + 4, 4, StandardCharsets.US_ASCII);
        }

        private static int child(byte[] d, int parent, String type) {
            for (int c = parent + 8; c < parent + size(d, parent); c += size(d, c)) {
                if (type(d, c).equals(type)) {
                    return c;
                }
            }
            throw new IllegalStateException("the clip has no " + type);
        }

        /** A full box's fields after its version and flags. */
        private static ByteBuffer table(byte[] d, int at) {
            return ByteBuffer.wrap(d, at + 12, size(d, at) - 12);
        }
    }
}
