package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.downloadmanager.ui.adddownload.AddInitParams;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import java.io.File;
import java.util.Locale;

import ads2.AdsInitListener;
import app.click.ActionDispatcher;
import app.click.CastQueueMenuListener;
import app.playback.CastMenuItemClickListener;
import app.tools.NetworkHelper;
import app.ui.listeners.RewardMenuListener;
import cast.CastQueueHelper;
import app.ui.dialog.AddDownloadFragment;
import episodes.Episode;
import links.MediaLink;
import playback.PlaybackRequest;
import settings.SettingsProvider;
import app.repository.ContentRepository;

/**
 * The app's static helpers: image loading through Glide, toasts, dp and time formatting, device
 * id, window and toolbar setup, and opening a stream in the app's player, in an outside app or
 * on a Cast device. Callers reach one operation under several method names; the extra names
 * delegate.
 */
public final class ImageLoader {

    // placeholder drawable for Glide loads (0: none)
    public static final int placeholder = 0;
    public static final int ID = 0;
    public static final int REQUEST_CODE = 0;
    public static final int initMarker = 0;
    public static final int statusBarFlags = 0;
    // interstitials opened since the last reset
    public static int adOpenedCount;

    private ImageLoader() {
    }

    // ---- sizes -------------------------------------------------------------------------------

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int getSpacing(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int getDivider(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int spacing(Context context, int dp) {
        return dpToPx(context, dp);
    }

    // ---- images ------------------------------------------------------------------------------

    public static void loadImage(Context context, ImageView view, String url) {
        Glide.with(context).load(url).centerCrop().placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(view);
    }

    public static void loadPoster(Context context, ImageView view, String url) {
        loadImage(context, view, url);
    }

    public static void loadMediaImage(Context context, ImageView view, String url) {
        loadImage(context, view, url);
    }

    public static void load(Context context, ImageView view, String url) {
        loadImage(context, view, url);
    }

    public static void loadCustomBanner(Context context, ImageView view, String url) {
        loadImage(context, view, url);
    }

    public static void showAdImage(Context context, ImageView view, String url) {
        loadImage(context, view, url);
    }

    // ---- toasts ------------------------------------------------------------------------------

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, String message) {
        showToast(context, message);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }

    // ---- formatting --------------------------------------------------------------------------

    /** Formats a time in milliseconds as h:mm:ss or mm:ss; a remaining time gets a leading "-". */
    public static String formatTime(long millis, boolean remaining) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        String clock = hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
        return remaining ? "-" + clock : clock;
    }

    public static String formatDuration(long millis, boolean remaining) {
        return formatTime(millis, remaining);
    }

    public static String formatRemainingTime(long millis, boolean remaining) {
        return formatTime(millis, remaining);
    }

    /** Formats a count in short form: 950, 1.2K, 3.4M. */
    public static String formatCount(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        int exponent = (int) (Math.log(count) / Math.log(1000));
        if (exponent < 4 && count / Math.pow(1000, exponent) >= 999.95) {
            exponent++;
        }
        return String.format(Locale.US, "%.1f%c", count / Math.pow(1000, exponent), "KMBT".charAt(exponent - 1));
    }

    public static String formatNumber(long count) {
        return formatCount(count);
    }

    public static boolean isRtl(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isRtlLocale(Locale locale) {
        return isRtl(locale);
    }

    // ---- device and network ------------------------------------------------------------------

    /** The device id that resume positions and reports are stored under. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getProfileId(Context context) {
        return getDeviceId(context);
    }

    public static String getActiveProfile(Context context) {
        return getDeviceId(context);
    }

    public static String getSavedProfileId(Context context) {
        return getDeviceId(context);
    }

    public static String getResumeKey(Context context) {
        return getDeviceId(context);
    }

    public static String getBaseUrl() {
        return Constants.baseUrl;
    }

    public static boolean isOnline(Context context) {
        return NetworkHelper.isConnected(context);
    }

    /** A link given without scheme is a file on the device: it becomes a file uri. */
    public static Uri resolveUri(Context context, Uri uri) {
        if (uri.getScheme() == null && uri.getPath() != null) {
            return Uri.fromFile(new File(uri.getPath()));
        }
        return uri;
    }

    public static Uri resolve(Context context, Uri uri) {
        return resolveUri(context, uri);
    }

    public static Uri load(Context context, Uri uri) {
        return resolveUri(context, uri);
    }

    public static Uri getContentLength(Context context, Uri uri) {
        return resolveUri(context, uri);
    }

    public static Uri getFileSize(Context context, Uri uri) {
        return resolveUri(context, uri);
    }

    // ---- window and toolbar ------------------------------------------------------------------

    /** Sets (on) or clears (off) the given window flags. */
    public static void setSystemBarTransparent(Activity activity, boolean on, int flags) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (on) {
            params.flags |= flags;
        } else {
            params.flags &= ~flags;
        }
        window.setAttributes(params);
    }

    public static void applyWindowStyle(Activity activity, boolean on, int flags) {
        setSystemBarTransparent(activity, on, flags);
    }

    public static void setupSystemBars(Activity activity, boolean on, int flags) {
        setSystemBarTransparent(activity, on, flags);
    }

    /** Shows the screen in the language the settings name (a language tag such as "fr"). */
    public static void applyLocale(String language, Activity activity) {
        if (language == null || language.isEmpty()) {
            return;
        }
        Locale locale = Locale.forLanguageTag(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.setLocale(locale);
        activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
    }

    public static void setSecureFlag(int secure, Activity activity) {
        if (secure == 1) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /** Hides (hide) the system bars of a player screen after the delay, swipe brings them back. */
    public static void hideSystemPlayerUi(Activity activity, boolean hide, int delayMillis) {
        if (!hide) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Window window = activity.getWindow();
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        }, delayMillis);
    }

    public static void showWithDelay(Activity activity, boolean hide, int delayMillis) {
        hideSystemPlayerUi(activity, hide, delayMillis);
    }

    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar, View appBar) {
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        if (appBar != null) {
            setupStatusBarPadding(activity, appBar);
        }
    }

    /** Moves the view below the status bar. */
    public static void setupStatusBarPadding(Activity activity, View view) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), height, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setupLogo(Activity activity, ImageView logo) {
        logo.setImageDrawable(activity.getApplicationInfo().loadIcon(activity.getPackageManager()));
    }

    // ---- playing a stream --------------------------------------------------------------------
    // A name the player-choice sheets call from their VLC, MX Player or Web Video Cast rows starts that row's app,
    // whatever the name says; the app's player is openInPlayer, playMediaLink, playEpisode and playLatestEpisode.

    private static final String MX_PLAYER = "com.mxtech.videoplayer.ad";
    private static final String VLC = "org.videolan.vlc";
    private static final String WEB_VIDEO_CAST = "com.instantbits.cast.webvideo";

    // header and user agent of the picked link, else the user agent of the settings
    private static String userAgent(SettingsProvider settings) {
        if (Constants.userAgent != null && !Constants.userAgent.isEmpty()) {
            return Constants.userAgent;
        }
        return settings != null ? settings.getSettings().getUserAgent() : null;
    }

    private static PlaybackRequest mediaRequest(Media media, String url, MediaLink link, SettingsProvider settings) {
        return PlaybackRequest.create(media.getId(), null, link != null ? link.getServer() : media.getServerName(), "0",
                media.getTitle(), url, media.getPosterPath(), link != null ? link.getSubtitleUrl() : null, null, null,
                null, null, null, null, null, null, media.getTmdbId(), link != null ? link.getHls() : media.getHls(),
                null, media.getBackdropPath(), media.getPosterPath(), null, null, media.getGenre(), media.getOverview(),
                media.getVoteAverage(), Constants.header, userAgent(settings), link != null ? link.getDrm() : media.getDrm());
    }

    private static PlaybackRequest episodeRequest(Episode episode, String url, SettingsProvider settings, String type, String serie) {
        // the player counts episode positions from 0 (the index in the serie's episode list), episode numbers from 1;
        // the serie's name is the title and goes in position 25, which the player keeps as the serie's name
        return PlaybackRequest.create(episode.getSerieId(), null, null, type, serie, url,
                episode.getStillPath(), null, episode.getId(), String.valueOf(episode.getSeasonNumber()),
                String.valueOf(episode.getId()), String.valueOf(episode.getSeasonId()), episode.getName(),
                String.valueOf(episode.getSeasonNumber()), episode.getEpisodeIndex() - 1, String.valueOf(episode.getId()),
                episode.getSerieId(), 0, null, episode.getStillPath(), episode.getStillPath(), null, null, null,
                serie, 0f, Constants.header, userAgent(settings), 0);
    }

    private static PlaybackRequest latestRequest(LatestEpisodes episode, String url, SettingsProvider settings) {
        // as its show's screen starts it (episodeRequest): the show's id (the slug) and kind, the episode's position from 0
        String season = String.valueOf(episode.getSeasonNumber());
        return PlaybackRequest.create(episode.getSlug(), null, null, "anime".equals(episode.getType()) ? "anime" : "1",
                episode.getSerieName(), url, episode.getPosterPath(), null, episode.getEpisodeId(), season,
                String.valueOf(episode.getEpisodeId()), String.valueOf(episode.getSeasonId()), episode.getName(), season,
                episode.getEpisodeNumber() - 1, String.valueOf(episode.getEpisodeId()), episode.getSlug(), 0, null,
                episode.getStillPath(), episode.getPosterPath(), null, null, null, episode.getSerieName(), 0f, Constants.header,
                userAgent(settings), 0);
    }

    // the app's player screen, named so that these helpers do not depend on the player's code
    private static final String PLAYER_ACTIVITY = "com.dordalia.ui.player.activities.EasyPlexMainPlayer";

    /** Starts the app's player with the request (and the title, when there is one). */
    private static void startPlayer(Context context, PlaybackRequest request, Media media) {
        Intent intent = new Intent().setClassName(context, PLAYER_ACTIVITY);
        intent.putExtra("easyplex_media_key", request);
        if (media != null) {
            intent.putExtra("movie", media);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Hands the stream to an outside player: the given app, or the user's choice of app. */
    private static void startExternal(Context context, String url, String title, String packageName, String userAgent) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        intent.putExtra("title", title);
        if (userAgent != null) {
            intent.putExtra("headers", new String[]{"User-Agent", userAgent});
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        try {
            context.startActivity(packageName != null ? intent : Intent.createChooser(intent, title));
        } catch (ActivityNotFoundException e) {
            showToast(context, "No app can play this stream");
        }
    }

    // a movie or show in the app's player, or (the player-choice sheets' rows) in MX Player, Web Video Cast or VLC

    public static void playMedia(Context context, String url, Media media, SettingsProvider settings) {
        playMediaWithMxPlayer(context, url, media, settings);
    }

    public static void startMediaLink(Context context, String url, Media media, SettingsProvider settings) {
        castToWebCaster(context, url, media, settings);
    }

    public static void openLink(Context context, String url, Media media, SettingsProvider settings) {
        openInPlayer(context, url, media, settings);
    }

    public static void launchMovieLink(Context context, String url, Media media, SettingsProvider settings) {
        castToWebCaster(context, url, media, settings);
    }

    /** A title's own stream (server, url and name given apart) in the app's player. */
    public static void launchMedia(Context context, String server, String url, String name, SettingsProvider settings, String poster) {
        playWithQuality(context, name, url, server);
    }

    public static void launchMedia(Context context, String url, Media media, SettingsProvider settings) {
        openInPlayer(context, url, media, settings);
    }

    public static void openMedia(Context context, String url, Media media, SettingsProvider settings) {
        openInPlayer(context, url, media, settings);
    }

    public static void playMovie(Context context, String url, Media media, SettingsProvider settings) {
        playMediaWithMxPlayer(context, url, media, settings);
    }

    public static void playMediaStream(Context context, String url, Media media, SettingsProvider settings) {
        openInPlayer(context, url, media, settings);
    }

    /** The web cast row of a title's player-choice sheet. */
    public static void startWithSettings(Context context, String url, Media media, SettingsProvider settings) {
        castToWebCaster(context, url, media, settings);
    }

    public static void startMediaStream(Context context, String url, Media media, SettingsProvider settings) {
        openInPlayer(context, url, media, settings);
    }

    public static void openStream(Context context, String url, Media media, SettingsProvider settings) {
        playMediaWithVlc(context, url, media, settings);
    }

    public static void openInPlayer(Context context, String url, Media media, SettingsProvider settings) {
        startPlayer(context, mediaRequest(media, url, null, settings), media);
    }

    public static void launch(Context context, String url, Media media, SettingsProvider settings) {
        openInPlayer(context, url, media, settings);
    }

    // a movie or show link (server, subtitles, hls, drm) in the app's player, or (the sheets' VLC row) in VLC

    public static void playMediaLink(Context context, String url, Media media, MediaLink link) {
        startPlayer(context, mediaRequest(media, url, link, null), media);
    }

    /** The VLC row of a title's player-choice sheet. */
    public static void openLink(Context context, String url, Media media, MediaLink link) {
        startExternal(context, url, media.getTitle(), VLC, link != null && link.getUserAgent() != null
                ? link.getUserAgent() : userAgent(null));
    }

    public static void openQualityLink(Context context, String url, Media media, MediaLink link) {
        openLink(context, url, media, link);
    }

    public static void playStream(Context context, String url, Media media, MediaLink link) {
        playMediaLink(context, url, media, link);
    }

    public static void openStream(Context context, String url, Media media, MediaLink link) {
        openLink(context, url, media, link);
    }

    public static void openMediaLink(Context context, String url, Media media, MediaLink link) {
        playMediaLink(context, url, media, link);
    }

    public static void openMediaLink(Context context, Media media, String url, MediaLink link) {
        playMediaLink(context, url, media, link);
    }

    public static void launchMediaLinkPlayer(Context context, String url, Media media, MediaLink link) {
        openLink(context, url, media, link);
    }

    public static void launchMainPlayer(Context context, Media media, String url, String streamType, MediaLink link) {
        playMediaLink(context, url, media, link);
    }

    public static void startMoviePlayer(Context context, Media media, String url, String quality, String genre, MediaLink link) {
        playMediaLink(context, url, media, link);
    }

    // a movie or show in an outside app

    public static void launchMediaExternal(Context context, String url, Media media, SettingsProvider settings) {
        playMediaWithMxPlayer(context, url, media, settings);
    }

    public static void playMediaWithVlc(Context context, String url, Media media, SettingsProvider settings) {
        startExternal(context, url, media.getTitle(), VLC, userAgent(settings));
    }

    public static void playMediaWithMxPlayer(Context context, String url, Media media, SettingsProvider settings) {
        startExternal(context, url, media.getTitle(), MX_PLAYER, userAgent(settings));
    }

    // a title or episode handed to the user's choice of app (downloadFile, openLink), or to MX Player (startStream)

    public static void downloadFile(Context context, String url, boolean chooser, Media media, SettingsProvider settings, Episode episode, boolean isEpisode) {
        startExternal(context, url, isEpisode ? episode.getName() : media.getTitle(), null, userAgent(settings));
    }

    public static void openLink(Context context, String url, boolean chooser, Media media, SettingsProvider settings, Episode episode, boolean isEpisode) {
        downloadFile(context, url, chooser, media, settings, episode, isEpisode);
    }

    public static void startStream(Context context, String url, boolean chooser, Media media, SettingsProvider settings, Episode episode, boolean isEpisode) {
        startExternal(context, url, isEpisode ? episode.getName() : media.getTitle(), MX_PLAYER, userAgent(settings));
    }

    // a latest episode in the app's player, or (the sheets' rows) in VLC, MX Player or Web Video Cast

    public static void playLatestEpisode(Context context, String url, LatestEpisodes episode, SettingsProvider settings) {
        startPlayer(context, latestRequest(episode, url, settings), null);
    }

    public static void launchLatestEpisode(Context context, String url, LatestEpisodes episode, SettingsProvider settings) {
        playWithVlc(context, url, episode, settings);
    }

    public static void launchLatestEpisodeLink(Context context, String url, LatestEpisodes episode, SettingsProvider settings) {
        startMxPlayer(context, url, episode, settings);
    }

    public static void openLatestEpisode(Context context, String url, LatestEpisodes episode, SettingsProvider settings) {
        playLatestEpisode(context, url, episode, settings);
    }

    public static void playLatestEpisodeLink(Context context, String url, LatestEpisodes episode, SettingsProvider settings) {
        startMxPlayer(context, url, episode, settings);
    }

    public static void startLatestEpisode(Context context, String url, LatestEpisodes episode, SettingsProvider settings) {
        castToWebCaster(context, url, episode, settings);
    }

    /** The same, for the callers that pass the settings first and the context last. */
    public static void startLatestEpisode(SettingsProvider settings, String url, LatestEpisodes episode, Context context) {
        castToWebCaster(context, url, episode, settings);
    }

    public static void startEpisodeStream(Context context, String url, LatestEpisodes episode, SettingsProvider settings) {
        startMxPlayer(context, url, episode, settings);
    }

    /** The episode screen's app-player choice: the episode's own link; the id adds nothing. */
    public static void openEpisode(Context context, int episodeId, LatestEpisodes episode, SettingsProvider settings) {
        playLatestEpisode(context, episode.getLink(), episode, settings);
    }

    public static void openEpisodeInPlayer(Context context, String url, LatestEpisodes episode, SettingsProvider settings) {
        playLatestEpisode(context, url, episode, settings);
    }

    public static void startEpisodeDetails(Context context, String url, LatestEpisodes episode, SettingsProvider settings) {
        playLatestEpisode(context, url, episode, settings);
    }

    public static void streamEpisodeLink(Context context, String url, LatestEpisodes episode, SettingsProvider settings) {
        playWithVlc(context, url, episode, settings);
    }

    // a latest episode in an outside app

    public static void openEpisodeInOtherPlayer(Context context, String url, LatestEpisodes episode, SettingsProvider settings) {
        startExternal(context, url, episode.getSerieName(), VLC, userAgent(settings));
    }

    public static void openEpisodeInExternalApp(Context context, String url, LatestEpisodes episode, SettingsProvider settings) {
        startMxPlayer(context, url, episode, settings);
    }

    public static void startMxPlayer(Context context, String url, LatestEpisodes episode, SettingsProvider settings) {
        startExternal(context, url, episode.getSerieName(), MX_PLAYER, userAgent(settings));
    }

    /** The latest-episodes sheet's MX Player choice. */
    public static void showEpisodeOptions(Context context, String url, LatestEpisodes episode, SettingsProvider settings) {
        startMxPlayer(context, url, episode, settings);
    }

    public static void playWithVlc(Context context, String url, LatestEpisodes episode, SettingsProvider settings) {
        openEpisodeInOtherPlayer(context, url, episode, settings);
    }

    // an episode in the app's player, or (the sheets' rows) in VLC, MX Player or Web Video Cast

    public static void playEpisode(Context context, String url, Episode episode, SettingsProvider settings) {
        // the anime screen's episodes play as the player's "anime" kind, the series' as "1"
        playEpisode(context, url, episode, settings, context instanceof AnimeDetailsActivity ? "anime" : "1",
                context instanceof AnimeDetailsActivity ? ((AnimeDetailsActivity) context).anime.getName()
                        : context instanceof SerieDetailsActivity ? ((SerieDetailsActivity) context).series.getName() : episode.getName());
    }

    /** The same of the given kind ("1" or "anime") under its show's name, as continue watching plays it. */
    public static void playEpisode(Context context, String url, Episode episode, SettingsProvider settings, String type, String serie) {
        startPlayer(context, episodeRequest(episode, url, settings, type, serie), null);
    }

    public static void launchEpisode(Context context, String url, Episode episode, SettingsProvider settings) {
        castToWebCaster(context, url, episode, settings);
    }

    public static void openEpisode(Context context, String url, Episode episode, SettingsProvider settings) {
        playEpisode(context, url, episode, settings);
    }

    public static void openEpisodeLink(Context context, String url, Episode episode, SettingsProvider settings) {
        playEpisode(context, url, episode, settings);
    }

    public static void playStream(Context context, String url, Episode episode, SettingsProvider settings) {
        playEpisode(context, url, episode, settings);
    }

    public static void openFirstSeasonEpisode(Context context, String url, Episode episode, SettingsProvider settings) {
        playWithVlc(context, url, episode, settings);
    }

    public static void openEpisodeLinkDirect(Context context, String url, Episode episode, SettingsProvider settings) {
        castToWebCaster(context, url, episode, settings);
    }

    public static void playEpisodeFromList(Context context, String url, Episode episode, SettingsProvider settings) {
        playEpisode(context, url, episode, settings);
    }

    public static void playEpisodeQuick(Context context, String url, Episode episode, SettingsProvider settings) {
        playEpisode(context, url, episode, settings);
    }

    public static void playEpisodeStream(Context context, String url, Episode episode, SettingsProvider settings) {
        playEpisode(context, url, episode, settings);
    }

    public static void playEpisodeLink(Context context, String url, Episode episode, SettingsProvider settings) {
        castToWebCaster(context, url, episode, settings);
    }

    public static void playStreamEpisode(Context context, String url, Episode episode, SettingsProvider settings) {
        playWithVlc(context, url, episode, settings);
    }

    public static void playSerieEpisode(Context context, String url, Episode episode, SettingsProvider settings) {
        castToWebCaster(context, url, episode, settings);
    }

    public static void startEpisode(Context context, String url, Episode episode, SettingsProvider settings) {
        startMxPlayer(context, url, episode, settings);
    }

    public static void startEpisodeLink(Context context, String url, Episode episode, SettingsProvider settings) {
        castToWebCaster(context, url, episode, settings);
    }

    public static void startEpisodePlayer(Context context, String url, Episode episode, SettingsProvider settings) {
        playWithVlc(context, url, episode, settings);
    }

    public static void startEpisodeStream(Context context, String url, Episode episode, SettingsProvider settings) {
        startMxPlayer(context, url, episode, settings);
    }

    public static void startEpisodeDetails(Context context, String url, Episode episode, SettingsProvider settings) {
        playEpisode(context, url, episode, settings);
    }

    public static void launchEpisodeLink(Context context, String url, Episode episode, SettingsProvider settings) {
        playWithVlc(context, url, episode, settings);
    }

    public static void launchEpisodePlayer(Context context, String url, Episode episode, SettingsProvider settings) {
        playEpisode(context, url, episode, settings);
    }

    public static void openStreamInPlayer(Context context, String url, Episode episode, SettingsProvider settings) {
        castToWebCaster(context, url, episode, settings);
    }

    public static void openSerieStreamInPlayer(Context context, String url, Episode episode, SettingsProvider settings) {
        startMxPlayer(context, url, episode, settings);
    }

    public static void openEpisodeInPlayer(Context context, String url, Episode episode, SettingsProvider settings) {
        playEpisode(context, url, episode, settings);
    }

    public static void streamEpisodeLink(Context context, String url, Episode episode, SettingsProvider settings) {
        playWithVlc(context, url, episode, settings);
    }

    public static void startStreamLink(Context context, String url, Episode episode, SettingsProvider settings) {
        playWithVlc(context, url, episode, settings);
    }

    // an episode in an outside app (the user's choice, or MX Player, VLC, Web Video Cast)

    public static void openStreamInExternalApp(Context context, String url, Episode episode, SettingsProvider settings) {
        startExternal(context, url, episode.getName(), null, userAgent(settings));
    }

    public static void launchEpisodeExternal(Context context, String url, Episode episode, SettingsProvider settings) {
        startMxPlayer(context, url, episode, settings);
    }

    public static void openStreamInOtherPlayer(Context context, String url, Episode episode, SettingsProvider settings) {
        playWithVlc(context, url, episode, settings);
    }

    public static void openEpisodeLinkExternal(Context context, String url, Episode episode, SettingsProvider settings) {
        openStreamInExternalApp(context, url, episode, settings);
    }

    public static void startMxPlayer(Context context, String url, Episode episode, SettingsProvider settings) {
        startExternal(context, url, episode.getName(), MX_PLAYER, userAgent(settings));
    }

    /** The MX Player choice of the featured stream sheet. */
    public static void startStream(Context context, String url, Episode episode, SettingsProvider settings) {
        startMxPlayer(context, url, episode, settings);
    }

    public static void playWithMxPlayer(Context context, String url, Episode episode, SettingsProvider settings) {
        castToWebCaster(context, url, episode, settings);
    }

    public static void playWithVlc(Context context, String url, Episode episode, SettingsProvider settings) {
        startExternal(context, url, episode.getName(), VLC, userAgent(settings));
    }

    public static void playWithWebCast(Context context, String url, Episode episode, SettingsProvider settings) {
        startMxPlayer(context, url, episode, settings);
    }

    // a trailer: a YouTube page opens outside, a file plays in the app's player

    public static void playTrailer(Context context, String url, String title, String backdrop, SettingsProvider settings, String source) {
        if (url == null || url.isEmpty()) {
            showToast(context, "No trailer is available for this title");
            return;
        }
        if ("youtube".equalsIgnoreCase(source) || url.contains("youtube.com") || url.contains("youtu.be")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showToast(context, "No app can play this stream");
            }
            return;
        }
        startPlayer(context, PlaybackRequest.create(null, null, null, "trailer", title, url, backdrop, null, null, null,
                null, null, null, null, null, null, null, 0, null, backdrop, backdrop, null, null, null, null, 0f,
                null, userAgent(settings), 0), null);
    }

    // a chosen quality of the current title in the app's player

    public static void playWithQuality(Context context, String title, String url, String server) {
        startPlayer(context, PlaybackRequest.create(null, null, server, "0", title, url, null, null, null, null, null,
                null, null, null, null, null, null, 0, null, null, null, null, null, null, null, 0f, Constants.header,
                Constants.userAgent, 0), null);
    }

    // ---- casting -----------------------------------------------------------------------------

    /** The connected Cast device's media client; without a connected device it says so and gives null. */
    public static RemoteMediaClient castClient(Context context) {
        CastSession session = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
        if (session == null || !session.isConnected() || session.getRemoteMediaClient() == null) {
            showToast(context, "No Cast device is connected");
            return null;
        }
        return session.getRemoteMediaClient();
    }

    public static MediaInfo castInfo(String url, String title, String subtitle, String image) {
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        metadata.putString(MediaMetadata.KEY_TITLE, title);
        metadata.putString(MediaMetadata.KEY_SUBTITLE, subtitle);
        if (image != null) {
            metadata.addImage(new WebImage(Uri.parse(image)));
        }
        return new MediaInfo.Builder(url).setMetadata(metadata).build();
    }

    /** Loads the stream on the connected Cast device; without a connected device it says so. */
    private static void castToDevice(Context context, String url, String title, String subtitle, String image) {
        RemoteMediaClient client = castClient(context);
        if (client != null) {
            client.queueLoad(new MediaQueueItem[]{new MediaQueueItem.Builder(castInfo(url, title, subtitle, image)).build()}, 0, 0, null);
        }
    }

    /**
     * The cast queue menu on the anchor (play now, play next, add to queue); a detached or empty queue gets the
     * menu without play next. The listener acts on the connected device's queue.
     */
    public static void showQueuePopup(Context context, View anchor, PopupMenu.OnMenuItemClickListener listener) {
        CastQueueHelper queue = CastQueueHelper.getInstance(context);
        PopupMenu popup = new PopupMenu(context, anchor);
        popup.getMenuInflater().inflate(queue.detached || queue.getCount() == 0
                ? R.menu.detached_popup_add_to_queue : R.menu.popup_add_to_queue, popup.getMenu());
        // only CastMenuItemClickListener acts on the web caster entry
        popup.getMenu().findItem(R.id.action_play_web_caster).setVisible(listener instanceof CastMenuItemClickListener);
        popup.setOnMenuItemClickListener(listener);
        popup.show();
    }

    /** The title's stream offered to the connected Cast device in the queue menu on the anchor (ActionDispatcher's). */
    public static void startCasting(Context context, Media media, String genre, String url, View anchor) {
        RemoteMediaClient client = castClient(context);
        if (client != null) {
            showQueuePopup(context, anchor, new ActionDispatcher(context,
                    castInfo(url, media.getTitle(), genre, media.getPosterPath()), client, 0));
        }
    }

    /** The same offer from a movie's chosen quality, in app.click.CastQueueMenuListener's menu. */
    public static void startCast(Context context, Media media, String genre, String url, View anchor) {
        RemoteMediaClient client = castClient(context);
        if (client != null) {
            showQueuePopup(context, anchor, new CastQueueMenuListener(context,
                    castInfo(url, media.getTitle(), genre, media.getPosterPath()), client));
        }
    }

    /** The same offer from the movie notification's screen, in RewardMenuListener's menu (kind 1). */
    public static void castStream(Context context, Media media, String genre, String url, View anchor) {
        RemoteMediaClient client = castClient(context);
        if (client != null) {
            showQueuePopup(context, anchor, new RewardMenuListener(context,
                    castInfo(url, media.getTitle(), genre, media.getPosterPath()), client, 1));
        }
    }

    public static void castMedia(Context context, String url, Media media, SettingsProvider settings) {
        castToDevice(context, url, media.getTitle(), media.getGenre(), media.getPosterPath());
    }

    public static void castWithSettings(Context context, String url, Media media, SettingsProvider settings) {
        castMedia(context, url, media, settings);
    }

    /** The MX Player row of a title's player-choice sheet. */
    public static void sendToCast(Context context, String url, Media media, SettingsProvider settings) {
        playMediaWithMxPlayer(context, url, media, settings);
    }

    public static void castLatestEpisode(Context context, String url, LatestEpisodes episode, SettingsProvider settings) {
        castToDevice(context, url, episode.getSerieName(), episode.getName(), episode.getPosterPath());
    }

    // a movie, show or episode in Web Video Cast, which casts to other devices

    public static void sendToWebCast(Context context, String url, Media media, MediaLink link) {
        startExternal(context, url, media.getTitle(), WEB_VIDEO_CAST, link != null ? link.getUserAgent() : null);
    }

    public static void castToWebCaster(Context context, String url, Media media, SettingsProvider settings) {
        startExternal(context, url, media.getTitle(), WEB_VIDEO_CAST, userAgent(settings));
    }

    public static void castToWebCaster(Context context, String url, Episode episode, SettingsProvider settings) {
        startExternal(context, url, episode.getName(), WEB_VIDEO_CAST, userAgent(settings));
    }

    public static void castToWebCaster(Context context, String url, LatestEpisodes episode, SettingsProvider settings) {
        startExternal(context, url, episode.getSerieName(), WEB_VIDEO_CAST, userAgent(settings));
    }

    // ---- downloading a stream (a name a sheet's row calls starts that row's app) -------------

    /**
     * Opens the add-download dialog filled from the stream (url, user agent, file name from the
     * title); its view model fills the folder and the flags. An open dialog is left as it is.
     */
    private static void openAddDownload(Context context, String url, String id, String title, Integer mediaType, SettingsProvider settings) {
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag("add_download_dialog") != null) {
            return;
        }
        AddInitParams init = new AddInitParams();
        init.url = url;
        init.userAgent = userAgent(settings);
        init.status = "0";
        init.mediaId = id;
        init.mediaName = title;
        init.mediaType = mediaType;
        init.fileName = title != null ? title.replaceAll("[^a-zA-Z0-9_-]", "") : null;
        AddDownloadFragment.newInstance(init).show(fragmentManager, "add_download_dialog");
    }

    /** The download list's download of a link under a title; the image, episode and flags add nothing to the request. */
    public static void openMediaLink(Context context, String url, boolean chooser, String title, String image, Episode episode, boolean notify) {
        openAddDownload(context, url, null, title, null, null);
    }

    public static void downloadMedia(Context context, String url, Media media, SettingsProvider settings) {
        openAddDownload(context, url, media.getId(), media.getTitle(), media.getMediaType(), settings);
    }

    public static void downloadLinks(Context context, String url, Media media, SettingsProvider settings) {
        castToWebCaster(context, url, media, settings);
    }

    public static void downloadMediaLink(Context context, String url, Media media, MediaLink link) {
        openLink(context, url, media, link);
    }

    public static void downloadEpisode(Context context, String url, Episode episode, SettingsProvider settings) {
        openAddDownload(context, url, String.valueOf(episode.getId()), episode.getName(), null, settings);
    }

    public static void startDownload(Context context, String url, Episode episode, SettingsProvider settings) {
        downloadEpisode(context, url, episode, settings);
    }

    public static void downloadMedia(Context context, String url, Episode episode, SettingsProvider settings) {
        downloadEpisode(context, url, episode, settings);
    }

    /** The VLC row of an episode's player-choice sheet. */
    public static void downloadStream(Context context, String url, Episode episode, SettingsProvider settings) {
        playWithVlc(context, url, episode, settings);
    }

    public static void downloadEpisodeItem(Context context, String url, Episode episode, SettingsProvider settings) {
        playWithVlc(context, url, episode, settings);
    }

    public static void downloadFirstSeasonEpisode(Context context, String url, Episode episode, SettingsProvider settings) {
        startMxPlayer(context, url, episode, settings);
    }

    /** The series screen's download of an episode; the series title and season name are not used. */
    public static void startDownload(Context context, String url, boolean resume, String title, String subtitle, Episode episode, boolean notify) {
        downloadEpisode(context, url, episode, null);
    }

    /** The same download from the series list's download button; the repository is not used. */
    public static void startDownload(Context context, String url, boolean resume, ContentRepository repository, SettingsProvider settings, Episode episode, boolean notify) {
        downloadEpisode(context, url, episode, settings);
    }

    public static void startDownloadStream(Context context, String url, Episode episode, SettingsProvider settings) {
        startMxPlayer(context, url, episode, settings);
    }

    public static void downloadEpisodeSource(Context context, String url, Episode episode, SettingsProvider settings) {
        playWithVlc(context, url, episode, settings);
    }

    public static void downloadStreamSource(Context context, String url, Episode episode, SettingsProvider settings) {
        startMxPlayer(context, url, episode, settings);
    }

    public static void downloadMovie(Context context, String url, Episode episode, SettingsProvider settings) {
        playWithVlc(context, url, episode, settings);
    }

    public static void downloadSeriesEpisode(Context context, String url, Episode episode, SettingsProvider settings) {
        castToWebCaster(context, url, episode, settings);
    }

    public static void downloadLatestEpisode(Context context, String url, LatestEpisodes episode, SettingsProvider settings) {
        startMxPlayer(context, url, episode, settings);
    }

    public static void downloadMediaSource(Context context, String url, Episode episode, SettingsProvider settings) {
        castToWebCaster(context, url, episode, settings);
    }

    public static void downloadLatest(Context context, String url, LatestEpisodes episode, SettingsProvider settings) {
        downloadLatestEpisode(context, url, episode, settings);
    }

    public static void startFileDownload(Context context, String url, Episode episode, SettingsProvider settings) {
        castToWebCaster(context, url, episode, settings);
    }

    public static void startSeriesDownload(Context context, String url, Episode episode, SettingsProvider settings) {
        startMxPlayer(context, url, episode, settings);
    }

    public static void startGroupStream(Context context, String url, Episode episode, SettingsProvider settings) {
        playWithVlc(context, url, episode, settings);
    }

    // ---- ad networks -------------------------------------------------------------------------

    /** Starts the StartApp SDK under the configured app id; without one it stays off. */
    public static void initStartAppBanner(Context context, String key, String appId, SettingsProvider settings) {
        if (appId != null && !appId.isEmpty()) {
            com.startapp.sdk.adsbase.StartAppSDK.init(context, appId, false);
        }
    }

    /** Starts the Chartboost SDK when both its app id and signature are configured. */
    public static void initAdConfig(String appId, String signature) {
        if (appId != null && signature != null) {
            com.chartboost.sdk.Chartboost.startWithAppId(appId, signature);
        }
    }

    /** Registers the Criteo publisher id with its ad unit when both are configured. */
    public static void initCriteo(String publisherId, String adUnitId, SettingsProvider settings, Activity activity) {
        if (publisherId != null && adUnitId != null) {
            com.criteo.publisher.Criteo.init(activity.getApplication(), publisherId, adUnitId);
        }
    }

    /** Preloads the Vungle interstitial and rewarded placements that are configured. */
    public static void initVungle(String interstitialId, String rewardedId, SettingsProvider settings) {
        if (interstitialId != null) {
            com.vungle.warren.Vungle.loadAd(interstitialId, null);
        }
        if (rewardedId != null) {
            com.vungle.warren.Vungle.loadAd(rewardedId, null);
        }
    }

    /** Starts the Mobile Ads SDK when an AdMob unit is configured. */
    public static void initAdUnit(Activity activity, String adUnitId) {
        if (adUnitId != null && !adUnitId.isEmpty()) {
            com.google.android.gms.ads.MobileAds.initialize(activity, AdsInitListener.INSTANCE);
        }
    }

    /** Starts Unity Ads under the game id and loads the interstitial placement when both are configured. */
    public static void loadUnityInterstitial(Activity activity, String interstitialId, String gameId, SettingsProvider settings) {
        if (gameId != null && interstitialId != null) {
            com.unity3d.ads.UnityAds.initialize(activity, gameId);
            com.unity3d.ads.UnityAds.load(interstitialId);
        }
    }

    /** Loads an Appnext interstitial for the placement when it is enabled (1) and configured. */
    public static void loadAppnextInterstitial(String placementId, int enabled, SettingsProvider settings, Activity activity) {
        if (enabled == 1 && placementId != null) {
            new com.appnext.ads.interstitial.Interstitial(activity, placementId).loadAd();
        }
    }

    /** Preloads the Vungle interstitial placement when it is enabled (1) and configured. */
    public static void loadVungleInterstitial(String placementId, int enabled, SettingsProvider settings) {
        if (enabled == 1 && placementId != null) {
            com.vungle.warren.Vungle.loadAd(placementId, null);
        }
    }

    /** Loads the MAX interstitial when it is enabled (1) and not loaded yet; the frequency is not read here. */
    public static void loadMaxInterstitial(int enabled, int frequency, boolean ready, com.applovin.mediation.ads.MaxInterstitialAd interstitial) {
        if (enabled == 1 && !ready) {
            interstitial.loadAd();
        }
    }

    /** Starts the Mobile Ads SDK for the configured ad network unit when the network is enabled (1). */
    public static void initAdNetwork(Activity activity, int enabled, String appId, String unitId) {
        if (enabled == 1) {
            initAdUnit(activity, unitId);
        }
    }

    /**
     * Starts the Mobile Ads SDK for the banner unit and, when the banner is enabled (1), loads an
     * AdMob banner into the screen's bannerContainer.
     */
    public static void initBannerAd(Activity activity, int enabled, String appId, String unitId) {
        initBannerAd(activity, enabled, appId, unitId, null);
    }

    /** initBannerAd with the listener that hears the banner's load events. */
    public static void initBannerAd(Activity activity, int enabled, String appId, String unitId,
                                    com.google.android.gms.ads.AdListener listener) {
        initAdNetwork(activity, enabled, appId, unitId);
        android.view.ViewGroup container = activity.findViewById(com.dordalia.R.id.bannerContainer);
        if (enabled == 1 && unitId != null && container != null) {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(unitId);
            adView.setAdListener(listener);
            container.addView(adView);
            adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }

    /** Loads an AdMob native ad for the unit and shows its headline in the container. */
    public static void loadNativeAd(Activity activity, android.widget.FrameLayout container, String unitId) {
        new com.google.android.gms.ads.AdLoader.Builder(activity, unitId).forNativeAd(ad -> showNativeAd(activity, container, ad))
                .build().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /** Shows the native ad's headline in the container, in place of what it held. */
    public static void showNativeAd(Activity activity, android.widget.FrameLayout container, com.google.android.gms.ads.nativead.NativeAd ad) {
        com.google.android.gms.ads.nativead.NativeAdView adView = new com.google.android.gms.ads.nativead.NativeAdView(activity);
        android.widget.TextView headline = new android.widget.TextView(activity);
        headline.setText(ad.getHeadline());
        adView.addView(headline);
        adView.setHeadlineView(headline);
        adView.setNativeAd(ad);
        container.removeAllViews();
        container.addView(adView);
    }

    /** Loads the Unity interstitial placement and the Facebook interstitial that are configured. */
    public static void initInterstitial(Activity activity, String unityPlacementId, String facebookPlacementId, SettingsProvider settings) {
        if (unityPlacementId != null) {
            com.unity3d.ads.UnityAds.load(unityPlacementId);
        }
        if (facebookPlacementId != null) {
            com.facebook.ads.InterstitialAd ad = new com.facebook.ads.InterstitialAd(activity, facebookPlacementId);
            ad.loadAd(ad.buildLoadAdConfig().build());
        }
    }

    /** Loads the IronSource interstitial when it is enabled (1); the placement is named when it is shown. */
    public static void trackAdImpression(int enabled, String placementName) {
        if (enabled == 1) {
            com.ironsource.mediationsdk.IronSource.loadInterstitial();
        }
    }

    /** loadAppnextInterstitial with the flag first. */
    public static void loadAdView(int enabled, String placementId, SettingsProvider settings, Activity activity) {
        loadAppnextInterstitial(placementId, enabled, settings, activity);
    }

    /** loadVungleInterstitial with the flag first. */
    public static void loadRewardAd(int enabled, String placementId, SettingsProvider settings) {
        loadVungleInterstitial(placementId, enabled, settings);
    }

    /** Loads the MAX interstitial when it is not loaded yet; the fallback placements are not read here. */
    public static void showFallbackAd(String placementIdFb, String placementIdUnity, boolean ready, com.applovin.mediation.ads.MaxInterstitialAd interstitial) {
        if (!ready) {
            interstitial.loadAd();
        }
    }

    /** Shows the Chartboost banner once an ad is loaded; until then it loads one. */
    public static void initChartboost(String key, String location, boolean ready, com.chartboost.sdk.ads.Banner banner) {
        if (ready) {
            banner.show();
        } else {
            banner.cache();
        }
    }
}
