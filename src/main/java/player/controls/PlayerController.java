/*
 * Binds an ExoPlayer to a player screen: it keeps the playback state in data-binding observables,
 * copies player events into them, and drives the end-of-playback, next-item, detail, genre and
 * subtitle panels of the host activity. The screen sets player, mediaPlayer, host and playerView,
 * then hands over the request being played through setPlayback. Most methods cast host to the main
 * player activity and read the request's values back through the getters. Player callbacks and
 * seek-bar touches feed updateProgress, which refreshes the time fields, steps the ad cue points
 * and reposts itself every second on the main thread while playback runs. Many int, float and
 * string fields are only extra names for one shared observable, set at the end of the constructor.
 */
package player.controls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import app.player.callbacks.PlayerClickListener;
import app.player.callbacks.PlaylistNextCallback;
import app.player.callbacks.PlaylistNextFallbackCallback;
import app.player.callbacks.PlayerMediaObserver;
import app.player.callbacks.GenresCallback;
import app.player.callbacks.GenreListCallback;
import app.player.callbacks.MovieNextCallback;
import app.player.callbacks.SubtitlePickerSubscriber;
import app.player.callbacks.PlaybackObserver;
import app.player.callbacks.SubtitleListObserver;
import app.player.callbacks.PlayerMainClickListener;
import app.player.callbacks.PlayerViewHideClickListener;
import app.player.callbacks.PlayerControlClickListener;
import app.player.callbacks.PlayerControlsClickListener;
import app.player.callbacks.LaunchPlayerClickListener;
import app.player.callbacks.PlayerDataObserver;
import app.player.callbacks.PlayerObserver;
import app.player.callbacks.MediaSubtitlesObserver;
import app.player.callbacks.PlayerDataObserver2;
import app.player.callbacks.PlayerMediaCallback;

import app.consumers.GenresDataConsumers;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.appnext.base.Appnext;
import com.dordalia.EasyPlexApp;
import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.GenresByID;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EasyPlexPlayerActivity;
import com.dordalia.ui.player.views.EasyPlexPlayerView;
import com.dordalia.ui.viewmodels.PlayerViewModel;
import app.util.Observables;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.StartAppAd;

import app.ads.cues.AdCueManager;
import app.ads.events.AdEvent;
import app.ads.events.AdState;
import app.ads.states.AdLoadingState;
import app.ads.states.AdShowingState;
import app.ads.AdNetworks;


import app.dispatch2.ReportPostConsumer;
import app.dispatch2.CategoryPostConsumer;
import app.dispatch2.ResumePostConsumer;
import app.dispatch2.EpisodePostConsumer;

import app.errors.MediaErrorConsumer;
import app.errors.ViewModelErrorConsumer;
import app.failures.AnimeErrorConsumer;

import app.util.ImageLoader;
import app.shared.ViewAnimatorListener;

import app.listeners.DialogClickListener;
import app.listeners.DispatchingListener;
import app.listeners.EpisodeErrorListener;

import responses.CommentsResponse;
import models.SubtitlesResponse;

import app.player.bridge.ControllerBridge;
import app.player.bridge.PlayerHost;
import tracks.SpeedSettings;
import app.player.speed.PlaybackSpeed;
import app.player.ui.ControlsBinder;

import app.repository.ContentRepository;


import playback.PlaybackRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Observable;

import app.ui.bookmarks.ClickHandler;

import org.jetbrains.annotations.NotNull;

import app.ui.handlers.StreamOptionDialogListener;
import app.ui.panels.PanelClickListener;


import app.tasks.ClearHistoryTask;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observer;
import androidx.lifecycle.MutableLiveData;

/**
 * One instance listens to both the player and the seek bar, so the drag flag in seeking and the
 * player-driven refresh in updateProgress live on one object and one thread.
 */
@SuppressWarnings("ALL")
public class PlayerController extends Observable  implements ControllerBridge, Player.Listener , SeekBar.OnSeekBarChangeListener {

    //* FIELDS */

    public static final int DEFAULT_INT = 0;
    /**
     * Width over height of the last reported video size, with the pixel aspect included, or 1 when
     * the height is zero; only onVideoSizeChanged writes it.
     */
    public float videoAspectRatio;
    public ControlsBinder controlsBinder;
    /**
     * May be null: each method here that reads this field checks it first, and updateProgress then
     * reports 0 for position, duration and buffer.
     */
    public ExoPlayer player;
    /** The player under the name the subtitle tasks check; the screen sets it with player. */
    public ExoPlayer mediaPlayer;
    /**
     * The request last given to setPlayback. While the host activity is active, setPlaying,
     * seekBy, updateProgress and onStopTrackingTouch need it set and throw AssertionError when it
     * is null.
     */
    public PlaybackRequest playbackTracker;
    /**
     * The screen this controller serves. Methods cast it to the main player activity or the player
     * activity type, so it must be an instance of whichever type each method casts to, and the
     * panel methods use it without a null check.
     */
    public PlayerHost host;
    /**
     * updateProgress reads its context for the up-next text and showUnlockButton reads its control
     * view, so both need it set; setAspectRatio and setSubtitlesVisible do nothing while it is
     * null.
     */
    public EasyPlexPlayerView playerView;
    public SharedPreferences prefs;
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch. While it is set, updateProgress
     * leaves position, duration, buffer and the time texts alone, so the bar under the user's
     * finger is not pulled back to the playing position.
     */
    public boolean seeking;

    /**
     * The state that toggleLock flips; unlockPending marks that showUnlockButton has revealed the
     * second unlock button, and unlocking clears it again.
     */
    public final ObservableField<Boolean> locked;
    public final ObservableField<Boolean> unlockPending;
    public final ObservableInt speedIndex;
    public final ObservableField<String> streamType;
    public final ObservableField<String> language;
    public final ObservableInt selectedIndex;
    /**
     * Copy of the player's state constant. It starts at STATE_IDLE and is refreshed by
     * onPlayerStateChanged, onTimelineChanged and onPositionDiscontinuity; updateProgress stops
     * its one-second loop in STATE_IDLE and STATE_ENDED.
     */
    public final ObservableInt playbackState;
    /**
     * Copy of play-when-ready, written by setPlaying and by onPlayerStateChanged.
     */
    public final ObservableBoolean playing;
    public final ObservableBoolean ready;
    public final ObservableField<String> speedLabel;
    public final ObservableBoolean hasError;
    public final ObservableFloat seekFraction;
    /**
     * The item's id from setPlayback, or "" when the request has none. getSubtitleText,
     * getMediaKey and getSerieId all return it, and the ending, detail and subtitle lookups pass
     * it as the show or media id.
     */
    public final ObservableField<String> mediaId;
    public final ObservableField<String> serverName;
    public final ObservableField<String> tokenName;
    public final ObservableField<String> linkId;
    public final ObservableField<String> tokenKey;
    public final ObservableField<String> mediaKey;
    public final ObservableField<String> referer;
    /**
     * Holds the copy of the tmdb id that setPlayback writes, not a URL; loadSubtitles passes it as
     * the id of a subtitle search.
     */
    public final ObservableField<String> episodeUrl;
    public final ObservableInt selectedTrack;
    public final ObservableField<Uri> mediaUri;
    /**
     * Starts as the subtitles label string. setTitle and setSubtitleLabel replace it, and
     * titleHolder, subtitleSettings and subtitleHandler point at this same field.
     */
    public final ObservableField<String> title;
    public final ObservableField<String> addToList;
    public final ObservableField<String> subtitlesHint;
    public final ObservableField<String> subtitleText;
    public final ObservableField<String> subtitleUrl;
    public final ObservableField<String> shareUri;
    /**
     * setPlayback stores the season number here, and loadSubtitles reads it back as the season of
     * an episode search.
     */
    public final ObservableField<String> posterUrl;
    public final ObservableField<String> seriesTitle;
    public final ObservableField<Boolean> fullscreen;
    public final ObservableField<String> selectedSourceName;
    public final ObservableField<String> mediaType;
    public final ObservableField<Uri> thumbUri;
    /**
     * Duration, position and buffered position in milliseconds, as last read by updateProgress;
     * all three start at 0.
     */
    public final ObservableField<Long> duration;
    public final ObservableField<Long> position;
    public final ObservableField<Long> buffered;
    /**
     * Duration minus position, formatted by ImageLoader.formatTime; upNextText puts the up-next
     * string before the same time.
     */
    public final ObservableField<String> remainingText;
    public final ObservableField<String> positionText;
    public final ObservableField<Boolean> castConnected;
    public final ObservableField<Boolean> castActive;
    /**
     * The stream URL from the request. getVideoUri parses this field, not videoUri.
     */
    public final ObservableField<String> videoUrl;
    public final ObservableField<Boolean> controlsVisible;
    public final ObservableField<Boolean> optionsShown;
    public final ObservableField<Boolean> panelShown;
    public final ObservableField<String> videoFormat;
    public final ObservableField<String> category;
    public final ObservableField<String> quality;
    /**
     * Passed unchanged into the request that onPlayerError rebuilds, through getAdProgress.
     */
    public final ObservableInt adProgress;
    public final ObservableField<Boolean> subtitlesVisible;
    public final ObservableField<Boolean> trackingEnabled;
    public final ObservableField<Boolean> dimmed;
    public final ObservableField<String> aspectRatioText;
    public final ObservableInt bufferedPercent;
    /**
     * While true, onPlayerStateChanged skips its end-of-playback handling.
     */
    public final ObservableField<Boolean> loading;
    /**
     * updateProgress sets it to false once the position passes skipOffsetSeconds.
     */
    public final ObservableField<Boolean> endingShown;
    /**
     * Rewritten on each active updateProgress tick from the stored preference under the activity's
     * prefKey.
     */
    public final ObservableField<Boolean> autoPlay;
    public final ObservableField<Boolean> adShown;
    public final ObservableField<String> upNextText;
    public final ObservableField<String> sourceLabel;
    /**
     * Shared by sourceState, seasonField, isTv, currentSeason, mediaLanguage, bottomSheetBehavior
     * and episodeLabel; a write through any of these names changes this one value.
     */
    public final ObservableInt skipCountdown;
    /**
     * In seconds. Shared by serverState, episodeField, recover, currentEpisode, imdbExternalId,
     * bottomSheetDialog and seasonLabel. updateProgress multiplies it by 1000 to compare it with
     * the position in milliseconds.
     */
    public final ObservableInt skipOffsetSeconds;
    public final ObservableField<Boolean> castShown;
    public final ObservableField<Boolean> popupShown;
    public final ObservableField<Boolean> doubleRipple;
    /**
     * Bound to the main looper, so progressUpdater always runs on the UI thread, where the
     * observables and views are touched.
     */
    public final Handler mainHandler;

    /**
     * One Runnable reused for every scheduling, so removeCallbacks in updateProgress can cancel
     * the pending tick before it posts a new one.
     */
    public final Runnable progressUpdater;

    /**
     * What the player screen reads of the item playing; setPlayback fills it from the request.
     */
    public final ObservableField<String> mediaTitle;
    public final ObservableField<String> subtitle;
    public final ObservableField<String> poster;
    /**
     * Holds the parsed subtitle URL of the request, or null when it has none.
     */
    public final ObservableField<Uri> videoUri;
    public final ObservableField<String> episodeTmdb;
    public final ObservableField<String> seasonNumber;
    public final ObservableField<String> episodeId;
    public final ObservableField<String> seasonId;
    public final ObservableField<String> episodeName;
    public final ObservableField<String> seasonTitle;
    /**
     * Episode index, 0 when the request has none; episodeState, episodeCounter, adTagPath,
     * trackInfo, showName and episodeTitle are this same field.
     */
    public final ObservableInt episodePosition;
    public final ObservableInt premium;
    /**
     * Holds the request's hls value despite its name; mediaState, mediaField, serverLabel and
     * subtitleTrack share it.
     */
    public final ObservableInt hasSubtitles;
    public final ObservableField<String> tmdbId;
    public final ObservableField<String> backdrop;
    public final ObservableInt hlsFlag;
    public final ObservableInt drmFlag;
    public final ObservableField<String> genre;
    public final ObservableField<String> serieName;
    public final ObservableField<String> serieCover;
    public final ObservableField<String> episodeImage;
    /**
     * The request's vote average. qualityState, server, volumeState, qualityOption, currentTitle,
     * drmEnabled and mediaCover are this field, and getRating turns it into text.
     */
    public final ObservableFloat rating;
    public final ObservableField<String> userAgent;
    public final ObservableField<String> header;
    /**
     * The request's drm value; externalState, linkKey, mediaStatus, premiumState and currentType
     * share it.
     */
    public final ObservableInt drmLicense;
    /**
     * Written by setHls. It is a separate field from hasSubtitles, where setPlayback stores the
     * request's hls value.
     */
    public final ObservableBoolean hls;
    public final ObservableBoolean subtitleEnabled;
    public final ObservableBoolean autoPlayFlag;
    public final ObservableBoolean portraitMode;
    public final ObservableBoolean landscapeFlag;
    public final ObservableBoolean fadeControls;
    public final ObservableBoolean playbackReady;
    public final ObservableBoolean reloadOnResume;
    public final ObservableBoolean liveMode;

    /**
     * The subtitle and ad callbacks rebuild the playback request from the controller's state and
     * read its slots under these names: the hls flag, the skip-recap flag and start, the rating,
     * the drm flag and the episode index. Each is the same field as the one named after it.
     */
    public ObservableInt mediaState, mediaField, serverLabel;
    public ObservableInt sourceState, seasonField, isTv, currentSeason, mediaLanguage;
    public ObservableInt serverState, episodeField, recover, currentEpisode, imdbExternalId;
    public ObservableFloat qualityState, server;
    public ObservableInt externalState, linkKey;
    public ObservableInt episodeState, episodeCounter, adTagPath;
    public ObservableField<Boolean> adPlaying;
    /**
     * A field of its own, unlike adPlaying, which is adShown under a second name.
     */
    public final ObservableField<Boolean> adSkippable = new ObservableField<>(false);
    /** The title holder that setTitle writes, also reached under these names. */
    public ObservableField<String> titleHolder, subtitleSettings, subtitleHandler;
    /**
     * More names the quality, source and subtitle callbacks use for the same slots when they rebuild
     * the playback request: the skip-recap flag and start, the episode index, the hls flag, the
     * rating, the drm flag and the subtitle.
     */
    public ObservableInt bottomSheetBehavior, episodeLabel, bottomSheetDialog, seasonLabel;
    public ObservableInt trackInfo, showName, episodeTitle, subtitleTrack;
    public ObservableFloat volumeState, qualityOption, currentTitle, drmEnabled, mediaCover;
    public ObservableInt mediaStatus, premiumState, currentType;
    public ObservableField<String> currentSubtitle;
    /** The listener the player reports to: this controller. */
    public Player.Listener playerListener;
    /**
     * Created on the first anime ending and then kept, so every later observe call on nextEpisodes
     * passes the same object.
     */
    private PlayerMediaObserver nextEpisodesObserver;
    /**
     * Kept across calls to loadMediaDetails for type "1", and animeDetailObserver for the other
     * types, so each branch re-observes with one object.
     */
    private PlayerMediaObserver mediaDetailObserver;
    private PlayerMediaObserver animeDetailObserver;

    /**
     * Builds each observable with its start value, then points the alias fields at them. The alias
     * assignments come last because they copy references: done earlier, they would copy null and
     * stay apart from the real fields.
     */
    public PlayerController() {
        Boolean no = Boolean.FALSE;
        locked = new ObservableField<>(no);
        unlockPending = new ObservableField<>(no);
        new ObservableField<>(no);
        speedIndex = new ObservableInt();
        streamType = new ObservableField<>();
        language = new ObservableField<>();
        selectedIndex = new ObservableInt();
        playbackState = new ObservableInt(Player.STATE_IDLE);
        playing = new ObservableBoolean(false);
        ready = new ObservableBoolean(false);
        // Reads a string resource through the application context, so that context must exist
        // before any controller is built.
        speedLabel = new ObservableField<>(EasyPlexApp.appContext.getString(R.string.speed_normal));
        hasError = new ObservableBoolean(false);
        seekFraction = new ObservableFloat(0.0F);
        mediaId = new ObservableField<>("");
        serverName = new ObservableField<>("");
        tokenName = new ObservableField<>("");
        linkId = new ObservableField<>("");
        tokenKey = new ObservableField<>("");
        mediaKey = new ObservableField<>("");
        referer = new ObservableField<>("");
        episodeUrl = new ObservableField<>("");
        selectedTrack = new ObservableInt();
        mediaUri = new ObservableField<>();
        title = new ObservableField<>(EasyPlexApp.appContext.getString(R.string.player_substitles));
        addToList = new ObservableField<>(EasyPlexApp.appContext.getString(R.string.add_to_my_list_player));
        subtitlesHint = new ObservableField<>(EasyPlexApp.appContext.getString(R.string.select_subs_player));
        subtitleText = new ObservableField<>("");
        subtitleUrl = new ObservableField<>("");
        shareUri = new ObservableField<>("");
        posterUrl = new ObservableField<>("");
        seriesTitle = new ObservableField<>("");
        fullscreen = new ObservableField<>(no);
        new ObservableField<>(Boolean.TRUE);
        selectedSourceName = new ObservableField<>("");
        new ObservableField<>();
        mediaType = new ObservableField<>("");
        thumbUri = new ObservableField<>();
        Long zero = Long.valueOf(0L);
        duration = new ObservableField<>(zero);
        position = new ObservableField<>(zero);
        new ObservableField<>(zero);
        buffered = new ObservableField<>(zero);
        remainingText = new ObservableField<>("");
        positionText = new ObservableField<>("");
        castConnected = new ObservableField<>(no);
        castActive = new ObservableField<>(no);
        videoUrl = new ObservableField<>("");
        controlsVisible = new ObservableField<>(no);
        new ObservableField<>(no);
        optionsShown = new ObservableField<>(no);
        panelShown = new ObservableField<>(no);
        new ObservableField<>(no);
        // videoFormat starts as "4:3". loadSubtitles also passes this field as the episode of an
        // episode search.
        videoFormat = new ObservableField<>("4:3");
        category = new ObservableField<>("");
        quality = new ObservableField<>("");
        adProgress = new ObservableInt();
        subtitlesVisible = new ObservableField<>(no);
        trackingEnabled = new ObservableField<>(no);
        dimmed = new ObservableField<>(no);
        aspectRatioText = new ObservableField<>("");
        bufferedPercent = new ObservableInt(0);
        loading = new ObservableField<>(no);
        new ObservableField<>(no);
        endingShown = new ObservableField<>(no);
        autoPlay = new ObservableField<>(no);
        adShown = new ObservableField<>(no);
        new ObservableField<>(no);
        upNextText = new ObservableField<>("");
        sourceLabel = new ObservableField<>("");
        skipCountdown = new ObservableInt();
        skipOffsetSeconds = new ObservableInt(0);
        castShown = new ObservableField<>(no);
        popupShown = new ObservableField<>(no);
        doubleRipple = new ObservableField<>(no);
        mainHandler = new Handler(Looper.getMainLooper());
        // A method reference to this instance's updateProgress, built once so that the same object
        // is both posted and removed.
        progressUpdater = this::updateProgress;
        mediaTitle = new ObservableField<>("");
        subtitle = new ObservableField<>("");
        poster = new ObservableField<>("");
        videoUri = new ObservableField<>();
        episodeTmdb = new ObservableField<>("");
        seasonNumber = new ObservableField<>("");
        episodeId = new ObservableField<>("");
        seasonId = new ObservableField<>("");
        episodeName = new ObservableField<>("");
        seasonTitle = new ObservableField<>("");
        episodePosition = new ObservableInt();
        premium = new ObservableInt();
        hasSubtitles = new ObservableInt();
        tmdbId = new ObservableField<>("");
        backdrop = new ObservableField<>("");
        hlsFlag = new ObservableInt();
        drmFlag = new ObservableInt();
        genre = new ObservableField<>("");
        serieName = new ObservableField<>("");
        serieCover = new ObservableField<>("");
        episodeImage = new ObservableField<>("");
        rating = new ObservableFloat();
        userAgent = new ObservableField<>("");
        header = new ObservableField<>("");
        drmLicense = new ObservableInt();
        hls = new ObservableBoolean(false);
        subtitleEnabled = new ObservableBoolean(false);
        autoPlayFlag = new ObservableBoolean(false);
        portraitMode = new ObservableBoolean(false);
        landscapeFlag = new ObservableBoolean(false);
        fadeControls = new ObservableBoolean(false);
        playbackReady = new ObservableBoolean(false);
        reloadOnResume = new ObservableBoolean(false);
        liveMode = new ObservableBoolean(false);
        // Each chain makes every name on the left refer to the field on the right. Example:
        // currentEpisode.set(90) sets skipOffsetSeconds to 90, so updateProgress clears
        // endingShown once the position passes 90000 ms.
        mediaState = mediaField = serverLabel = hasSubtitles;
        sourceState = seasonField = isTv = currentSeason = mediaLanguage = skipCountdown;
        serverState = episodeField = recover = currentEpisode = imdbExternalId = skipOffsetSeconds;
        qualityState = server = rating;
        externalState = linkKey = drmLicense;
        episodeState = episodeCounter = adTagPath = episodePosition;
        adPlaying = adShown;
        titleHolder = subtitleSettings = subtitleHandler = title;
        bottomSheetBehavior = episodeLabel = skipCountdown;
        bottomSheetDialog = seasonLabel = skipOffsetSeconds;
        trackInfo = showName = episodeTitle = episodePosition;
        subtitleTrack = hasSubtitles;
        volumeState = qualityOption = currentTitle = drmEnabled = mediaCover = rating;
        mediaStatus = premiumState = currentType = drmLicense;
        currentSubtitle = subtitle;
        playerListener = this;
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
        int width = videoSize.width;
        int height = videoSize.height;
        // Example: 1920x1080 with square pixels gives 1920 * 1.0 / 1080 ≈ 1.778, and 1440x1080
        // with pixel ratio 1.333 gives about the same. A zero height gives 1 instead of a division
        // by zero.
        videoAspectRatio = (height == 0) ? 1 : (width * videoSize.pixelWidthHeightRatio) / height;
    }

    /**
     * Seeks the activity's own exoPlayer field to 0 ms, not the player field; play-when-ready and
     * the state observables are left as they are.
     */
    public void restart() {
        EasyPlexMainPlayer activity = (EasyPlexMainPlayer) host;
        activity.exoPlayer.seekTo(0L);
    }

    /**
     * With a player, it writes play-when-ready and then copies it into playing, so bound play and
     * pause icons change without waiting for onPlayerStateChanged. Without a player, only the
     * active-host check runs.
     */
    public void setPlaying(boolean play) {
        if (player != null) {
            player.setPlayWhenReady(play);
            if (play != this.playing.get()) {
                this.playing.set(play);
            }
        }

        // Precondition: an active host needs a request from setPlayback. Otherwise AssertionError
        // is thrown, after the play state has already changed.
        if (host != null && ((EasyPlexPlayerActivity) host).active) {
            if (playbackTracker == null) {
                throw new AssertionError();
            }
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Only calls the empty interface default; the state is tracked through
        // onPlayerStateChanged instead.
        Player.Listener.super.onPlaybackStateChanged(playbackState);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean isPlaying, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(isPlaying, reason);
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Writes are made only on change, then progress is refreshed so the time fields match the
        // new state at once.
        if (playbackState != this.playbackState.get()) {
            this.playbackState.set(playbackState);
        }
        if (playWhenReady != this.playing.get()) {
            this.playing.set(playWhenReady);
        }
        updateProgress();
        // Playback reached the end: offer what comes next or leave the player
        if (!this.isLoading() && playbackState == Player.STATE_ENDED) {

            EasyPlexMainPlayer activity = (EasyPlexMainPlayer) host;

            // The ending is handled only when the activity's controller is not already marked
            // STATE_ENDED and is not loading.
            if (activity.playerController.playbackState.get() != Player.STATE_ENDED
                    && !((PlayerController) activity.getControls()).isLoading()) {
                // The autoplay preference counts as true when unset. A next item is offered only
                // for a non-empty id and a type of "0", "1" or "anime"; in any other case the
                // screen is left through onBackPressed.
                if (activity.prefs.getBoolean("autoplay_check", true)
                        && !((PlayerController) activity.getControls()).getSubtitleText().isEmpty()
                        && !((PlayerController) activity.getControls()).getMediaType().isEmpty()
                        && (((PlayerController) activity.getControls()).getMediaType().equals("0")
                        || ((PlayerController) activity.getControls()).getMediaType().equals("1")
                        || ((PlayerController) activity.getControls()).getMediaType().equals("anime"))) {

                    // Any open panel is hidden first, so the ending layout is the only one on
                    // screen.
                    if (activity.binding.episodeNextLayout.getVisibility() == View.VISIBLE) {
                        activity.binding.episodeNextLayout.setVisibility(View.GONE);
                    }
                    if (activity.binding.mediaPanelLayout.getVisibility() == View.VISIBLE) {
                        activity.binding.mediaPanelLayout.setVisibility(View.GONE);
                    }
                    if (activity.binding.movieNextLayout.getVisibility() == View.VISIBLE) {
                        activity.binding.movieNextLayout.setVisibility(View.GONE);
                    }
                    if (activity.binding.mediaPanelLayout.getVisibility() == View.VISIBLE) {
                        activity.binding.mediaPanelLayout.setVisibility(View.GONE);
                    }
                    if (activity.binding.genresLayout.getVisibility() == View.VISIBLE) {
                        activity.binding.genresLayout.setVisibility(View.GONE);
                    }
                    if (activity.binding.extraLayout.getVisibility() == View.VISIBLE) {
                        activity.binding.extraLayout.setVisibility(View.GONE);
                    }
                    if (activity.binding.subtitlesLayout.getVisibility() == View.VISIBLE) {
                        activity.binding.subtitlesLayout.setVisibility(View.GONE);
                    }

                    // Initialise the configured interstitial network once
                    if (!activity.adsInitialized) {
                        if (AdNetworks.isSelected(activity.settingsProvider, "AppLovin")) {
                            activity.mediationInterstitial = new MaxInterstitialAd(activity.settingsProvider.getSettings().getApplovinInterstitialUnit(), activity);
                            activity.mediationInterstitial.loadAd();
                        } else if (AdNetworks.isSelected(activity.settingsProvider, "AppNext")) {
                            Appnext.init(activity);
                        } else if (AdNetworks.isSelected(activity.settingsProvider, "Ironsource")
                                && activity.settingsProvider.getSettings().getIronsourceAppKey() != null) {
                            IronSource.init(activity, activity.settingsProvider.getSettings().getIronsourceAppKey(), IronSource.AD_UNIT.INTERSTITIAL);
                        } else if (AdNetworks.isSelected(activity.settingsProvider, "StartApp")
                                && activity.settingsProvider.getSettings().getStartappId() != null) {
                            if (activity.settingsProvider.getSettings().getStartappId() != null) {
                                activity.startAppAd = new StartAppAd(activity);
                                activity.startAppAd.loadAd();
                                activity.interstitialAd = activity.startAppAd;
                            }
                        } else if (AdNetworks.isSelected(activity.settingsProvider, "Appodeal")
                                && activity.settingsProvider.getSettings().getAppodealId() != null) {
                            AdNetworks.startAppodeal(activity.settingsProvider, activity, 3);
                        }
                        // Set even when no network matched or its id was missing, so the chain is
                        // tried at most once per activity.
                        activity.adsInitialized = true;
                    }

                    // Type "1" fades the ending layout in over 500 ms, showing its progress and
                    // hiding its title and info, then fetches the series' seasons on an io thread
                    // through Observables.cachedOnMainThread and hands them to PlaybackObserver.
                    if (((PlayerController) activity.getControls()).getMediaType().equals("1")) {
                        activity.binding.endingLayout.setVisibility(View.VISIBLE);
                        AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
                        animation.setDuration(500L);
                        activity.binding.endingLayout.startAnimation(animation);
                        activity.binding.endingClose.setOnClickListener(new LaunchPlayerClickListener(activity, 1));
                        activity.binding.endingProgress.setVisibility(View.VISIBLE);
                        activity.binding.endingTitle.setVisibility(View.GONE);
                        activity.binding.endingInfo.setVisibility(View.GONE);
                        ContentRepository repository = activity.repository;
                        String showId = ((PlayerController) activity.getControls()).getMediaId();
                        String apiKey = activity.settingsProvider.getSettings().apiKey;
                        Observables.cachedOnMainThread(repository.apiService.getSerieSeasons(showId, apiKey).subscribeOn(Schedulers.io()))
                                .subscribe(new PlaybackObserver(activity));
                    } else if (((PlayerController) activity.getControls()).getMediaType().equals("anime")) {
                        activity.binding.endingLayout.setVisibility(View.VISIBLE);
                        AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
                        animation.setDuration(500L);
                        activity.binding.endingLayout.startAnimation(animation);
                        activity.binding.endingClose.setOnClickListener(new PlayerControlClickListener(activity, 2));
                        activity.binding.endingProgress.setVisibility(View.VISIBLE);
                        activity.binding.endingTitle.setVisibility(View.GONE);
                        activity.binding.endingInfo.setVisibility(View.GONE);
                        PlayerViewModel viewModel = activity.viewModel;
                        String showId = ((PlayerController) activity.getControls()).getMediaId();
                        String apiKey = activity.settingsProvider.getSettings().apiKey;
                        CompositeDisposable disposables = viewModel.disposables;
                        io.reactivex.Observable task = Observables.cachedOnMainThread(viewModel.repository.apiService.getAnimeSeasons(showId, apiKey).subscribeOn(Schedulers.io()));
                        MutableLiveData<CommentsResponse> episodes = viewModel.nextEpisodes;
                        disposables.add(task.subscribe(new EpisodePostConsumer(episodes, 4), new EpisodeErrorListener(viewModel, 9)));
                        // The same observer is reused each time playback ends, so repeated endings
                        // keep a single observer on nextEpisodes.
                        if (nextEpisodesObserver == null) {
                            nextEpisodesObserver = new PlayerMediaObserver(activity, 3);
                        }
                        activity.viewModel.nextEpisodes.observe(activity, nextEpisodesObserver);
                    } else {
                        activity.binding.endingLayout.setVisibility(View.VISIBLE);
                        AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
                        animation.setDuration(500L);
                        activity.binding.endingLayout.startAnimation(animation);
                        activity.binding.endingClose.setOnClickListener(new PlayerControlsClickListener(activity, 2));
                        activity.binding.endingProgress.setVisibility(View.VISIBLE);
                        activity.binding.endingTitle.setVisibility(View.GONE);
                        activity.binding.endingInfo.setVisibility(View.GONE);
                        ContentRepository repository = activity.repository;
                        repository.apiService.getRandomMovie(repository.settingsProvider.getSettings().apiKey)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new PlayerMediaCallback(activity));
                    }
                } else {
                    // Without autoplay, or with no usable id or type, ending playback leaves the
                    // screen as the back key would.
                    activity.onBackPressed();
                }
            }
        }
    }

    @Override
    public void onPlayerError(@NotNull PlaybackException error) {
        // Every error sets hasError. Falling behind the live window is recovered by rebuilding a
        // request from the controller's current values and starting it again; other error codes
        // only leave hasError set.
        Player.Listener.super.onPlayerError(error);
        hasError.set(true);
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {

            EasyPlexMainPlayer activity = (EasyPlexMainPlayer) host;
            // Only the slots the screen reads back are filled: the media id, the subtitles hint,
            // the type, the server name, the two URIs as text, the ad progress, the selected
            // index, the stream type, the language and the speed index. The rest are null or zero.
            PlaybackRequest request = PlaybackRequest.create(
                    ((PlayerController) activity.getControls()).getSubtitleText(),
                    null,
                    ((PlayerController) activity.getControls()).getSubtitlesHint(),
                    ((PlayerController) activity.getControls()).getMediaType(),
                    ((PlayerController) activity.getControls()).getServerName(),
                    String.valueOf(((PlayerController) activity.getControls()).getMediaUri()),
                    String.valueOf(((PlayerController) activity.getControls()).getVideoUri()),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    ((PlayerController) activity.getControls()).getAdProgress(),
                    ((PlayerController) activity.getControls()).selectedIndex.get(),
                    null,
                    null,
                    null,
                    0,
                    0,
                    null,
                    null,
                    0.0F,
                    ((PlayerController) activity.getControls()).getStreamType(),
                    ((PlayerController) activity.getControls()).getLanguage(),
                    ((PlayerController) activity.getControls()).speedIndex.get()
            );
            // Stored on the activity before starting, so the activity's current request and what
            // plays stay the same.
            activity.currentPlayback = request;
            activity.startPlayback(activity.currentPlayback);

        }
    }

    public void seekBy(long deltaMs) {
        if (player == null) return;
        long current = player.getCurrentPosition();
        // The target may be negative after a backward step and is clamped to 0 below.
        long target = current + deltaMs;
        if (target < 0) {
            target = 0;
        }
        // The target is also capped at the player's reported duration, when it is known.
        long max = player.getDuration();
        // Example: at 5000 ms, seekBy(-10000) targets -5000, which is clamped to 0; at 95000 ms
        // with a 100000 ms duration, seekBy(10000) is capped at 100000. With C.TIME_UNSET the
        // target is used as it is.
        long newPos = max == C.TIME_UNSET ? target : Math.min(target, max);

        if (host != null && ((EasyPlexPlayerActivity) host).active && playbackTracker == null) {
            throw new AssertionError();
        }

        if (player != null) {
            // Seeks inside the current media item, so the item index never changes.
            player.seekTo(player.getCurrentMediaItemIndex(), newPos);
        }
    }

    public void setAspectRatio(float ratio) {
        if (playerView != null) {
            playerView.setAspectRatio(ratio);
        }
    }

    /**
     * Writes title, which titleHolder, subtitleSettings and subtitleHandler also read.
     */
    public void setTitle(String title) {
        this.title.set(title);
    }

    /**
     * Saves history and the resume point first. Then, by type, it shows the movie or episode next
     * panel, wires its action and close buttons, and loads suggested movies into the matching
     * callback. Types other than "0", "1" and "anime" only save.
     */
    public void setupPlayerControls() {
        EasyPlexMainPlayer activity = (EasyPlexMainPlayer) host;
        activity.saveHistory();
        activity.saveResumePosition();
        String type = ((PlayerController) activity.getControls()).getMediaType();
        if ("0".equals(type)) {
            activity.binding.movieNextAction.setOnClickListener(new PlayerClickListener(activity, 2));
            activity.binding.movieNextLayout.setVisibility(View.VISIBLE);
            activity.binding.movieNextClose.setOnClickListener(new PlayerMainClickListener(activity, 1));
            activity.repository.getSuggestedMovies().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MovieNextCallback(activity));
        } else if ("1".equals(type)) {
            activity.saveHistory();
            activity.saveResumePosition();

            activity.binding.episodeNextAction.setOnClickListener(new PlayerControlClickListener(activity, 1));
            activity.binding.episodeNextLayout.setVisibility(View.VISIBLE);

            activity.binding.episodeNextClose.setOnClickListener(new PlayerControlsClickListener(activity, 1));
            activity.repository.getSuggestedMovies().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GenresCallback(activity));

        } else if ("anime".equals(type)){
            activity.saveHistory();
            activity.saveResumePosition();

            activity.binding.episodeNextAction.setOnClickListener(new PlayerControlsClickListener(activity, 0));
            activity.binding.episodeNextLayout.setVisibility(View.VISIBLE);

            activity.binding.episodeNextClose.setOnClickListener(new PlayerViewHideClickListener(activity, 1));
            activity.repository.getSuggestedMovies().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GenreListCallback(activity));
        }
    }

    /**
     * While the stored preference under prefKey still equals prefDefault, the whole task is
     * finished with finishAffinity instead of loading. Otherwise type "1" loads the series'
     * seasons into PlaylistNextCallback and "anime" loads the anime seasons into
     * PlaylistNextFallbackCallback; type "0" and other types do nothing.
     */
    public void loadNextEpisode() {
        EasyPlexMainPlayer activity = (EasyPlexMainPlayer) host;

        if (activity.prefs.getString(activity.prefKey, activity.prefDefault).equals(activity.prefDefault)) {
            activity.finishAffinity();
        } else {

            if (((PlayerController) activity.getControls()).getMediaType().equals("1")) {
                ContentRepository repository = activity.repository;
                String showId = ((PlayerController) activity.getControls()).getMediaId();
                String apiKey = activity.settingsProvider.getSettings().apiKey;
                //for TVShows
                Observables.cachedOnMainThread(repository.apiService.getSerieSeasons(showId, apiKey)
                        .subscribeOn(Schedulers.io()))
                        .subscribe(new PlaylistNextCallback(activity));
            } else if (((PlayerController) activity.getControls()).getMediaType().equals("anime")) {
                ContentRepository repository = activity.repository;
                String showId = ((PlayerController) activity.getControls()).getMediaId();
                String apiKey = activity.settingsProvider.getSettings().apiKey;
                Observables.cachedOnMainThread(repository.apiService.getAnimeSeasons(showId, apiKey)
                        .subscribeOn(Schedulers.io()))
                        .subscribe(new PlaylistNextFallbackCallback(activity));
            }

        }
    }

    /**
     * Hands over to the activity's track picker; the controller keeps no state for it.
     */
    public void showSettings() {
        EasyPlexMainPlayer activity = (EasyPlexMainPlayer) host;
        activity.showTrackSelection();
    }

    public void showOptions() {
        ((EasyPlexMainPlayer) host).showOptions();
    }

    /**
     * Saves history and the resume point, shows the media panel with its action and close
     * listeners, then loads details into the view model's mediaDetail.
     */
    public void loadMediaDetails() {
        EasyPlexMainPlayer activity = (EasyPlexMainPlayer) host;

        activity.saveHistory();
        activity.saveResumePosition();

        activity.binding.mediaPanelAction.setOnClickListener(new ClickHandler(activity, 5));
        activity.binding.mediaPanelLayout.setVisibility(View.VISIBLE);
        activity.binding.mediaPanelClose.setOnClickListener(new PanelClickListener(activity, 3));

        // Type "1" loads the serie's details through the repository, and other types use the
        // media repository. Both pass subtitleText as the id.
        if (((PlayerController) activity.getControls()).getMediaType().equals("1")) {
            PlayerViewModel viewModel = activity.viewModel;
            String id = ((PlayerController) activity.getControls()).getSubtitleText();
            CompositeDisposable disposables = viewModel.disposables;
            io.reactivex.Observable task = Observables.cachedOnMainThread(viewModel.repository.getSerieDetail(id).subscribeOn(Schedulers.io()));
            MutableLiveData<Media> mediaDetail = viewModel.mediaDetail;
            disposables.add(task.subscribe(GenresDataConsumers.create(mediaDetail, mediaDetail, 3),
                    new ViewModelErrorConsumer(viewModel, 13)));
            // The same observer is reused on every call, so repeated calls keep a single one on
            // mediaDetail.
            if (mediaDetailObserver == null) {
                mediaDetailObserver = new PlayerMediaObserver(activity, 0);
            }
            activity.viewModel.mediaDetail.observe(activity, mediaDetailObserver);
        } else {
            PlayerViewModel viewModel = activity.viewModel;
            String id = ((PlayerController) activity.getControls()).getSubtitleText();
            CompositeDisposable disposables = viewModel.disposables;
            io.reactivex.Observable task = Observables.cachedOnMainThread(viewModel.mediaRepository.getMediaDetail(id).subscribeOn(Schedulers.io()));
            MutableLiveData<Media> mediaDetail = viewModel.mediaDetail;
            disposables.add(task.subscribe(new ReportPostConsumer(mediaDetail, 1), new MediaErrorConsumer(viewModel, 11)));
            // Both branches write the same mediaDetail live data but observe it with different
            // kept observers. Observing again with the same observer and owner adds no second
            // copy.
            if (animeDetailObserver == null) {
                animeDetailObserver = new PlayerMediaObserver(activity, 2);
            }
            activity.viewModel.mediaDetail.observe(activity, animeDetailObserver);
        }
    }

    /**
     * Shows the genres panel, fetches the genre list with the api key into the view model's genres
     * live data, and observes it with a PlayerDataObserver made on each call.
     */
    public void loadGenres() {
        EasyPlexMainPlayer activity = (EasyPlexMainPlayer) host;
        activity.binding.genresLayout.setVisibility(View.VISIBLE);
        activity.binding.genresClose.setOnClickListener(new DialogClickListener(activity, 5));
        activity.binding.genresAction.setOnClickListener(new PlayerClickListener(activity, 1));
        // the genres' action and close show only here, where their listeners are set
        activity.binding.genresAction.setVisibility(View.VISIBLE);
        activity.binding.genresClose.setVisibility(View.VISIBLE);
        PlayerViewModel viewModel = activity.viewModel;
        CompositeDisposable disposables = viewModel.disposables;
        ContentRepository repository = viewModel.repository;
        io.reactivex.Observable task = Observables.cachedOnMainThread(repository.apiService.getGenres(repository.settingsProvider.getSettings().apiKey).subscribeOn(Schedulers.io()));
        MutableLiveData<GenresByID> genres = viewModel.genres;
        disposables.add(task.subscribe(new CategoryPostConsumer(genres, 2), new DispatchingListener(viewModel, 11)));
        activity.viewModel.genres.observe(activity, new PlayerDataObserver(activity, 0));
    }

    /**
     * Uses the same preference gate as loadNextEpisode: while the preference is unchanged, the
     * task ends instead of loading subtitles.
     */
    public void loadSubtitles() {
        EasyPlexMainPlayer activity = (EasyPlexMainPlayer) host;
        if (activity.prefs.getString(activity.prefKey, activity.prefDefault).equals(activity.prefDefault)) {
            activity.finishAffinity();
        } else {

            // With that provider, type "0" searches by episodeUrl alone. Other types pass
            // videoFormat, episodeUrl and posterUrl as the search's episode, id and season, so those fields
            // must hold them.
            if (activity.settingsProvider.getSettings().getSubtitleProvider().equals("Opensubs")) {
                if (((PlayerController) activity.getControls()).getMediaType().equals("0")) {
                    ContentRepository repository = activity.repository;
                    String mediaId = ((PlayerController) activity.getControls()).getEpisodeUrl();
                    repository.apiService.searchMovieSubtitles(mediaId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SubtitlePickerSubscriber(activity));
                } else {
                    ContentRepository repository = activity.repository;
                    String episode = ((PlayerController) activity.getControls()).getVideoFormat();
                    String id = ((PlayerController) activity.getControls()).getEpisodeUrl();
                    String season = ((PlayerController) activity.getControls()).getPosterUrl();
                    repository.apiService.searchEpisodeSubtitles(episode, id, season)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SubtitleListObserver(activity));
                }
            } else {
                // Other providers open the subtitle panel first and then load by type; for a type
                // other than "0", "1" or "anime", the panel opens and nothing is loaded.
                activity.binding.subtitlesLayout.setVisibility(View.VISIBLE);
                activity.binding.subtitlesClose.setOnClickListener(new PlayerViewHideClickListener(activity, 0));

                String type = ((PlayerController) activity.getControls()).getMediaType();
                if ("0".equals(type)) {
                    // Type "0" loads the media stream by media id, and its subtitles arrive
                    // through mediaDetail.
                    activity.viewModel.loadMediaStream(((PlayerController) activity.getControls()).getSubtitleText(), activity.settingsProvider.getSettings().apiKey);
                    activity.viewModel.mediaDetail.observe(activity, new MediaSubtitlesObserver(activity, 3));
                } else if ("1".equals(type)) {
                    PlayerViewModel viewModel = activity.viewModel;
                    // Series and anime episodes look subtitles up by referer, which setPlayback
                    // fills with the episode id or, without one, the item id. The result goes into
                    // the view model's subtitles live data.
                    String episodeId = ((PlayerController) activity.getControls()).getReferer();
                    String apiKey = activity.settingsProvider.getSettings().apiKey;
                    CompositeDisposable disposables = viewModel.disposables;
                    io.reactivex.Observable task = Observables.cachedOnMainThread(viewModel.repository.apiService.getEpisodeSubtitles(episodeId, apiKey).subscribeOn(Schedulers.io()));
                    MutableLiveData<SubtitlesResponse> subtitles = viewModel.subtitles;
                    disposables.add(task.subscribe(GenresDataConsumers.create(subtitles, subtitles, 3), new ClearHistoryTask(viewModel, 12)));
                    activity.viewModel.subtitles.observe(activity, new PlayerObserver(activity, 0));
                } else if ("anime".equals(type)) {
                    PlayerViewModel viewModel = activity.viewModel;
                    String episodeId = ((PlayerController) activity.getControls()).getReferer();
                    String apiKey = activity.settingsProvider.getSettings().apiKey;
                    CompositeDisposable disposables = viewModel.disposables;
                    io.reactivex.Observable task = Observables.cachedOnMainThread(viewModel.repository.apiService.getAnimeEpisodeSubtitles(episodeId, apiKey).subscribeOn(Schedulers.io()));
                    MutableLiveData<SubtitlesResponse> subtitles = viewModel.subtitles;
                    disposables.add(task.subscribe(GenresDataConsumers.create(subtitles, subtitles, 3), new AnimeErrorConsumer(viewModel, 10)));
                    activity.viewModel.subtitles.observe(activity, new PlayerDataObserver2(activity, 0));
                }
            }


        }
    }

    /**
     * Does nothing without a host. One pass over PlaybackSpeed's list builds labels and speed
     * values together, so index i names the same speed in both lists. The entry matching the
     * player's current speed is preselected, and both lists go to the listener that applies the
     * choice.
     */
    public void showSpeedDialog() {
        if (host == null) return;
        SpeedSettings helper = ((EasyPlexMainPlayer) host).speedSettings;
        ArrayList labels = new ArrayList<>();
        ArrayList speeds = new ArrayList<>();
        for (PlaybackSpeed speed : PlaybackSpeed.getAllPlaybackSpeedEnums()) {
            labels.add(speed.getText(helper.activity));
            speeds.add(Float.valueOf(speed.getSpeedValue()));
        }
        String[] items = (String[]) labels.toArray(new String[0]);
        int playbackSpeedPositionBySpeedValue = PlaybackSpeed.getPlaybackSpeedPositionBySpeedValue(helper.player.getPlaybackParameters().speed);
        AlertDialog.Builder builder = new AlertDialog.Builder(helper.activity);
        builder.setSingleChoiceItems(items, playbackSpeedPositionBySpeedValue, new StreamOptionDialogListener(helper, speeds, labels, 1));
        Dialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        if (attributes != null) {
            // Anchors the dialog at the bottom centre of the window.
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        // Shown unfocusable so the activity's system UI visibility can be copied before focus returns
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
        dialog.getWindow().getDecorView().setSystemUiVisibility(helper.activity.getWindow().getDecorView().getSystemUiVisibility());
        // Focus is given back after the flags are copied, so the dialog can take key input again.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Unlocking also clears unlockPending, so the second unlock button's state resets; locking
     * leaves unlockPending as it was.
     */
    public void toggleLock() {
        boolean isLocked = locked.get();
        if (isLocked) {
            unlockPending.set(false);
            locked.set(false);
        } else {
            locked.set(true);
        }
    }

    /**
     * Marks the unlock as pending and slides the control view's second unlock button up from one
     * button-height below, fading it in over 200 ms. Needs playerView and that button to exist.
     */
    public void showUnlockButton() {
        unlockPending.set(true);
        View unlockButton = playerView.getControlView().findViewById(R.id.unlock_btn_second);
        unlockButton.setVisibility(View.VISIBLE);
        unlockButton.setAlpha(0.0F);
        unlockButton.setTranslationY(unlockButton.getHeight());
        unlockButton.animate().setDuration(200L).translationY(0.0F).setListener(new ViewAnimatorListener()).alpha(1.0F).start();
    }

    /**
     * INVISIBLE, unlike GONE, keeps the subtitle view's layout space; subtitlesVisible records the
     * choice. While playerView is null, nothing changes, not even the field.
     */
    public void setSubtitlesVisible(boolean visible) {
        if (playerView == null) return;
        if (visible) {
            playerView.getSubtitleView().setVisibility(View.VISIBLE);
        } else {
            playerView.getSubtitleView().setVisibility(View.INVISIBLE);
        }
        subtitlesVisible.set(visible);
    }

    public final void updateProgress() {
        // With no player, all three values are 0, so the texts show zero times.
        long pos = player == null ? 0 : player.getCurrentPosition();
        long dur = player == null ? 0 : player.getDuration();
        long buf = player == null ? 0 : player.getBufferedPosition();
        if (!seeking) {
            position.set(pos);
            duration.set(dur);
            buffered.set(buf);
            // Example: a duration of 600000 ms at position 150000 ms formats 450000 ms as the
            // remaining time.
            remainingText.set(ImageLoader.formatTime(dur - pos, true));
            upNextText.set(playerView.getContext().getString(R.string.up_next) + ImageLoader.formatTime(dur - pos, true));
            positionText.set(ImageLoader.formatTime(pos, false));
        }
        Objects.toString(position.get());

        // The rest runs only while the host activity is active, and then a request from
        // setPlayback is required.
        if (host != null && ((EasyPlexPlayerActivity) host).active) {
            EasyPlexMainPlayer activity = (EasyPlexMainPlayer) host;
            if (playbackTracker == null) {
                throw new AssertionError();
            }

            // Arm and fire the ad cue points for the current position
            AdCueManager promptManager = activity.adCueManager;
            AdState adState = promptManager.adsController.state;
            // Cues are skipped while an ad is loading or showing. Each cue fires on an edge: it
            // fires once when isDue first reports the position due while armed, disarms, and
            // re-arms only after isDue reports it not due. So a second tick inside one due window
            // cannot fire again.
            if (!(adState instanceof AdLoadingState)
                    && !(adState instanceof AdShowingState)) {
                if (promptManager.isDue(promptManager.callTimes, pos) && promptManager.callArmed) {
                    promptManager.callArmed = false;
                    // go to ad
                    int i = promptManager.nextIndex;
                    if (i >= 0) {
                        long adPlayTime = promptManager.showTimes[i];
                        promptManager.adsController.setAdTime(adPlayTime);
                        promptManager.adsController.dispatch(AdEvent.MAKE_AD_CALL);
                    }
                } else if (!promptManager.isDue(promptManager.callTimes, pos)) {
                    promptManager.callArmed = true;
                }
                if (promptManager.isDue(promptManager.showTimes, pos) && promptManager.showArmed) {
                    promptManager.showArmed = false;
                    promptManager.adsController.dispatch(AdEvent.SHOW_ADS);
                } else if (!promptManager.isDue(promptManager.showTimes, pos)) {
                    promptManager.showArmed = true;
                }
            }

            // Example: with skipOffsetSeconds at 90, the ending flag is cleared from position
            // 90001 ms on, for an item whose id and type are both non-empty.
            if ((!((PlayerController) activity.getControls()).getSubtitleText().isEmpty() && !((PlayerController) activity.getControls()).getMediaType().isEmpty()) && ((PlayerController) activity.getControls()).skipOffsetSeconds.get() * 1000L < pos) {
                ((PlayerController) activity.getControls()).setEndingShown(false);
            }
            // Past 6500 ms the intro overlay fades out and lifts over 500 ms; this is repeated on
            // every tick after that point.
            if (6500L < pos) {
                activity.binding.introOverlay.animate().translationZ(activity.binding.introOverlay.getHeight()).alpha(0.0F).setDuration(500L);
            }


            // autoPlay is false exactly when the stored preference under prefKey still equals
            // prefDefault.
            if (activity.prefs.getString(activity.prefKey, activity.prefDefault).equals(activity.prefDefault)) {
                ((PlayerController) activity.getControls()).autoPlay.set(false);
            } else {
                ((PlayerController) activity.getControls()).autoPlay.set(true);
            }

            // The same unchanged preference finishes the whole task from inside the progress loop.
            if (activity.prefs.getString(activity.prefKey, activity.prefDefault).equals(activity.prefDefault)) {
                activity.finishAffinity();
            }

            // The pending tick is removed before a new one is scheduled, so at most one tick stays
            // queued, however often player callbacks call updateProgress.
            mainHandler.removeCallbacks(progressUpdater);
            int state = playbackState.get();
            // The next tick is posted one second later only while the state is neither idle nor
            // ended, the host stays active and the player, if any, is set to play. A paused player
            // stops the loop until another callback calls updateProgress.
            if (state != Player.STATE_IDLE && state != Player.STATE_ENDED && ((EasyPlexPlayerActivity) host).active) {
                if (player != null && !player.getPlayWhenReady()) {
                    return;
                }
                mainHandler.postDelayed(progressUpdater, 1000L);
            }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Freezes the progress fields while the user drags; onProgressChanged does nothing, so the
        // seek happens only on release.
        seeking = true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player != null) {
            long dur = player.getDuration();
            if (dur < 1L) {
                dur = C.TIME_UNSET;
            }
            long duration = dur;
            if (duration == C.TIME_UNSET) duration = 0;
            // Example: a duration of 120000 ms with progress 250 of max 1000 gives 120000 * 250 /
            // 1000 = 30000 ms. A duration below 1 ms or unknown counts as 0, so the seek goes to
            // the start.
            long newPos = (duration * seekBar.getProgress()) / seekBar.getMax();


            if (host != null && ((EasyPlexPlayerActivity) host).active) {
                if (player != null) {
                    player.getCurrentPosition();
                }
                if (playbackTracker == null) {
                    throw new AssertionError();
                }
            }

            if (player != null) {
                // Like seekBy, this stays inside the current media item.
                player.seekTo(player.getCurrentMediaItemIndex(), newPos);
            }
        }
        // Cleared after the seek, with or without a player, so updateProgress goes back to writing
        // the time fields.
        seeking = false;
    }

    public String getReferer() {
        return referer.get();
    }

    public String getEpisodeUrl() {
        return episodeUrl.get();
    }

    public String getCategory() {
        return category.get();
    }

    public String getSubtitleUrl() {
        return subtitleUrl.get();
    }

    public String getQuality() {
        return quality.get();
    }

    public String getServerName() {
        return serverName.get();
    }

    public String getLanguage() {
        return language.get();
    }

    public String getStreamType() {
        return streamType.get();
    }

    public String getVideoFormat() {
        return videoFormat.get();
    }

    public String getShareUri() {
        return shareUri.get();
    }

    public String getSourceLabel() {
        return sourceLabel.get();
    }

    public String getLinkId() {
        return linkId.get();
    }

    /**
     * Parses videoUrl, the stream URL, on each call; the videoUri field holds the subtitle URL
     * instead.
     */
    public Uri getVideoUri() {
        return Uri.parse(videoUrl.get());
    }

    public String getMediaId() {
        return mediaId.get();
    }

    @Override
    public void onAudioAttributesChanged(@NotNull AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onEvents(@NotNull Player player, @NotNull Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onTimelineChanged(@NotNull Timeline timeline, int reason) {
        // A new timeline can change the duration and the state, so the state is read again from
        // the player and progress is refreshed. This also restarts the one-second loop when
        // playing.
        int state = player == null ? Player.STATE_IDLE
                : player.getPlaybackState();
        playbackState.set(state);
        updateProgress();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onTracksChanged(@NotNull Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override
    public void onTrackSelectionParametersChanged(@NotNull TrackSelectionParameters parameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(parameters);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
    }

    @Override
    public void onCues(List<Cue> cues) {
        Player.Listener.super.onCues(cues);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onMediaMetadataChanged(@NotNull MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onPlaylistMetadataChanged(@NotNull MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    @Override
    public void onPlaybackParametersChanged(@NotNull PlaybackParameters playbackParameters) {
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onDeviceInfoChanged(@NotNull DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
        // A position jump refreshes state and progress at once instead of waiting up to a second
        // for the next tick.
        int state = player == null ? Player.STATE_IDLE
                : player.getPlaybackState();
        playbackState.set(state);
        updateProgress();
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onMetadata(@NotNull Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    public String getSelectedSourceName() {
        return selectedSourceName.get();
    }

    public String getMediaType() {
        return mediaType.get();
    }

    public String getPosterUrl() {
        return posterUrl.get();
    }

    public String getTokenKey() {
        return tokenKey.get();
    }

    public String getSubtitlesHint() {
        return subtitlesHint.get();
    }

    /**
     * Returns the media id, not subtitle text; the ending and error code use it as the item's id
     * and test it for emptiness.
     */
    public String getSubtitleText() {
        return getMediaId();
    }

    public Uri getMediaUri() {
        return mediaUri.get();
    }

    public boolean isAutoPlay() {
        return autoPlay.get();
    }

    public boolean isLoading() {
        return loading.get();
    }

    public void setEndingShown(boolean shown) {
        endingShown.set(shown);
    }


    public Integer getAdProgress() {
        return adProgress.get();
    }

    /**
     * Takes over the request the player is given. The positions of PlaybackRequest.create carry
     * what the player screen rebuilds a request from (onResume), so each value goes back where
     * the screen reads it.
     */
    public void setPlayback(PlaybackRequest request) {
        // Kept as the request that the active-host checks in other methods require.
        playbackTracker = request;
        // a trailer's or an opened download's request has no id: it stays "", as the field starts
        mediaId.set(request.id != null ? request.id : "");
        subtitle.set(request.subtitle);
        quality.set(request.server);
        mediaType.set(request.type);
        mediaTitle.set(request.title);
        videoUrl.set(request.url);
        poster.set(request.poster);
        // Null when the request carries no subtitle URL.
        videoUri.set(request.subtitleUrl != null ? Uri.parse(request.subtitleUrl) : null);
        episodeTmdb.set(request.episodeNumber != null ? String.valueOf(request.episodeNumber) : "");
        // the episode id in the request's number slot is what the screens read back as videoFormat
        videoFormat.set(request.episodeNumber != null ? String.valueOf(request.episodeNumber) : videoFormat.get());
        seasonNumber.set(request.seasonNumber);
        episodeId.set(request.episodeId);
        seasonId.set(request.seasonId);
        episodeName.set(request.episodeName);
        // position 25: the serie's name, which the player's own next-episode requests pass on (getSerieName)
        serieName.set(request.overview);
        // An absent episode index becomes 0.
        episodePosition.set(request.episodePosition != null ? request.episodePosition : 0);
        hasSubtitles.set(request.hls);
        genre.set(request.genre);
        rating.set(request.voteAverage);
        drmLicense.set(request.drm);
        premium.set(request.premium);
        // the title's tmdb id: position 17 as text from some screens, else position 20 (the player's own requests)
        tmdbId.set(request.tmdbId != null ? request.tmdbId : request.backdrop);
        // episodeUrl and posterUrl copy the tmdb id and the season number because loadSubtitles
        // reads the search's id and season from them. Example: tmdb id "500", season "2" and
        // episode 3 lead to searchEpisodeSubtitles("3", "500", "2").
        episodeUrl.set(tmdbId.get());
        posterUrl.set(request.seasonNumber);
        // the id the item's resume point and episode subtitles are kept under: the episode's, else the title's
        referer.set(request.episodeId != null ? request.episodeId : request.id);
    }

    /** Getter names the subtitle callbacks use for the request slots (see setPlayback). */
    public String getMediaKey() {
        return getMediaId();
    }

    public String getProviderName() {
        return subtitle.get();
    }

    /**
     * Returns the stream URL from videoUrl, not a thumbnail.
     */
    public String getThumbUri() {
        return videoUrl.get();
    }

    /**
     * Returns the poster value; getRuntime returns the same.
     */
    public String getSourceName() {
        return poster.get();
    }

    public String getRuntime() {
        return getSourceName();
    }

    /**
     * Returns episodeUrl, which setPlayback fills with the tmdb id.
     */
    public String getReleaseYear() {
        return getEpisodeUrl();
    }

    /**
     * Returns the genre; getGenreName returns the same.
     */
    public String getErrorMessage() {
        return genre.get();
    }

    public String getGenreName() {
        return getErrorMessage();
    }

    /**
     * Returns streamType, and getCookies returns language.
     */
    public String getRequestHeaders() {
        return getStreamType();
    }

    public String getCookies() {
        return getLanguage();
    }

    public String getCurrentSeason() {
        return seasonNumber.get();
    }

    public String getSeasons() {
        return getCurrentSeason();
    }

    public String getTitle() {
        return mediaTitle.get();
    }

    public String getSubtitle() {
        return subtitle.get();
    }

    public String getVideoUrl() {
        return videoUrl.get();
    }

    public String getPoster() {
        return poster.get();
    }

    public String getEpisodeTmdb() {
        return episodeTmdb.get();
    }

    public String getSeasonNumber() {
        return seasonNumber.get();
    }

    public String getEpisodeId() {
        return episodeId.get();
    }

    public String getSeasonId() {
        return seasonId.get();
    }

    public String getEpisodeName() {
        return episodeName.get();
    }

    public String getSeasonTitle() {
        return seasonTitle.get();
    }

    public int getPremium() {
        return premium.get();
    }

    public String getTmdbId() {
        return tmdbId.get();
    }

    public String getBackdrop() {
        return backdrop.get();
    }

    public String getGenre() {
        return genre.get();
    }

    /**
     * Filled from the request's overview slot in setPlayback.
     */
    public String getSerieName() {
        return serieName.get();
    }

    /**
     * The id of the series an episode belongs to: the media id of the item playing.
     */
    public String getSerieId() {
        return getMediaId();
    }

    public String getSeriesId() {
        return getSerieId();
    }

    public String getSerieCover() {
        return serieCover.get();
    }

    public String getEpisodeImage() {
        return episodeImage.get();
    }

    public String getUserAgent() {
        return userAgent.get();
    }

    public String getHeader() {
        return header.get();
    }

    /**
     * Shares the title field with setTitle.
     */
    public void setSubtitleLabel(String label) {
        setTitle(label);
    }

    public void setHls(boolean isHls) {
        hls.set(isHls);
    }

    /** Getter names the quality and episode callbacks use for the same values. */
    public String getMediaName() {
        return getTitle();
    }

    public String getApiType() {
        return getTitle();
    }

    public String getSubtitleName() {
        return getSubtitle();
    }

    public String getApiTypeToken() {
        return getQuality();
    }

    public String getMediaTypeName() {
        return getMediaType();
    }

    public String getEpisodeNumber() {
        return getEpisodeTmdb();
    }

    public String getSeasonName() {
        return getSeasonNumber();
    }

    public String getSeriesName() {
        return getSerieName();
    }

    public String getShowId() {
        return getSerieId();
    }

    public String getBackdropUrl() {
        return getBackdrop();
    }

    public String getBackdropPath() {
        return getBackdrop();
    }

    public String getPosterPath() {
        return getPoster();
    }

    public String getCoverUrl() {
        return getSerieCover();
    }

    public String getMediaGenre() {
        return getGenre();
    }

    public String getCurrentQuality() {
        return getQuality();
    }

    public String getStreamQuality() {
        return getQuality();
    }

    public String getStreamFormat() {
        return getVideoFormat();
    }

    public String getHeaders() {
        return getHeader();
    }

    public String getRequestHeader() {
        return getHeader();
    }

    public String getRequestUserAgent() {
        return getUserAgent();
    }

    /**
     * Returns the user agent value.
     */
    public String getLicenseUrl() {
        return getUserAgent();
    }

    /**
     * Returns the header value as text.
     */
    public String getResumePosition() {
        return getHeader();
    }

    /**
     * Boxes the int premium flag.
     */
    public Integer getMediaPremium() {
        return getPremium();
    }

    /** The rating as text, for the request slots that take it so. */
    public String getRating() {
        // Example: 7.5 becomes "7.5", and the starting 0 becomes "0.0".
        return String.valueOf(rating.get());
    }
}
