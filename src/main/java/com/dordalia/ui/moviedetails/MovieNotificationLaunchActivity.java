/*
 * Opens one movie from a notification. onCreate starts the rewarded-ad networks and Cast, then
 * asks MovieDetailViewModel for the movie by the "movie" extra's id or else the "id" string extra.
 * When movieDetail emits, showMovie fills the screen and arms the play button. playMedia hands a
 * link choice to DialogChoiceListener, and resolveStream turns a link into qualities through
 * ResolvedLinksCallback. playResolved then casts, offers the player chooser or starts the built-in
 * player. castSession is shared state: CastSessionListener sets and clears it, onResume fills it
 * from the current session, and playResolved and the options menu read it.
 */
package com.dordalia.ui.moviedetails;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import app.ads.AdRequests;
import androidx.lifecycle.ViewModelProvider;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.Genre;
import com.dordalia.ui.player.cast.queue.ui.QueueListViewActivity;
import com.dordalia.ui.player.cast.settings.CastPreference;
import com.dordalia.ui.viewmodels.MovieDetailViewModel;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.ironsource.mediationsdk.IronSource;

import java.util.ArrayList;

import app.ads.callbacks.DeferredActionRunnable;
import app.ads.callbacks.DialogChoiceListener;
import app.ads.callbacks.NotificationRewardedLoadCallback;
import app.manager.AdManager;
import app.media.NetworkConfig;
import app.repository.ContentRepository;
import app.ui.handlers.MultiActionClickListener;
import app.ui.handlers.SourceOptionClickListener;
import app.ui.listeners.MultiCallback2;
import app.ui.listeners.NavigationClickListener;
import app.util.Constants;
import app.util.ImageLoader;
import app.util.StringUtils;
import app.util.ViewUtils;
import cast.CastAvailability;
import databinding.MovieNotificationBinding;
import links.MediaLink;
import managers.AdConfig2;
import quality.QualityOption;
import resolver.LinkResolver;
import settings.SettingsProvider;

/**
 * The screen a movie notification opens (its tap sends the action com.dordalia.action.MOVIE_NOTIFICATION with
 * the movie's id as the "id" extra; a Media as the "movie" extra does too): loads the movie, shows it, and
 * plays it (gated like the details screen) in the built-in player, in an external player or on a
 * Cast device. The injected fields are filled when the screen is created.
 */
public class MovieNotificationLaunchActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public static final int REQUEST_CODE = 0;
    public static final int requestCode = REQUEST_CODE;
    public static final int $r8$clinit = DEFAULT_FLAG;

    public ViewModelProvider.Factory viewModelFactory;
    public SettingsProvider settingsProvider;
    public AdConfig2 adConfig;
    public AdManager adManager;
    public ContentRepository contentRepository;
    /**
     * Read only by showMovie's check, which compares its stored value with NetworkConfig's code.
     */
    public SharedPreferences preferences;

    /** The injected holders under the names the listeners of this screen read. */
    public SettingsProvider settingsManager;
    public AdManager authManager;
    public AdConfig2 adsManager;

    public MovieNotificationBinding binding;
    public MovieDetailViewModel movieViewModel;
    public Media media;
    /** The movie's genre name, handed to the player (two names for one value). */
    public String mediaGenre;
    /**
     * Set to the same value as mediaGenre in showMovie. Only startStreaming's path passes it on.
     */
    public String streamExtra;
    public RewardedAd rewardedAd;
    public MaxRewardedAd appLovinRewardedAd;
    /**
     * Cancelled in onDestroy when set, so a running countdown cannot tick after the screen is
     * gone.
     */
    public CountDownTimer timer;
    public CastContext castContext;
    public CastSession castSession;
    /**
     * Only made when Cast is available. It is added in onResume and removed in onPause, so it only
     * fires while the screen is in front.
     */
    public CastStateListener castStateListener;
    public MenuItem castButton;
    public IntroductoryOverlay introductoryOverlay;
    /**
     * The same instance is added in onResume and removed in onPause, which is what lets the
     * removal match the registration.
     */
    public final SessionManagerListener<CastSession> sessionListener = new CastSessionListener();

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When Cast is unavailable castContext stays null, so key events go straight to the
        // default handling.
        return (castContext != null && castContext.onDispatchVolumeKeyEventBeforeJellyBean(event))
                || super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsManager = settingsProvider;
        authManager = adManager;
        adsManager = adConfig;
        binding = MovieNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        Appodeal.initialize(this, settingsManager.getSettings().getAppodealAppKey(), Appodeal.REWARDED_VIDEO);
        IronSource.init(this, settingsManager.getSettings().getIronsourceAppKey(), IronSource.AD_UNIT.REWARDED_VIDEO);

        // The Google rewarded ad is loaded only when the settings name a unit id, and its result
        // goes to NotificationRewardedLoadCallback.
        if (settingsManager.getSettings().getRewardedAdUnitId() != null) {
            RewardedAd.load(this, settingsManager.getSettings().getRewardedAdUnitId(), AdRequests.newDefault(),
                    new NotificationRewardedLoadCallback(this));
        }
        // The comparison is made on the resource string, so a null default network simply does not
        // match and AppLovin is skipped.
        if (getString(R.string.applovin).equals(settingsManager.getSettings().getDefaultRewardedNetwork())) {
            appLovinRewardedAd = MaxRewardedAd.getInstance(settingsManager.getSettings().getApplovinRewardUnitId(), this);
            appLovinRewardedAd.loadAd();
        }
        // castContext is left null when Cast is unavailable. Every Cast step below checks it
        // before use.
        if (CastAvailability.isAvailable(this)) {
            castStateListener = new MultiCallback2(this, 0);
            castContext = CastContext.getSharedInstance(this);
        }

        movieViewModel = new ViewModelProvider(this, viewModelFactory).get(MovieDetailViewModel.class);
        media = getIntent().getParcelableExtra("movie");
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.playButton.setVisibility(View.GONE);
        // The loader stays visible and the play button hidden until this observer receives the
        // movie.
        movieViewModel.movieDetail.observe(this, this::showMovie);
        // a notification's tap brings its message's data as text extras: the movie's id
        movieViewModel.loadMovieDetails(media != null ? media.getId() : getIntent().getStringExtra("id"));
    }

    /** Shows the loaded movie and arms the play button. */
    public final void showMovie(Media movie) {
        // The loaded movie replaces the extra, so the later steps read the full details.
        media = movie;
        // the licence check of the details screen: closed while no purchase verify has succeeded
        if (preferences.getString(NetworkConfig.getLabel(), NetworkConfig.getCode()).equals(NetworkConfig.getCode())) {
            // Closes this screen and the screens below it in the same task, and nothing is shown.
            finishAffinity();
            return;
        }
        // Only the last genre's name survives the loop. For genres Action then Drama, mediaGenre
        // ends as "Drama". With no genres it keeps whatever it held before, which on the first
        // load is null.
        for (Genre genre : movie.getGenres()) {
            mediaGenre = genre.getName();
        }
        streamExtra = mediaGenre;
        binding.progressBar.setVisibility(View.GONE);
        binding.textMovieTitle.setText(movie.getTitle());
        binding.textOverview.setText(movie.getOverview());
        ImageLoader.loadPoster(this, binding.imageMoviePoster, movie.getBackdrop());
        // The play button only appears after the check above has passed and the movie has loaded.
        binding.playButton.setVisibility(View.VISIBLE);
        binding.playButton.setOnClickListener(new NavigationClickListener(this, movie, 4));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu, menu);
        // The cast button exists only from here on, which is why onCastAvailable runs after it is
        // set.
        castButton = CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        onCastAvailable();
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The queue and Cast settings entries show only while a session is connected. The session
        // listener calls invalidateOptionsMenu so this is re-run when that changes.
        boolean connected = castSession != null && castSession.isConnected();
        menu.findItem(R.id.action_show_queue).setVisible(connected);
        menu.findItem(R.id.action_settings).setVisible(connected);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, CastPreference.class));
        } else if (menuItem.getItemId() == R.id.action_show_queue) {
            startActivity(new Intent(this, QueueListViewActivity.class));
        }
        // Every item counts as handled, including ids other than the two above.
        return true;
    }

    @Override
    protected void onResume() {
        // Re-applied on each resume, so a change to the secure flag takes effect when the screen
        // returns.
        ImageLoader.setSecureFlag(settingsManager.getSettings().getSecureFlag(), this);
        if (castContext != null) {
            castContext.addCastStateListener(castStateListener);
            castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
            if (castSession == null) {
                // An already-known session is kept. Otherwise the session manager's current one,
                // possibly null, is taken.
                castSession = castContext.getSessionManager().getCurrentCastSession();
            }
        }
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        if (castContext != null) {
            castContext.removeCastStateListener(castStateListener);
            castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        }
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /** A Cast device can be reached: introduces the cast button once it shows. */
    public final void onCastAvailable() {
        // Any overlay already shown is removed before a new one may be posted.
        if (introductoryOverlay != null) {
            introductoryOverlay.remove();
        }
        if (castButton != null && castButton.isVisible()) {
            // Posted to the main looper, so DeferredActionRunnable runs on a later main-thread
            // pass rather than inside this call.
            new Handler(Looper.getMainLooper()).post(new DeferredActionRunnable(this, 0));
        }
    }

    /**
     * Plays the movie once it may be played: with quality selection the links are offered,
     * otherwise the first link is taken.
     */
    public void playMedia(Media movie) {
        DialogChoiceListener choiceListener = new DialogChoiceListener(this, movie, 0);
        // When the setting is 1, a dialog lists each link's quality in link order, and the tapped
        // index goes to choiceListener. Three links give three entries, and tapping the second
        // passes index 1. Any other value acts as if index 0 had been picked, with no dialog.
        if (settingsManager.getSettings().getQualitySelection() == 1) {
            String[] qualities = new String[movie.getLinks().size()];
            for (int i = 0; i < qualities.length; i++) {
                qualities[i] = movie.getLinks().get(i).getQuality();
            }
            new AlertDialog.Builder(this, R.style.MyAlertDialogTheme)
                    .setTitle(getString(R.string.select_qualities))
                    .setCancelable(true)
                    .setItems(qualities, choiceListener)
                    .show();
        } else {
            choiceListener.onClick(null, 0);
        }
    }

    public void openMedia(Media movie) {
        playMedia(movie);
    }

    public void startPlayback(Media movie) {
        playMedia(movie);
    }

    /** Starts the built-in player on the given link of the movie. */
    public final void startMoviePlayer(Media movie, int position, String genre, String url, MediaLink link) {
        // The shared referer and user agent are replaced only when the link supplies non-empty
        // ones. Otherwise values left by an earlier link stay in Constants.
        if (link.getReferer() != null && !link.getReferer().isEmpty()) {
            Constants.referer = link.getReferer();
        }
        if (link.getUserAgent() != null && !link.getUserAgent().isEmpty()) {
            Constants.userAgent = link.getUserAgent();
        }
        ImageLoader.startMoviePlayer(this, movie, url, link.getQuality(), genre, link);
    }

    public final void startStreaming(Media movie, int position, String genre, String url, MediaLink link) {
        startMoviePlayer(movie, position, genre, url, link);
    }

    /** Offers the players for the link: external ones or the built-in one. */
    public final void showPlayerChooser(Media movie, int position, String url, MediaLink link) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_bottom_stream);
        // Back cannot close this dialog. It ends through the close button or one of the player
        // options.
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = ViewUtils.setBackgroundColor(0, dialog.getWindow());
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        LinearLayout vlcPlayer = dialog.findViewById(R.id.vlc);
        LinearLayout mxPlayer = dialog.findViewById(R.id.mxPlayer);
        LinearLayout easyplexPlayer = dialog.findViewById(R.id.easyplexPlayer);
        LinearLayout webcast = dialog.findViewById(R.id.webCast);
        vlcPlayer.setOnClickListener(new MultiActionClickListener(this, url, link, dialog, 1));
        // Both options hide the dialog after handing the url to ImageLoader. The VLC and built-in
        // options are left to their listeners.
        mxPlayer.setOnClickListener(v -> {
            ImageLoader.launchMediaExternal(this, url, movie, settingsManager);
            dialog.hide();
        });
        webcast.setOnClickListener(v -> {
            ImageLoader.sendToWebCast(this, url, movie, link);
            dialog.hide();
        });
        easyplexPlayer.setOnClickListener(new SourceOptionClickListener(this, movie, position, url, dialog, 2));
        dialog.findViewById(R.id.bt_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /** Resolves the page behind the link at position into playable qualities. */
    public final void resolveStream(Media movie, int position) {
        // position must index an existing link of the movie; get throws when it is out of range.
        MediaLink link = movie.getLinks().get(position);
        LinkResolver resolver = new LinkResolver(this);
        // The token is stored in a static field, so once set it applies to every LinkResolver, not
        // just this one.
        if (settingsManager.getSettings().getResolverToken() != null && !StringUtils.isListEmpty(settingsManager)) {
            LinkResolver.apiKey = settingsManager.getSettings().getResolverToken();
        }
        LinkResolver.userAgent = Constants.baseUrl;
        // The listener is set before resolve starts, so the result carries this movie, position
        // and link back to playResolved.
        resolver.listener = new ResolvedLinksCallback(movie, position, link);
        resolver.resolve(link.getLink());
    }

    /** Plays one resolved quality: on the Cast device, through the chooser, or in the player. */
    public final void playResolved(Media movie, int position, MediaLink link, String url) {
        // A connected Cast session takes priority over the player-choice setting. Setting 1 opens
        // the chooser, and any other value starts the built-in player.
        if (castSession != null && castSession.isConnected()) {
            ImageLoader.castStream(this, movie, mediaGenre, url, binding.castContainer);
        } else if (settingsManager.getSettings().getPlayerChoice() == 1) {
            showPlayerChooser(movie, position, url, link);
        } else {
            startStreaming(movie, position, streamExtra, url, link);
        }
    }

    /**
     * Captures the movie, position and link for the moment resolution finishes, since the resolver
     * reports only the streams.
     */
    public class ResolvedLinksCallback implements LinkResolver.QualitySelectionListener {
        public final Media movie;
        public final int position;
        public final MediaLink link;

        public ResolvedLinksCallback(Media movie, int position, MediaLink link) {
            this.movie = movie;
            this.position = position;
            this.link = link;
        }

        @Override
        public void onQualitiesResolved(ArrayList<QualityOption> streams, boolean selectQuality) {
            // A null or empty list is reported like a failure, with the same "Error" toast.
            if (streams == null || streams.isEmpty()) {
                onError();
            } else if (selectQuality) {
                CharSequence[] qualities = new CharSequence[streams.size()];
                for (int i = 0; i < streams.size(); i++) {
                    qualities[i] = streams.get(i).label;
                }
                new AlertDialog.Builder(MovieNotificationLaunchActivity.this, R.style.MyAlertDialogTheme)
                        .setTitle(getString(R.string.select_qualities))
                        .setCancelable(true)
                        .setItems(qualities, (dialog, which) -> playResolved(movie, position, link, streams.get(which).url))
                        .show();
            } else {
                playResolved(movie, position, link, streams.get(0).url);
            }
        }

        @Override
        public void onError() {
            ImageLoader.toast(getApplicationContext(), "Error");
        }
    }

    public class CastSessionListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionStarting(CastSession session) {
        }

        /**
         * Starting and resuming both store the session and refresh the menu, so playResolved and
         * onPrepareOptionsMenu see it at once.
         */
        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            castSession = session;
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
            ImageLoader.toast(getApplicationContext(), getString(R.string.unable_cast));
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            // A session is cleared only if it is the tracked one, but the menu is refreshed in
            // either case.
            if (session == castSession) {
                castSession = null;
            }
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            castSession = session;
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
        }
    }
}
