package com.dordalia.ui.player.activities;

import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.R;
import com.dordalia.ui.viewmodels.PlayerViewModel;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.Collections;

import adloading.AdRenderer;
import app.download.callback.CallbackAdapter;
import app.player.bridge.ControllerBridge;
import app.player.bridge.PlayerHost;
import channels.ChannelRepository;
import databinding.PlayerBinding;
import managers.AdConfig2;
import managers.PreferenceStore;
import playback.PlaybackRequest;
import player.controls.PlayerController;
import settings.SettingsProvider;
import theme.ThemeHolder;

/**
 * Base of the player screens. It lays out the player, reads the request it is started with (the
 * "easyplex_media_key" extra), makes the ExoPlayer and its controller while the screen is visible
 * and builds the media source of a request. The screen itself makes the controller's view, sets up
 * its views once the player exists and saves the position reached.
 */
public abstract class EasyPlexPlayerActivity extends AppCompatActivity implements PlayerHost {

    public static final String KEY_MEDIA = "easyplex_media_key";

    public ViewModelProvider.Factory viewModelFactory;
    public String apiTag;
    public Boolean isAdEnabled;
    public SharedPreferences prefs;
    public PreferenceStore adSettings;
    public SettingsProvider settingsProvider;
    public String prefKey;
    public String prefDefault;
    public AdConfig2 userConfig;
    public AdRenderer adRenderer;
    public ChannelRepository channelRepository;
    public ThemeHolder themeHolder;
    /**
     * The same injected values under the names the player's callbacks use.
     */
    public SettingsProvider settingsManager;
    public SettingsProvider settings;
    public SharedPreferences preferences;
    public AdConfig2 authManager;
    public PlayerViewModel playerViewModel;
    public AdConfig2 mediaModel;
    /** The injected ad flag as the IMA ad events read it. */
    public boolean adsEnabled;
    /** The player under the name the ads loader provider uses. */
    public ExoPlayer player;
    /** The IMA loader the ads loader provider builds once and reuses. */
    public ImaAdsLoader adsLoader;
    /** Read by the IMA ad events; it holds no state of its own. */
    public static int defaultState;

    public PlayerBinding binding;
    /** The related-titles row under the player; set where the row is made. */
    public ads.MediaAdapter relatedAdapter;
    /** The stream list of the player's sources panel; set when the title's videos arrive. */
    public ads.ItemListAdapter streamsAdapter;
    public PlayerViewModel viewModel;
    public ExoPlayer exoPlayer;
    public DefaultTrackSelector trackSelector;
    /** The renderers the player is built with (extension decoders as the settings ask). */
    public DefaultRenderersFactory renderersFactory;
    public AdsLoader imaAdsLoader;
    /**
     * The request being played; it comes with the intent and is replaced when the screen reloads it.
     */
    public PlaybackRequest pendingRequest;
    /**
     * The screen orientation when the player was made: "1" portrait, "2" landscape.
     */
    public String orientation;
    public boolean tabletMode;
    /**
     * The preferred subtitle language.
     */
    public String HoloLanguage;
    /**
     * True while the screen is visible.
     */
    public boolean active;
    /**
     * Set by the controller once it has set up the interstitial network for this screen.
     */
    public boolean adsInitialized;
    /**
     * The injected controller whose state the end of playback reads; back leaves it set.
     */
    public PlayerController playerController;

    private PlayerController controller;

    public ControllerBridge getControls() {
        return controller;
    }

    public ControllerBridge getPlayerController() {
        return getControls();
    }

    public ControllerBridge getController() {
        return getControls();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsManager = settingsProvider;
        settings = settingsProvider;
        preferences = prefs;
        authManager = userConfig;
        mediaModel = userConfig;
        adsEnabled = isAdEnabled;
        binding = PlayerBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        pendingRequest = getIntent().getParcelableExtra(KEY_MEDIA);
        Configuration configuration = getResources().getConfiguration();
        orientation = String.valueOf(configuration.orientation);
        tabletMode = configuration.smallestScreenWidthDp >= 600;
        HoloLanguage = prefs.getString("subs_default_lang", "English");
        controller = new PlayerController();
        controller.host = this;
        controller.prefs = prefs;
        controller.playerView = binding.playerView;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        PlaybackRequest request = intent.getParcelableExtra(KEY_MEDIA);
        if (request != null) {
            pendingRequest = request;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        active = true;
        if (exoPlayer == null) {
            initializePlayer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        active = false;
        onCleanupPlayer();
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (supportsPip() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && exoPlayer != null && exoPlayer.isPlaying()) {
            enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
        }
    }

    /**
     * Makes the player and its track selector, hands them to the controller and the player view,
     * puts the screen's controller view on top and lets the screen set up its views.
     */
    public void initializePlayer() {
        trackSelector = new DefaultTrackSelector(this);
        renderersFactory = new DefaultRenderersFactory(this).setExtensionRendererMode(extensionRendererMode());
        exoPlayer = new ExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).build();
        exoPlayer.addListener(controller);
        controller.player = exoPlayer;
        controller.mediaPlayer = exoPlayer;
        player = exoPlayer;
        binding.playerView.setPlayer(exoPlayer);
        applyDisplaySettings();
        View controllerView = createControllerView();
        binding.playerView.setController(controllerView, controller);
        if (pendingRequest != null) {
            onPlaybackReady();
            initPlayerViews();
        }
    }

    /**
     * The decoders the settings screen asks for: extension (software) decoders preferred, used beside the
     * platform's, or none.
     */
    public int extensionRendererMode() {
        if (prefs.getBoolean("enable_software_extentions", false)) {
            return DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER;
        }
        return prefs.getBoolean("enable_extentions", false) ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
                : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
    }

    /**
     * The subtitle size and background and the picture's aspect ratio the settings screen stored: "4:3" and
     * "16:9" give the picture that ratio, "Fullscreen" stretches it over the screen, "Zoom" fills the screen
     * cropping it, "Default" fits it.
     */
    public void applyDisplaySettings() {
        SubtitleView subtitles = binding.playerView.getSubtitleView();
        subtitles.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(prefs.getString("subs_size", "16f")));
        subtitles.setStyle(new CaptionStyleCompat(Color.WHITE, subtitleBackground(prefs.getString("subs_background", "Transparent")),
                Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE, Color.WHITE, null));
        String aspect = prefs.getString("aspect_ratio", getString(R.string.player_default));
        if (aspect.equals(getString(R.string.player_43))) {
            binding.playerView.setAspectRatio(4f / 3f);
        } else if (aspect.equals(getString(R.string.player_169))) {
            binding.playerView.setAspectRatio(16f / 9f);
        } else if (aspect.equals(getString(R.string.player_fullscreen))) {
            binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        } else if (aspect.equals(getString(R.string.player_room))) {
            binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        }
    }

    /** The colours the settings screen offers for the subtitle background, by their names there. */
    public static int subtitleBackground(String name) {
        switch (name) {
            case "Black":
                return Color.BLACK;
            case "Grey":
                return Color.GRAY;
            case "Red":
                return Color.RED;
            case "Yellow":
                return Color.YELLOW;
            case "Green":
                return Color.GREEN;
            case "Blue":
                return Color.BLUE;
            default:
                return Color.TRANSPARENT;
        }
    }

    /**
     * The player exists and a request is waiting: the controller takes it over.
     */
    public void onPlaybackReady() {
        controller.setPlayback(pendingRequest);
    }

    /**
     * The screen is no longer visible: playback pauses, the player is kept for the screen's return.
     */
    public void onCleanupPlayer() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    public void releasePlayer() {
        if (exoPlayer != null) {
            exoPlayer.removeListener(controller);
            binding.playerView.setPlayer(null);
            exoPlayer.release();
            exoPlayer = null;
            controller.player = null;
            controller.mediaPlayer = null;
            player = null;
        }
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
        }
        if (imaAdsLoader != null) {
            imaAdsLoader.release();
            imaAdsLoader = null;
        }
    }

    /**
     * Builds the media source of a request: the stream (its kind, HLS or progressive, is told by its
     * url) and its side-loaded subtitle (link, type and language) when it has one of the known types.
     */
    public MediaSource prepareRequest(PlaybackRequest request) {
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        MediaItem.Builder item = new MediaItem.Builder().setUri(Uri.parse(request.url));
        String subtitleMime = subtitleMimeType(request.subtitleType);
        if (subtitleMime != null && request.subtitleUrl != null && !request.subtitleUrl.isEmpty()) {
            MediaItem.SubtitleConfiguration subtitle = new MediaItem.SubtitleConfiguration.Builder(Uri.parse(request.subtitleUrl))
                    .setMimeType(subtitleMime)
                    .setLanguage(request.subtitle)
                    .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                    .build();
            item.setSubtitleConfigurations(Collections.singletonList(subtitle));
        }
        // The settings' IMA ad tag goes with the stream; the ads loader provider (CallbackAdapter) decides whether it plays.
        String imaAdTag = settingsManager.getSettings().getImaAdTag();
        if (imaAdTag != null) {
            item.setAdsConfiguration(new MediaItem.AdsConfiguration.Builder(Uri.parse(imaAdTag)).build());
        }
        return new DefaultMediaSourceFactory(new DefaultDataSource.Factory(this, httpFactory))
                .setLocalAdInsertionComponents(new CallbackAdapter(this, 0), () -> binding.playerView)
                .createMediaSource(item.build());
    }

    private static String subtitleMimeType(String type) {
        if ("srt".equals(type)) {
            return MimeTypes.APPLICATION_SUBRIP;
        } else if ("vtt".equals(type)) {
            return MimeTypes.TEXT_VTT;
        } else if ("ass".equals(type)) {
            return MimeTypes.TEXT_SSA;
        }
        return null;
    }
}
