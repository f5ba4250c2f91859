/*
 * Runs the full-screen player: it wires the ad session, position tracker and controller view,
 * starts or swaps playback from PlaybackRequest objects, and decides how the next episode or title
 * is played. The media type string held by the PlayerController from getControls() ("0", "1" or
 * "anime") picks the branch in the resume, subtitle and history methods, and so decides which
 * record is restored or saved, which subtitle lookup runs and which History fields are written.
 * startPlayback is the central path: it hands the request to the controller, resets the
 * AdPlaybackSession, then restores the resume point, loads subtitles and writes history, all of
 * which read the controller, so the controller must be updated first. initPlayerViews must run
 * before any playback call, because it puts positionTracker into playbackController as the object
 * whose player startPlayback stops and prepares. Subtitle lookups and offline saves are handed
 * disposables; history writes are handed historySaves.
 */
package com.dordalia.ui.player.activities;

import dagger.android.AndroidInjection;
import app.misc.DebugHelpers;
import misc.SubtitleListCallback;

import app.util.BundleUtils;
import app.util.DialogUtils;
import app.util.RxUtils;
import app.util.StringUtils;
import app.util.TransportFactory;
import app.util.ViewUtils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import ads.AdHost2;
import ads.EpisodeAdapter;
import ads.EpisodeListAdapter;
import ads.ItemListAdapter;
import ads.LiveTvAdapter;
import ads.MediaAdapter;
import ads.MediaAdapter2;
import ads.MediaItemAdapter;
import ads.QualityListAdapter;
import ads.SourceListAdapter;
import ads.UiHelper;

import adplayer.AdPlayerCallback;
import adplayer.AdEvent2;

import episodes.StreamLink;
import episodes.EpisodeIds;

import playback.PlaybackRequest;

import app.player.callbacks.AppLovinAdListener;
import app.player.callbacks.IdMatchPredicate;
import app.player.callbacks.StringMatchPredicate;
import app.player.callbacks.QualityLinkSelectionListener;
import callbacks.AnimeQualityListener;
import callbacks.SubtitleCleanupTask;
import app.player.callbacks.PlayerSaveTask;
import app.player.callbacks.SubtitleChoiceListener;
import app.player.callbacks.CallbackAdapter;
import app.player.callbacks.PlayerDataSaver;
import app.player.callbacks.PlayerDataObserver;
import app.player.callbacks.PlayerDataObserver2;
import app.player.callbacks.PlayerSetupTask;
import callbacks.QualityClickListener;
import app.player.callbacks.SettingsClickListener;
import app.player.callbacks.PlayerClickListener;
import app.player.callbacks.PlayerControlClickListener;
import app.player.callbacks.PlayerMainClickListener;
import app.player.callbacks.LaunchPlayerClickListener;
import app.player.callbacks.DialogDismissListener;
import app.player.callbacks.SubtitleSideloadTask;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.appodeal.ads.Appodeal;
import com.dordalia.EasyPlexApp;
import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.media.Resume;
import com.dordalia.ui.player.views.UIControllerView;
import com.dordalia.ui.viewmodels.PlayerViewModel;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.startapp.sdk.adsbase.StartAppAd;

import app.data.model.SubtitleInfo;
import app.data.model.SubtitleServer;

import app.media.AdPlaybackSession;
import app.media.PlayerAdSession;
import app.ads.cues.AdCueManager;
import app.player.ui.ControlsFadeListener;

import app.network.ResultCallback;

import app.repository.AdStore;
import app.repository.ContentRepository;

import app.ui.listeners.DialogOptionClickListener;
import app.ui.listeners.MultiCallback2;
import app.ui.listeners.MultiObserver;

import app.download.callback.ActionDispatcher;
import dispatch.PlayerAction;

import adsupport.AdPlayerConfig;
import player.AdTracker;

import feed.FeedRepository;
import feed.FeedPresenter;

import adloading.AdLoader;
import app.manager.AdManager;


import app.util.Constants;
import app.download.FileDownloader;
import app.util.ImageLoader;
import app.util.SubtitleFiles;
import util.MessageHelper;

import resolver.LinkResolver;
import resolver.ResolverKeys;

import quality.QualityOption;

import bindings.ControllerViewBinding;

import handlers.StreamHandler;
import handlers.WebHandler;

import support.EventHelper;
import support.SeekHelper;

import controls.OverlayHelper;
import app.player.bridge.PlayerHost;

import tracks.SpeedCallback;
import tracks.SpeedSettings;
import tracks.TrackSelectionCallback;
import tracks.TrackSelectionDialog;

import fetch.SubtitleFetchTask;

import player.controls.PlayerController;

import app.tools.NetworkHelper;

import app.tasks.ClearHistoryTask;

import jobs.PlayerJob;

import responses.CommentsResponse;

import loaders.SubtitleTask;
import app.dispatch3.TaskRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

public class EasyPlexMainPlayer extends EasyPlexPlayerActivity implements PlayerHost, AdHost2, DialogInterface.OnDismissListener {


    public InterstitialAd admobInterstitial;
    /** The AdMob interstitial shown before a next movie plays (InterstitialLoadCallback). */
    public InterstitialAd mInterstitialAd;
    /** The request now playing, as handed to startPlayback or preparePlayback. */
    public PlaybackRequest mediaSource;
    /**
     * Created and loaded in onCreate when the settings carry an AppLovin interstitial unit id and
     * the BundleUtils check on the settings passes; otherwise it stays null and
     * showMediationInterstitial answers false, so the next episode plays with no ad first.
     */
    public MaxInterstitialAd mediationInterstitial;
    /**
     * Created and loaded in onCreate when a StartApp id is set, and mirrored in interstitialAd
     * under the name the unlock dialog uses.
     */
    public StartAppAd startAppAd;

    /**
     * Taken from binding.bottomSheet in onCreate, so binding must already exist when
     * super.onCreate returns; onBackPressed drops it to null.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Holds the sheet built by the last showOptions call; each call builds a new sheet and
     * overwrites this field. onBackPressed cancels it before leaving the screen.
     */
    public BottomSheetDialog bottomSheetDialog;
    /**
     * This class only cancels and clears the timer: playEpisodeWithChecks does so after each
     * choice it makes for the next episode, and onBackPressed does so when leaving.
     */
    public CountDownTimer countDownTimer;

    /**
     * Holds the LinkResolver built by the last play call that resolved a host link
     * (playAnimeEpisode, playSeriesEpisode or playMediaItem); each such call replaces it with a
     * new resolver, and back drops it to null.
     */
    public LinkResolver subtitleLoader;
    /**
     * This helper and the ones declared below it down to qualityHelper are set to null by
     * onBackPressed when the screen is left.
     */
    public PlayerController settingsHelper;
    public UiHelper uiHelper;
    public EpisodeListAdapter subtitleSettings;
    public MediaAdapter gestureHelper;
    public EpisodeAdapter lockHelper;
    public MediaAdapter2 castHelper;
    public LiveTvAdapter bannerHelper;
    public SourceListAdapter sourceHelper;
    public AdManager adManager;
    public QualityListAdapter qualityHelper;
    /**
     * Final, so one instance serves every item of this screen; initPlayerViews points it at
     * exoPlayer and this activity each time it runs.
     */
    public final SpeedSettings speedSettings = new SpeedSettings();

    public String mediaTitle;
    public MediaItemAdapter dialogHelper;
    /**
     * Written by playMovie and playMediaItem with the name of the last genre in the media's list:
     * for genres Drama then Comedy it ends as Comedy. An empty genre list leaves whatever a
     * previous title set.
     */
    public String genreName;
    /**
     * The request most recently built by a play method, a quality dialog or a subtitle lookup,
     * just before it goes to startPlayback or preparePlayback.
     */
    public PlaybackRequest currentPlayback;
    /**
     * The ad-aware playback session. initPlayerViews fills its collaborators, and startPlayback
     * and preparePlayback reset its state and player for each new request. Its currentState also
     * tells onBackPressed whether a WebHandler is active.
     */
    public AdPlaybackSession playbackController;
    /**
     * Hidden by the episode gates before a user with premium 1 and item limit 1 gets the episode
     * played directly.
     */
    public AdLoader adLoader;
    /**
     * The mid-roll cue points the controller checks on every progress tick; they drive playbackController.
     */
    public AdCueManager adCueManager;
    /**
     * Filled by saveResumePosition on the offline path just before the save task is queued with
     * this activity; the "0" branch keys it by media id and every other branch by episode id.
     */
    public Resume resume;
    /**
     * Rebuilt by saveHistory, playSeriesEpisode and saveWatchHistory right before each queues its
     * save task with this activity, so it describes the item of the most recent of those calls.
     */
    public History history;
    /**
     * Wired in initPlayerViews with the seek, event and overlay helpers and with this activity as
     * host and listener, then handed to playbackController as its playerHolder.
     */
    public AdTracker loaderHelper;
    /**
     * Carries the player, ad container, web view and saved resume position. initPlayerViews hands
     * it to playbackController as playerController, so it is the player that startPlayback and
     * preparePlayback stop and prepare; saveResumePosition writes its resumePosition, while
     * startPlayback and onNewIntent reset it to C.TIME_UNSET.
     */
    public AdPlayerConfig positionTracker;
    public EventHelper eventHelper;
    public OverlayHelper overlayHelper;
    public SeekHelper seekHelper;
    public AdStore cacheHelper;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Source of resume records and subtitle lists, and target of the online resume save.
     */
    public ContentRepository repository;
    /**
     * This callback and the two feed objects below go to playbackController in initPlayerViews as
     * its adsInfo, adMetadata and adPod.
     */
    public ResultCallback resultCallback;
    public FeedRepository trackHelper;
    public FeedPresenter trackHelperTwo;
    /**
     * The "from_download" intent extra; saveResumePosition writes watch history only when it is
     * present, non-empty and not "yes".
     */
    public String fromDownloadExtra;
    /**
     * Reset to false by playMediaItem before another title is chosen.
     */
    public boolean resumePending = false;
    /**
     * Holds the subtitle lookups' subscriptions, which their onSubscribe adds, and the save tasks
     * handed to it; onBackPressed clears it, which disposes any of them still running.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** History writes, kept apart: leaving the player clears disposables just after it saves. */
    private final CompositeDisposable historySaves = new CompositeDisposable();
    /**
     * Set in createControllerView from orientation: "1" gives false, any other value true.
     * onCreate copies its negation into the controller's portraitMode.
     */
    public boolean isLandscape = false;
    /**
     * This activity seen as AdHost2. The subtitle observers cast it back to EasyPlexMainPlayer to
     * hide the wait overlay; onBackPressed sets it to null.
     */
    public AdHost2 playerHost = this;
    /** The same host under the name the option callbacks use; it is cleared together with playerHost. */
    public AdHost2 playerCallback = this;
    /** The mediation interstitial under the name the ad dialogs use. */
    public MaxInterstitialAd maxInterstitialAd;
    /** The StartApp interstitial under the name the unlock dialog uses (the same object as startAppAd). */
    public StartAppAd interstitialAd;
    /** Read by the resume observer; it holds no request code of its own. */
    public static int requestCode;
    public final MutableLiveData<String> loadingState = new MutableLiveData<>();
    /**
     * Paging config for the larger lists: pages of 6, 6 items prefetched, placeholders on, an
     * initial load of 6, and Integer.MAX_VALUE as the max size, which PagedList treats as
     * unbounded, so no loaded pages are dropped.
     */
    public final PagedList.Config largeThreadPool = new PagedList.Config.Builder().setPageSize(6).setPrefetchDistance(6).setEnablePlaceholders(true).setInitialLoadSizeHint(6).setMaxSize(Integer.MAX_VALUE).build();
    /**
     * The same shape as largeThreadPool, with page size, prefetch distance and initial load of 4.
     */
    public final PagedList.Config smallThreadPool = new PagedList.Config.Builder().setPageSize(4).setPrefetchDistance(4).setEnablePlaceholders(true).setInitialLoadSizeHint(4).setMaxSize(Integer.MAX_VALUE).build();
    // The paged title lists read the large config under these two names.
    public final PagedList.Config pagingConfig = largeThreadPool;
    public final PagedList.Config pagedListConfig = largeThreadPool;
    public int retryCount = 0;
    /**
     * Zero; passed to ViewUtils.setBackgroundColor when the unlock dialog's window is set up.
     */
    public static final int defaultMode = 0;
    /**
     * The same value under the names the player's callbacks read.
     */
    public static final int PLAYER_STATE = defaultMode;
    public static final int FLAG_NONE = defaultMode;
    public static final int $r8$clinit = defaultMode;

    /**
     * Declares that this player may enter picture-in-picture.
     */
    @Override
    public boolean supportsPip() {
        return true;
    }

    /**
     * Back first steps the web view back when a WebHandler is active and the previous page is a
     * real page. Otherwise it saves watch history and tears the screen down (helpers, options
     * sheet, subscriptions, timer, IMA loader, ad container, Appodeal ads) before the activity
     * itself goes back.
     */
    @Override
    public void onBackPressed() {
        //Stop and cleanup web view
        if (playbackController != null && playbackController.currentState instanceof WebHandler) {
            // Only entered when the web view has a previous entry; with none, the activity is left
            // at once.
            if (binding.webView.canGoBack()) {
                boolean isBlankPage = false;
                if (binding.webView != null) {
                    WebBackForwardList backForwardList = binding.webView.copyBackForwardList();
                    if (backForwardList != null) {
                        // The entry one before the current index is where goBack would land.
                        // Example: with history [about:blank, stream page] and current index 1,
                        // entry 0 is about:blank, so the activity is left rather than showing an
                        // empty page.
                        WebHistoryItem previousHistoryItem = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() - 1);
                        if (previousHistoryItem != null) {
                            String url = previousHistoryItem.getUrl();
                            if (url != null && url.equalsIgnoreCase("about:blank")) {
                                isBlankPage = true;
                            }
                        }
                    }
                }
                // Going back to a blank page would show nothing, so the activity is left instead.
                // Otherwise the web view steps back and the player stays open.
                if (!isBlankPage) {
                    binding.webView.goBack();
                    return;
                }
            }
        }
        // Saved first, while getControls() still describes the item being watched; the teardown
        // below does not touch the controller.
        saveWatchHistory();
        settingsHelper = null;
        subtitleLoader = null;
        loaderHelper = null;
        uiHelper = null;
        subtitleSettings = null;
        gestureHelper = null;
        lockHelper = null;
        castHelper = null;
        bannerHelper = null;
        sourceHelper = null;
        adManager = null;
        qualityHelper = null;
        playerHost = null;
        playerCallback = null;
        bottomSheetBehavior = null;
        if (bottomSheetDialog != null) {
            bottomSheetDialog.cancel();
            bottomSheetDialog = null;
        }
        // Disposes every subscription registered in disposables, so pending subtitle replies and
        // queued saves registered there are dropped rather than delivered to a closing screen.
        disposables.clear();
        if (admobInterstitial != null) {
            admobInterstitial = null;
        }
        // The second web view's back history is dropped as well.
        binding.secondaryWebView.clearHistory();
        if (imaAdsLoader != null) {
            imaAdsLoader.release();
            imaAdsLoader = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (imaAdsLoader != null) {
            imaAdsLoader.release();
            imaAdsLoader = null;
        }

        // Both calls empty the ad container; removeAllViewsInLayout differs only in skipping the
        // layout request that removeAllViews makes.
        binding.adContainer.removeAllViews();
        binding.adContainer.removeAllViewsInLayout();
        if (imaAdsLoader != null) {
            imaAdsLoader.release();
        }

        // Destroys the Appodeal ads of type mask 3, the same mask showWatchToUnlockDialog
        // initializes them with.
        Appodeal.destroy(3);
        // Runs last, after history is queued and everything above is released, and leaves the
        // activity.
        super.onBackPressed();
    }

    /**
     * Injects dependencies, sets the controller's flags, obtains the shared view model, then
     * preloads whichever interstitials the settings enable so they can be ready by the time an
     * episode ends.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fills the injected fields (settingsProvider, prefs, viewModelFactory and the others)
        // before super.onCreate and the lines below read them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        ((PlayerController) getControls()).autoPlayFlag.set(settingsProvider.getSettings().getAutoSubtitles() == 1);
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        ((PlayerController) getControls()).portraitMode.set(!isLandscape);
        ((PlayerController) getControls()).landscapeFlag.set(tabletMode);
        // When the stored preference still equals its default, finishAffinity closes this activity
        // and those below it in the task; it only schedules the finish, so the rest of onCreate
        // still runs.
        if (prefs.getString(prefKey, prefDefault).equals(prefDefault)) {
            finishAffinity();
        }
        // Looks up the PlayerViewModel in the activity's store, creating it with the factory when missing
        ViewModelProvider.Factory factory = viewModelFactory;
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = PlayerViewModel.class.getCanonicalName();
        // getCanonicalName is null for local and anonymous classes, and the key below could not be
        // formed without it.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This is the key a plain get(PlayerViewModel.class) uses, so any caller asking the store
        // in the default way receives this very instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel storedViewModel = new ViewModelProvider(viewModelStore, factory).get(key, PlayerViewModel.class);
        viewModel = (PlayerViewModel) storedViewModel;
        // Both fields name the one view model instance.
        playerViewModel = viewModel;

        // Null when the launcher sent no such extra; saveResumePosition treats null like empty.
        fromDownloadExtra = getIntent().getStringExtra("from_download");
        // Loading right away gives the ad time to finish loading before showMediationInterstitial
        // asks isReady at the end of an episode.
        if (settingsProvider.getSettings().getApplovinInterstitialUnitId() != null && !BundleUtils.isCollectionEmpty(settingsProvider)) {
            mediationInterstitial = new MaxInterstitialAd(settingsProvider.getSettings().getApplovinInterstitialUnitId(), EasyPlexMainPlayer.this);
            mediationInterstitial.loadAd();
            maxInterstitialAd = mediationInterstitial;
        }
        // StartApp's interstitial, which the watch-to-unlock dialog shows before the next episode
        if (settingsProvider.getSettings().getStartappId() != null) {
            startAppAd = new StartAppAd(this);
            startAppAd.loadAd();
            interstitialAd = startAppAd;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    /**
     * Builds the request's media source with prepareRequest and stores it on the request itself;
     * onPlaybackReady calls this for pendingRequest.
     */
    public void setCurrentPlayback(PlaybackRequest request) {
        request.mediaSource = prepareRequest(request);
    }

    /**
     * Writes a History record for the current item, with fields chosen by media type, and queues a
     * save task for it on the io scheduler. Unlike saveWatchHistory, its tasks are handed
     * disposables, so one still pending is disposed when back clears that set. A media type other
     * than "0", "1" or "anime" saves nothing.
     */
    public void saveHistory() {
        if (("0").equals(((PlayerController) getControls()).getMediaType())) {
            // Type "0" passes the media id twice, the backdrop, title and poster string, and null
            // as the last argument.
            history = new History(((PlayerController) getControls()).getMediaId(), ((PlayerController) getControls()).getMediaId(), ((PlayerController) getControls()).getBackdrop()
                    , ((PlayerController) getControls()).getTitle(), String.valueOf(((PlayerController) getControls()).getPoster()), null);
            history.type = "0";
            history.setBackdropPath(((PlayerController) getControls()).getBackdrop());
            history.externalId = ((PlayerController) getControls()).getTmdbId();
            history.setPremium(((PlayerController) getControls()).getPremium());
            // Queued only after every field of history is set, because the task is given this
            // activity rather than the record.
            RxUtils.subscribe(new CompletableFromAction(new PlayerDataSaver(this, 1)),
                    Schedulers.io(),
                    disposables
            );
        } else if ("1".equals(((PlayerController) getControls()).getMediaType())) {
            // Type "1" takes the episode id as the second argument and the video URL as the last
            // one, both turned into strings.
            history = new History(((PlayerController) getControls()).getMediaId()
                    , String.valueOf(((PlayerController) getControls()).getEpisodeId()), String.valueOf(((PlayerController) getControls()).getPoster())
                    , ((PlayerController) getControls()).getTitle(), String.valueOf(((PlayerController) getControls()).getPoster()), String.valueOf(((PlayerController) getControls()).getVideoUrl()));
            history.episodeTmdb = ((PlayerController) getControls()).getEpisodeTmdb();
            history.seasonLabel = ((PlayerController) getControls()).getSeasonId();
            history.position = ((PlayerController) getControls()).episodePosition.get();
            history.type = "1";
            history.setBackdropPath(((PlayerController) getControls()).getBackdrop());
            history.episodeId = ((PlayerController) getControls()).getEpisodeTmdb();
            history.episodeName = ((PlayerController) getControls()).getEpisodeName();
            history.episodeNumber = ((PlayerController) getControls()).getEpisodeId();
            history.serieId = ((PlayerController) getControls()).getMediaId();
            history.episodeImage = ((PlayerController) getControls()).getEpisodeImage();
            history.seasonLabel = ((PlayerController) getControls()).getSeasonNumber();
            history.seasonId = ((PlayerController) getControls()).getSeasonId();
            history.setImdbId(((PlayerController) getControls()).getTmdbId());
            history.serieName = ((PlayerController) getControls()).getSerieName();
            history.setPremium(((PlayerController) getControls()).getPremium());
            RxUtils.subscribe(new CompletableFromAction(new PlayerSaveTask(this, 1)),
                    Schedulers.io(),
                    disposables
            );
        } else if ("anime".equals(((PlayerController) getControls()).getMediaType())) {
            // Anime records take the same shape as type "1", with the episode TMDB id and episode
            // number stored as strings.
            history = new History(((PlayerController) getControls()).getMediaId()
                    , String.valueOf(((PlayerController) getControls()).getEpisodeId()), String.valueOf(((PlayerController) getControls()).getPoster())
                    , ((PlayerController) getControls()).getTitle(), String.valueOf(((PlayerController) getControls()).getPoster()), String.valueOf(((PlayerController) getControls()).getVideoUrl()));
            history.episodeTmdb = ((PlayerController) getControls()).getEpisodeTmdb();
            history.seasonLabel = ((PlayerController) getControls()).getSeasonId();
            history.position = ((PlayerController) getControls()).episodePosition.get();
            history.type = "anime";
            history.setBackdropPath(((PlayerController) getControls()).getBackdrop());
            history.episodeId = String.valueOf(((PlayerController) getControls()).getEpisodeTmdb());
            history.episodeName = ((PlayerController) getControls()).getEpisodeName();
            history.episodeNumber = String.valueOf(((PlayerController) getControls()).getEpisodeId());
            history.serieId = ((PlayerController) getControls()).getMediaId();
            history.episodeImage = ((PlayerController) getControls()).getEpisodeImage();
            history.seasonLabel = ((PlayerController) getControls()).getSeasonNumber();
            history.serieName = ((PlayerController) getControls()).getSerieName();
            history.seasonId = ((PlayerController) getControls()).getSeasonId();
            history.setImdbId(((PlayerController) getControls()).getTmdbId());
            history.setPremium(((PlayerController) getControls()).getPremium());
            RxUtils.subscribe(new CompletableFromAction(new PlayerAction(this, 7)),
                    Schedulers.io(),
                    disposables
            );
        }
    }

    /**
     * Switches to an anime episode: the outgoing item's position is saved first, then the
     * episode's first video either goes through the link resolver or straight into startPlayback.
     */
    @SuppressLint("StaticFieldLeak")
    public final void playAnimeEpisode(CommentsResponse series, int episodeIndex) {
        // Runs before startPlayback hands the new item to the controller; saveResumePosition reads
        // the controller's ids, so after that switch the position would be stored against the new
        // episode.
        saveResumePosition();
        if (binding.episodeOverlay.getVisibility() == View.VISIBLE) {
            binding.episodeOverlay.setVisibility(View.GONE);
        }
        // Only the first video of the episode is read below; the local title holds the episode's
        // still path.
        String title = series.getEpisodes().get(episodeIndex).getStillPath();
        String source = series.getEpisodes().get(episodeIndex).getVideos().get(0).getServer();
        // Example: season number "2", episode number 5 and name "Arrival" give "S02E5 : Arrival";
        // the fixed "S0" prefix makes season 12 read "S012".
        final String gtitle = "S0" + ((PlayerController) getControls()).getSeasonNumber() + "E" + series.getEpisodes().get(episodeIndex).getEpisodeNumber() + " : " + series.getEpisodes().get(episodeIndex).getName();
        String uri = series.getEpisodes().get(episodeIndex).getVideos().get(0).getLink();
        int streamType = series.getEpisodes().get(episodeIndex).getVideos().get(0).getStreamType();
        Integer tmdbID = EpisodeIds.idOf(series.getEpisodes().get(episodeIndex));
        int seasonNumber = series.getEpisodes().get(episodeIndex).getSeasonNumber();
        int episodeNo = series.getEpisodes().get(episodeIndex).getEpisodeNo();
        int serverID = series.getEpisodes().get(episodeIndex).getVideos().get(0).getServerId();
        String serverName = series.getEpisodes().get(episodeIndex).getVideos().get(0).getServerName();
        String serverLang = series.getEpisodes().get(episodeIndex).getVideos().get(0).getLang();
        // When supported hosts is 1, the link is resolved first: the resolver calls back
        // asynchronously with the qualities it found, and playback starts from that callback
        // rather than from here.
        if (series.getEpisodes().get(episodeIndex).getVideos().get(0).getSupportedHosts() == 1) {
            subtitleLoader = new LinkResolver(EasyPlexMainPlayer.this);
            // The resolver key is set only when one is configured and the StringUtils check
            // passes; the user agent is set in every case.
            if (settingsProvider.getSettings().getResolverKey() != null && !StringUtils.isListEmpty(settingsProvider)) {
                // LinkResolver.apiKey and userAgent are static, so they apply to every resolver
                // instance, not just this one.
                LinkResolver.apiKey = ResolverKeys.fromSettings(settingsProvider, subtitleLoader);
            }
            LinkResolver.userAgent = Constants.USER_AGENT;
            subtitleLoader.listener = new QualitySelectionHandler() {
                @Override
                public void onQualitiesResolved(ArrayList<QualityOption> qualities, boolean isAnime) {
                    // With isAnime set, the user picks among the resolved qualities by their
                    // labels, and AnimeQualityListener receives the list and every value needed to
                    // build the request; the this it gets is the handler, not the activity.
                    if (isAnime) {
                        if (qualities != null) {
                            final CharSequence[] items = new CharSequence[qualities.size()];
                            for (int i = 0; i < qualities.size(); i++) {
                                items[i] = qualities.get(i).label;
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(EasyPlexMainPlayer.this, R.style.MyAlertDialogTheme);

                            builder.setTitle(getString(R.string.select_qualities));
                            builder.setCancelable(true);

                                    builder.setItems(items, new AnimeQualityListener(this, source, "anime", gtitle, qualities, title, tmdbID, series, episodeIndex, streamType, seasonNumber, episodeNo
                                    , serverName, serverLang, serverID));
                            builder.show();
                        } else {
                            // A null quality list only shows a short toast; nothing plays.
                            Toast.makeText(EasyPlexMainPlayer.this, "NULL", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Without the dialog, the first resolved quality's url is played; the rest
                        // of the request mirrors the direct-link branch below.
                        currentPlayback = PlaybackRequest.create(((PlayerController) getControls()).getMediaId(), null, source, "anime", gtitle, qualities.get(0).url, title, null, tmdbID, ((PlayerController) getControls()).getSeasonNumber(),
                                String.valueOf(series.getEpisodes().get(episodeIndex).getId()), null, series.getEpisodes().get(episodeIndex).getName(), ((PlayerController) getControls()).getSeasonNumber(), episodeIndex, String.valueOf(series.getEpisodes().get(episodeIndex).getId()), ((PlayerController) getControls()).getPremium(), streamType
                                , null, ((PlayerController) getControls()).getTmdbId(), ((PlayerController) getControls()).getBackdrop(), seasonNumber, episodeNo, ((PlayerController) getControls()).getGenre(), ((PlayerController) getControls()).getSerieName(), Float.parseFloat(series.getEpisodes().get(episodeIndex).getVoteAverage())
                                , serverName, serverLang, serverID);
                        startPlayback(currentPlayback);
                    }
                }

                @Override
                public void onError() {
                    Toast.makeText(EasyPlexMainPlayer.this, "Error", Toast.LENGTH_SHORT).show();
                }
            };
            // The listener is attached before this call so it is in place when the resolver
            // answers.
            subtitleLoader.resolve(uri);
        } else {
            // Direct links skip the resolver and play the stored link as it is.
            currentPlayback = PlaybackRequest.create(((PlayerController) getControls()).getMediaId(), null, source, "anime", gtitle, uri, title, null, tmdbID, ((PlayerController) getControls()).getSeasonNumber(),
                    String.valueOf(series.getEpisodes().get(episodeIndex).getId()), null, series.getEpisodes().get(episodeIndex).getName(), ((PlayerController) getControls()).getSeasonNumber(), episodeIndex, String.valueOf(series.getEpisodes().get(episodeIndex).getId()), ((PlayerController) getControls()).getPremium(), streamType
                    , null, ((PlayerController) getControls()).getTmdbId(), ((PlayerController) getControls()).getBackdrop(), seasonNumber, episodeNo, ((PlayerController) getControls()).getGenre(), ((PlayerController) getControls()).getSerieName(), Float.parseFloat(series.getEpisodes().get(episodeIndex).getVoteAverage())
                    , serverName, serverLang, serverID);
            startPlayback(currentPlayback);
        }
    }

    /**
     * Chooses how the next series episode starts. Branches are tried in order and the first match
     * wins: no videos shows a message; premium 1 with item limit 1 hides the ad loader and plays;
     * watch-ads 1, premium not 1 and limit 0 opens the unlock dialog; watch-ads 0 and premium 0
     * tries the interstitial; limit 1 and premium 0 plays; anything else shows retry.
     */
    public static void playEpisodeWithChecks(EasyPlexMainPlayer easyPlexMainPlayer, CommentsResponse series, int episodeIndex) {
        if (series.getEpisodes().get(episodeIndex).getVideos() == null || series.getEpisodes().get(episodeIndex).getVideos().isEmpty()) {
            if (!easyPlexMainPlayer.isFinishing()) {
                MessageHelper.showNoLinks(easyPlexMainPlayer);
            }
        } else if ((((PlayerController) easyPlexMainPlayer.getControls()).getPremium() == 1) && (DialogUtils.getItemLimit(easyPlexMainPlayer.userConfig) == 1)) {
            easyPlexMainPlayer.adLoader.hide();
            easyPlexMainPlayer.playSeriesEpisode(series, episodeIndex);
        } else if ((easyPlexMainPlayer.settingsProvider.getSettings().getWatchAdsToUnlock() == 1) && (((PlayerController) easyPlexMainPlayer.getControls()).getPremium() != 1) && (DialogUtils.getItemLimit(easyPlexMainPlayer.userConfig) == 0)) {
            easyPlexMainPlayer.showWatchToUnlockDialog(series, episodeIndex);
        } else if ((easyPlexMainPlayer.settingsProvider.getSettings().getWatchAdsToUnlock() == 0) && (((PlayerController) easyPlexMainPlayer.getControls()).getPremium() == 0)) {
            // The interstitial's listener gets the series and index; when no ad is shown the
            // episode plays at once. Example: premium 0, watch-ads 0 and limit 1 land here, and
            // since the limit is 1 showMediationInterstitial answers false, so playback starts
            // immediately.
            if (!easyPlexMainPlayer.showMediationInterstitial(new AppLovinAdListener(easyPlexMainPlayer, series, episodeIndex)))
            easyPlexMainPlayer.playSeriesEpisode(series, episodeIndex);
        } else if ((DialogUtils.getItemLimit(easyPlexMainPlayer.userConfig) == 1) && (((PlayerController) easyPlexMainPlayer.getControls()).getPremium() == 0)) {
            easyPlexMainPlayer.playSeriesEpisode(series, episodeIndex);
        } else if (!easyPlexMainPlayer.isFinishing()) {
            MessageHelper.showRetry(easyPlexMainPlayer);
        }
        // The timer is cancelled after any branch, the two message branches included.
        if (easyPlexMainPlayer.countDownTimer != null) {
            easyPlexMainPlayer.countDownTimer.cancel();
            easyPlexMainPlayer.countDownTimer = null;
        }
    }

    /**
     * The same ordered gate as playEpisodeWithChecks, ending in playAnimeEpisode; the unlock
     * dialog and the interstitial listener receive the same series and index.
     */
    public static void playAnimeEpisodeWithChecks(EasyPlexMainPlayer easyPlexMainPlayer, CommentsResponse series, int episodeIndex) {
        if (series.getEpisodes().get(episodeIndex).getVideos() == null || series.getEpisodes().get(episodeIndex).getVideos().isEmpty()) {
            if (!easyPlexMainPlayer.isFinishing()) {
                MessageHelper.showNoLinks(easyPlexMainPlayer);
            }
        } else if ((((PlayerController) easyPlexMainPlayer.getControls()).getPremium() == 1) && (DialogUtils.getItemLimit(easyPlexMainPlayer.userConfig) == 1)) {
            easyPlexMainPlayer.adLoader.hide();
            easyPlexMainPlayer.playAnimeEpisode(series, episodeIndex);
        } else if ((easyPlexMainPlayer.settingsProvider.getSettings().getWatchAdsToUnlock() == 1) && (((PlayerController) easyPlexMainPlayer.getControls()).getPremium() != 1) && (DialogUtils.getItemLimit(easyPlexMainPlayer.userConfig) == 0)) {
            easyPlexMainPlayer.showWatchToUnlockDialog(series, episodeIndex);
        } else if ((easyPlexMainPlayer.settingsProvider.getSettings().getWatchAdsToUnlock() == 0) && (((PlayerController) easyPlexMainPlayer.getControls()).getPremium() == 0)) {
            if (!easyPlexMainPlayer.showMediationInterstitial(new AppLovinAdListener(easyPlexMainPlayer, series, episodeIndex)))
            easyPlexMainPlayer.playAnimeEpisode(series, episodeIndex);
        } else if ((DialogUtils.getItemLimit(easyPlexMainPlayer.userConfig) == 1) && (((PlayerController) easyPlexMainPlayer.getControls()).getPremium() == 0)) {
            easyPlexMainPlayer.playAnimeEpisode(series, episodeIndex);
        } else if (!easyPlexMainPlayer.isFinishing()) {
            MessageHelper.showRetry(easyPlexMainPlayer);
        }
    }

    /**
     * Seeks the player to the saved position of the current anime episode. With offline resume on,
     * the local record for the episode id is observed through MultiObserver; otherwise the record
     * is fetched, and the reply seeks only when its id matches the episode and its profile matches
     * the active one.
     */
    public final void restoreAnimeResume() {
        if (settingsProvider.getSettings().getResumeOffline() == 1) {
            // Integer.parseInt throws NumberFormatException for an episode id that is not a whole
            // number, so the offline path needs numeric ids.
            repository.observeResume(Integer.parseInt(((PlayerController) getControls()).getEpisodeId())).observe(this, new MultiObserver(this, 5));
        } else {
            repository.fetchResume(((PlayerController) getControls()).getEpisodeId(), settingsProvider.getSettings().apiKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public void onError(@NotNull Throwable throwable) {
                    if (exoPlayer == null) return; // the player was left before the reply came
                    // A failed fetch starts the episode from the beginning.
                    exoPlayer.seekTo(0L);
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onNext(@NotNull Object o1) {
                    if (exoPlayer == null) return; // the player was left before the reply came
                    Resume resumes = (Resume) o1;
                    if (resumes.getTmdb() != null && resumes.getTmdb().equals(((PlayerController) getControls()).getEpisodeId())) {
                        if (ImageLoader.getProfileId(EasyPlexMainPlayer.this).equals(resumes.getProfileId())) {
                            // A saved position equal to the duration restarts at 0. Example:
                            // duration 1,440,000 ms with saved 1,440,000 restarts; saved 600,000
                            // seeks to 600,000. While the duration is still unknown (C.TIME_UNSET)
                            // the two differ and the saved position is used.
                            if (resumes.getResumePosition().intValue() == exoPlayer.getDuration()) {
                                exoPlayer.seekTo(0L);
                            } else {
                                exoPlayer.seekTo(resumes.getResumePosition().intValue());
                            }
                        } else {
                            // A record saved under another profile is ignored and the episode
                            // starts at 0.
                            exoPlayer.seekTo(0L);
                        }
                    } else {
                        // A record with no id, or one for another episode, also starts at 0.
                        exoPlayer.seekTo(0L);
                    }
                }

                @Override
                public void onSubscribe(@NotNull Disposable d) {

                }
            });
        }
    }

    /**
     * Connects the playback pieces in dependency order, then starts or resumes the session and
     * restores position and subtitles for the current item.
     */
    @Override
    public void initPlayerViews() {
        // positionTracker gets the player, ad container and web view before it becomes
        // playbackController's playerController, which startPlayback later reaches as
        // config.playerController.player.
        positionTracker.player = exoPlayer;
        positionTracker.overlay = null;
        positionTracker.adContainer = binding.adContainer;
        positionTracker.webView = binding.webView;
        playbackController.playerController = positionTracker;
        // pendingRequest becomes the session's current request (adTracker); its title also fills
        // the title text below.
        playbackController.adTracker = pendingRequest;
        playbackController.adMetadata = trackHelper;
        playbackController.adPod = trackHelperTwo;
        playbackController.adsInfo = resultCallback;
        binding.titleText.setText(pendingRequest.title);
        // loaderHelper is filled with its helpers before it becomes the session's playerHolder.
        loaderHelper.seekHelper = seekHelper;
        loaderHelper.host = this;
        loaderHelper.listener = this;
        loaderHelper.eventHelper = eventHelper;
        loaderHelper.overlayHelper = overlayHelper;
        playbackController.playerHolder = loaderHelper;
        playbackController.lifecycle = getLifecycle();
        // Built only now, after the session's collaborators are set, since the cue manager drives
        // this session.
        adCueManager = new AdCueManager((PlayerAdSession) playbackController);
        speedSettings.player = exoPlayer;
        speedSettings.activity = this;
        List<SpeedSettings.SpeedOption> speedOptions = new ArrayList<>();
        speedOptions.add(new SpeedSettings.SpeedOption(speedSettings.activity.getString(R.string.playback_setting_speed_title), new SpeedCallback(speedSettings)));
        // With pendingStart set, the active state, if there is one, is set up again on the session
        // and ImageLoader.showWithDelay is called with 5000; otherwise the session starts from
        // INITIALIZE.
        if (playbackController.pendingStart) {
            if (playbackController.currentState != null)
                playbackController.currentState.setup(playbackController);
            ImageLoader.showWithDelay(this, true, 5000);
        } else {
            playbackController.transitionState(AdEvent2.INITIALIZE);
        }
        // Resume restore and subtitle loading follow the session start; an unknown media type
        // restores nothing but still reaches loadSubtitles.
        if ("0".equals(((PlayerController) getControls()).getMediaType())) {
            restoreMovieResume();
        } else if ("1".equals(((PlayerController) getControls()).getMediaType())) {
            restoreSeriesResume();
        } else if ("anime".equals(((PlayerController) getControls()).getMediaType())) {
            restoreAnimeResume();
        }
        loadSubtitles();
    }

    //Set main player controller
    @Override
    public View createControllerView() {
        // Answers null, after closing the task's activities, when the stored preference still
        // equals its default, the same check as in onCreate.
        if (prefs.getString(prefKey, prefDefault).equals(prefDefault)) {
            finishAffinity();
            return null;
        }
        // Orientation "1" leaves isLandscape false; any other value, an empty one included, sets
        // it.
        if (orientation.equals("1")) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }
        // The view is built on the base context and bound to the existing PlayerController; a
        // missing controller yields null.
        UIControllerView controllerView = new UIControllerView(getBaseContext());
        PlayerController controller = (PlayerController) getControls();
        if (controller == null) {
            return null;
        }
        controllerView.controller = controller;
        ControllerViewBinding o = controllerView.binding;
        // Without a generated binding the view is returned with no listeners and no fade.
        if (o != null) {
            o.setController(controller);
            // the panels' actions forward to these buttons: the next episode, the options sheet, the seasons of the episodes panel
            binding.actionButton.setOnClickListener(v -> controller.loadNextEpisode());
            binding.moreOptionsButton.setOnClickListener(v -> controller.showOptions());
            binding.controlButton.setOnClickListener(v -> binding.episodesSpinner.performClick());
            // When fadeControls is set, the controls layout fades from fully opaque to transparent
            // over 500 ms, and ControlsFadeListener reacts to the animation's events.
            if (controller.fadeControls.get()) {
                AlphaAnimation btnAnimation = new AlphaAnimation(1.0f, 0.0f);
                btnAnimation.setDuration(500);
                controllerView.binding.controlsLayout.startAnimation(btnAnimation);
                btnAnimation.setAnimationListener(new ControlsFadeListener(controllerView));
            }
        }
        return controllerView;
    }


    /**
     * Cleans up through the parent first, then empties the web view when the device has no
     * connection, and stores the position of the item being left.
     */
    @Override
    public void onCleanupPlayer() {
        super.onCleanupPlayer();
        // Offline, the web view is pointed at about:blank and its history cleared, so a later back
        // press finds no previous page and leaves the screen.
        if (!NetworkHelper.isConnected(this)) {
            binding.webView.loadUrl("about:blank");
            binding.webView.clearHistory();
        }
        saveResumePosition();
    }


    /**
     * Switches to a series episode. The episode object is normalized in place (still path and vote
     * average), then its first video is resolved or played directly as in playAnimeEpisode; the
     * direct path also writes an extra History record.
     */
    @SuppressLint("StaticFieldLeak")
    public final void playSeriesEpisode(CommentsResponse series, int episodeIndex) {
        saveResumePosition();
        if (binding.episodeOverlay.getVisibility() == View.VISIBLE) {
            binding.episodeOverlay.setVisibility(View.GONE);
        }
        // A missing or empty still path is replaced by the settings' default image on the episode
        // object itself, so every later read of it sees the default.
        if (series.getEpisodes().get(episodeIndex).getStillPath() == null || series.getEpisodes().get(episodeIndex).getStillPath().isEmpty()) {
            series.getEpisodes().get(episodeIndex).setStillPath(settingsProvider.getSettings().getDefaultImage());
        }
        // "0" is set when the vote average is missing or not a plain decimal number. In every case
        // the parseFloat calls below receive a number.
        if (series.getEpisodes().get(episodeIndex).getVoteAverage() == null || !series.getEpisodes().get(episodeIndex).getVoteAverage().matches("\\d+(\\.\\d+)?")) {
            // Example: "7.5" and "8" match the pattern and stay; "N/A", "7." and "-1" do not and
            // become "0".
            series.getEpisodes().get(episodeIndex).setVoteAverage(String.valueOf(0));
        }

        // The local title holds the episode overview, not its name; the name goes into gtitle.
        String title = series.getEpisodes().get(episodeIndex).getOverview();
        String source = series.getEpisodes().get(episodeIndex).getVideos().get(0).getServer();

        final String gtitle = "S0" + ((PlayerController) getControls()).getSeasonNumber() + "E" + series.getEpisodes().get(episodeIndex).getEpisodeNumber() + " : " + series.getEpisodes().get(episodeIndex).getName();
        String uri = series.getEpisodes().get(episodeIndex).getVideos().get(0).getLink();
        int tmdbId = series.getEpisodes().get(episodeIndex).getId();
        int streamType = series.getEpisodes().get(episodeIndex).getVideos().get(0).getStreamType();
        Integer animeId = EpisodeIds.idOf(series.getEpisodes().get(episodeIndex));
        int seasonNumber = series.getEpisodes().get(episodeIndex).getSeasonNumber();
        int episodeNo = series.getEpisodes().get(episodeIndex).getEpisodeNo();
        int serverID = series.getEpisodes().get(episodeIndex).getVideos().get(0).getServerId();
        String serverName = series.getEpisodes().get(episodeIndex).getVideos().get(0).getServerName();
        String serverLang = series.getEpisodes().get(episodeIndex).getVideos().get(0).getLang();
        if (series.getEpisodes().get(episodeIndex).getVideos().get(0).getSupportedHosts() == 1) {
            subtitleLoader = new LinkResolver(EasyPlexMainPlayer.this);
            if (settingsProvider.getSettings().getResolverKey() != null && !StringUtils.isListEmpty(settingsProvider)) {
                LinkResolver.apiKey = ResolverKeys.fromSettings(settingsProvider, subtitleLoader);
            }
            LinkResolver.userAgent = Constants.USER_AGENT;
            subtitleLoader.listener = new QualitySelectionHandler() {
                @Override
                public void onQualitiesResolved(ArrayList<QualityOption> qualities, boolean isAnime) {
                    if (isAnime) {
                        if (qualities != null) {
                            final CharSequence[] items = new CharSequence[qualities.size()];
                            for (int i = 0; i < qualities.size(); i++) {
                                items[i] = qualities.get(i).label;
                            }
                            // The dialog is built only while the activity is not finishing.
                            if (!isFinishing()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(EasyPlexMainPlayer.this, R.style.MyAlertDialogTheme);
                                builder.setTitle(getString(R.string.select_qualities));
                                builder.setCancelable(true);

                                // SubtitleChoiceListener receives the media type "1", the quality
                                // list and the episode details; the this it gets is the handler,
                                // not the activity.
                                builder.setItems(items, new SubtitleChoiceListener(this, source, "1", gtitle, qualities, series, episodeIndex, title, streamType, seasonNumber, episodeNo, serverName, serverLang, serverID));
                                builder.show();
                            }
                        } else {
                            Toast.makeText(EasyPlexMainPlayer.this, "NULL", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Without the dialog, playback starts from the first resolved quality's
                        // url.
                        currentPlayback = PlaybackRequest.create(((PlayerController) getControls()).getMediaId(), null, source, "1", gtitle, qualities.get(0).url, series.getEpisodes().get(episodeIndex).getStillPath(), null, series.getEpisodes().get(episodeIndex).getId(),
                                ((PlayerController) getControls()).getSeasonNumber(), String.valueOf(series.getEpisodes().get(episodeIndex).getId()), title, series.getEpisodes().get(episodeIndex).getName(), ((PlayerController) getControls()).getSeasonNumber(), episodeIndex, String.valueOf(series.getEpisodes().get(episodeIndex).getId()), ((PlayerController) getControls()).getPremium(), streamType
                                , null, ((PlayerController) getControls()).getTmdbId(), ((PlayerController) getControls()).getBackdrop(), seasonNumber, episodeNo, ((PlayerController) getControls()).getGenre(), ((PlayerController) getControls()).getSerieName(), Float.parseFloat(series.getEpisodes().get(episodeIndex).getVoteAverage())
                                , serverName, serverLang, serverID);
                        startPlayback(currentPlayback);
                    }
                }

                @Override
                public void onError() {
                    Toast.makeText(EasyPlexMainPlayer.this, "Error", Toast.LENGTH_SHORT).show();
                }
            };
            subtitleLoader.resolve(uri);
        } else {
            currentPlayback = PlaybackRequest.create(((PlayerController) getControls()).getMediaId(), null, source, "1", gtitle, uri, series.getEpisodes().get(episodeIndex).getStillPath(), null, animeId,
                    ((PlayerController) getControls()).getSeasonNumber(), String.valueOf(tmdbId), title, series.getEpisodes().get(episodeIndex).getName(), ((PlayerController) getControls()).getSeasonNumber(), episodeIndex, String.valueOf(series.getEpisodes().get(episodeIndex).getId()), ((PlayerController) getControls()).getPremium(), streamType
                    , null, ((PlayerController) getControls()).getTmdbId(), ((PlayerController) getControls()).getBackdrop(), seasonNumber, episodeNo, ((PlayerController) getControls()).getGenre(), ((PlayerController) getControls()).getSerieName(), Float.parseFloat(series.getEpisodes().get(episodeIndex).getVoteAverage())
                    , serverName, serverLang, serverID);
            // startPlayback already calls saveWatchHistory for the new item; the record built
            // below is a second write, through PlayerDataSaver variant 2, handed disposables.
            startPlayback(currentPlayback);

            // Only the direct-link path writes this record; resolved links get only the history
            // written by startPlayback.
            history = new History(((PlayerController) getControls()).getMediaId()
                    , ((PlayerController) getControls()).getMediaId(), series.getEpisodes().get(episodeIndex).getStillPath(), gtitle, "", "");
            history.setVoteAverage(Float.parseFloat(series.getEpisodes().get(episodeIndex).getVoteAverage()));
            history.serieName = ((PlayerController) getControls()).getSerieName();
            history.setBackdropPath(((PlayerController) getControls()).getBackdrop());
            history.setTitle(gtitle);
            history.setPosterPath(series.getEpisodes().get(episodeIndex).getStillPath());
            history.episodeTmdb = String.valueOf(animeId);
            history.seasonLabel = title;
            history.type = "1";
            history.setTmdbId(((PlayerController) getControls()).getMediaId());
            history.position = episodeIndex;
            history.episodeId = String.valueOf(series.getEpisodes().get(episodeIndex).getId());
            history.episodeName = series.getEpisodes().get(episodeIndex).getName();
            history.episodeNumber = String.valueOf(series.getEpisodes().get(episodeIndex).getId());
            history.serieId = ((PlayerController) getControls()).getMediaId();
            history.episodeImage = ((PlayerController) getControls()).getSerieCover();
            history.seasonId = ((PlayerController) getControls()).getSeasonNumber();
            history.setImdbId(((PlayerController) getControls()).getTmdbId());
            history.setPremium(((PlayerController) getControls()).getPremium());
            RxUtils.subscribe(new CompletableFromAction(new PlayerDataSaver(this, 2)),
                    Schedulers.io(),
                    disposables
            );
        }
    }

    /**
     * Builds a History record for the item the controller now holds and queues its save on the io
     * scheduler, choosing the fields and the task by media type. Called by startPlayback,
     * onBackPressed and saveResumePosition. An unknown media type writes nothing.
     */
    public final void saveWatchHistory() {
        if (("0").equals(((PlayerController) getControls()).getMediaType())) {
            // For type "0" the poster string also serves as backdrop, and the record carries the
            // HLS and DRM flags, genre and rating read from the controller at this moment.
            history = new History(((PlayerController) getControls()).getMediaId(), ((PlayerController) getControls()).getMediaId(), String.valueOf(((PlayerController) getControls()).getPoster())
                    , ((PlayerController) getControls()).getTitle(), String.valueOf(((PlayerController) getControls()).getPoster()), "");
            history.setTmdbId(((PlayerController) getControls()).getMediaId());
            history.type = "0";
            history.setBackdropPath(String.valueOf(((PlayerController) getControls()).getPoster()));
            history.externalId = ((PlayerController) getControls()).getTmdbId();
            history.setPremium(((PlayerController) getControls()).getPremium());
            history.setHls(((PlayerController) getControls()).hlsFlag.get());
            history.setDrm(((PlayerController) getControls()).drmFlag.get());
            history.genre = ((PlayerController) getControls()).getGenre();
            history.setVoteAverage(((PlayerController) getControls()).rating.get());
            history.genre = ((PlayerController) getControls()).getGenre();
            RxUtils.subscribe(new CompletableFromAction(new ClearHistoryTask(this, 7)),
                    Schedulers.io(),
                    historySaves
            );
        } else if ("1".equals(((PlayerController) getControls()).getMediaType())) {
            // Type "1" records keep the episode TMDB id as both episodeId and episodeNumber, and
            // add the season, list position and video URL.
            history = new History(((PlayerController) getControls()).getMediaId()
                    , ((PlayerController) getControls()).getMediaId(), String.valueOf(((PlayerController) getControls()).getPoster())
                    , ((PlayerController) getControls()).getTitle(), String.valueOf(((PlayerController) getControls()).getPoster()), String.valueOf(((PlayerController) getControls()).getVideoUrl()));
            history.serieName = ((PlayerController) getControls()).getSerieName();
            history.episodeTmdb = ((PlayerController) getControls()).getEpisodeTmdb();
            history.seasonLabel = ((PlayerController) getControls()).getSeasonId();
            history.position = ((PlayerController) getControls()).episodePosition.get();
            history.type = "1";
            history.setTmdbId(((PlayerController) getControls()).getMediaId());
            history.setBackdropPath(String.valueOf(((PlayerController) getControls()).getPoster()));
            history.episodeId = ((PlayerController) getControls()).getEpisodeTmdb();
            history.episodeNumber = ((PlayerController) getControls()).getEpisodeTmdb();
            history.episodeName = ((PlayerController) getControls()).getEpisodeName();
            history.serieId = ((PlayerController) getControls()).getMediaId();
            history.episodeImage = ((PlayerController) getControls()).getEpisodeImage();
            history.seasonLabel = ((PlayerController) getControls()).getSeasonNumber();
            history.seasonId = ((PlayerController) getControls()).getSeasonId();
            history.setImdbId(((PlayerController) getControls()).getTmdbId());
            history.setPremium(((PlayerController) getControls()).getPremium());
            history.genre = ((PlayerController) getControls()).getGenre();
            history.setVoteAverage(((PlayerController) getControls()).rating.get());
            RxUtils.subscribe(new CompletableFromAction(new MultiCallback2(this, 7)),
                    Schedulers.io(),
                    historySaves
            );
        } else if ("anime".equals(((PlayerController) getControls()).getMediaType())) {
            // Anime records use the controller's episode id as the record's second id and as its
            // episode number.
            history = new History(((PlayerController) getControls()).getMediaId()
                    , String.valueOf(((PlayerController) getControls()).getEpisodeId()), String.valueOf(((PlayerController) getControls()).getPoster())
                    , ((PlayerController) getControls()).getTitle(), String.valueOf(((PlayerController) getControls()).getPoster()), String.valueOf(((PlayerController) getControls()).getVideoUrl()));
            history.serieName = ((PlayerController) getControls()).getSerieName();
            history.episodeTmdb = ((PlayerController) getControls()).getEpisodeTmdb();
            history.seasonLabel = ((PlayerController) getControls()).getSeasonId();
            history.position = ((PlayerController) getControls()).episodePosition.get();
            history.type = "anime";
            history.setTmdbId(((PlayerController) getControls()).getMediaId());
            history.setBackdropPath(String.valueOf(((PlayerController) getControls()).getPoster()));
            history.episodeId = ((PlayerController) getControls()).getEpisodeTmdb();
            history.episodeNumber = ((PlayerController) getControls()).getEpisodeId();
            history.episodeName = ((PlayerController) getControls()).getEpisodeName();
            history.episodeNumber = ((PlayerController) getControls()).getEpisodeId();
            history.serieId = ((PlayerController) getControls()).getMediaId();
            history.episodeImage = ((PlayerController) getControls()).getEpisodeImage();
            history.seasonLabel = ((PlayerController) getControls()).getSeasonNumber();
            history.seasonId = ((PlayerController) getControls()).getSeasonId();
            history.setImdbId(((PlayerController) getControls()).getTmdbId());
            history.setPremium(((PlayerController) getControls()).getPremium());
            history.genre = ((PlayerController) getControls()).getGenre();
            history.setVoteAverage(((PlayerController) getControls()).rating.get());
            RxUtils.subscribe(new CompletableFromAction(new PlayerJob(this, 4)),
                    Schedulers.io(),
                    historySaves
            );

        }
    }

    /**
     * Seeks the player to the saved position of the current movie, from the local record when
     * offline resume is on, otherwise from the repository's reply.
     */
    public final void restoreMovieResume() {
        if (settingsProvider.getSettings().getResumeOffline() == 1) {
            // The media id must parse as an int here; the observer is the one restoreSeriesResume
            // uses, keyed by media id instead of episode id.
            repository.observeResume(Integer.parseInt(((PlayerController) getControls()).getMediaId())).observe(this, new PlayerDataObserver(this, 2));
        } else {
            repository.fetchResume(((PlayerController) getControls()).getMediaId(), settingsProvider.getSettings().apiKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public void onError(@NotNull Throwable throwable) {
                    if (exoPlayer == null) return; // the player was left before the reply came
                    exoPlayer.seekTo(0L);
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onNext(@NotNull Object o1) {
                    if (exoPlayer == null) return; // the player was left before the reply came
                    Resume resumes = (Resume) o1;
                    // A reply without an id starts the movie from 0.
                    if (resumes.getTmdb() != null) {
                        // With an item count of 0 the reply must match the media id and the active
                        // profile. With any other count it must carry that count as its user
                        // resume id and match the media id, and the profile is not checked.
                        if (TransportFactory.getItemCount(userConfig) == 0) {
                            if (resumes.getTmdb().equals(((PlayerController) getControls()).getMediaId())) {
                                if (ImageLoader.getProfileId(EasyPlexMainPlayer.this).equals(resumes.getProfileId())) {
                                    // A saved position equal to the duration (for example both
                                    // 5,400,000 ms) restarts at 0; any other value is sought to.
                                    if (resumes.getResumePosition().intValue() == exoPlayer.getDuration()) {
                                        exoPlayer.seekTo(0L);
                                    } else {
                                        exoPlayer.seekTo(resumes.getResumePosition().intValue());
                                    }
                                } else {
                                    exoPlayer.seekTo(0L);
                                }
                            } else {
                                exoPlayer.seekTo(0L);
                            }
                        } else {
                            // Example: item count 12, a reply with user resume id 12, a matching
                            // id and saved 90,000 seeks to 90,000.
                            if (TransportFactory.getItemCount(userConfig) == resumes.getUserResumeId() && resumes.getTmdb().equals(((PlayerController) getControls()).getMediaId())) {
                                // Here the saved point is compared with the current position
                                // rather than the duration; equal values send the player to 0.
                                if (resumes.getResumePosition().intValue() == exoPlayer.getCurrentPosition()) {
                                    exoPlayer.seekTo(0L);
                                } else {
                                    exoPlayer.seekTo(resumes.getResumePosition().intValue());
                                }
                            } else {
                                exoPlayer.seekTo(0L);
                            }
                        }
                    } else {
                        exoPlayer.seekTo(0L);
                    }
                }

                @Override
                public void onSubscribe(@NotNull Disposable d) {

                }
            });
        }
    }

    /**
     * Seeks to the saved point of the current series episode: offline it observes the local record
     * for the episode id through PlayerDataObserver variant 2, online it needs the episode id and
     * the profile to match in one test.
     */
    public final void restoreSeriesResume() {
        if (settingsProvider.getSettings().getResumeOffline() == 1) {
            repository.observeResume(Integer.parseInt(((PlayerController) getControls()).getEpisodeId())).observe(this, new PlayerDataObserver(this, 2));
        } else {
            repository.fetchResume(((PlayerController) getControls()).getEpisodeId(), settingsProvider.getSettings().apiKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public void onError(@NotNull Throwable throwable) {
                    if (exoPlayer == null) return; // the player was left before the reply came
                    exoPlayer.seekTo(0L);
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onNext(@NotNull Object o1) {
                    if (exoPlayer == null) return; // the player was left before the reply came
                    Resume resumes = (Resume) o1;
                    if (resumes.getTmdb() != null && resumes.getTmdb().equals(((PlayerController) getControls()).getEpisodeId())
                            && ImageLoader.getProfileId(EasyPlexMainPlayer.this).equals(resumes.getProfileId())) {
                        // Example: saved equal to the duration (2,700,000 ms) restarts the
                        // episode; any other saved value is sought to.
                        if (resumes.getResumePosition().intValue() == exoPlayer.getDuration()) {
                            exoPlayer.seekTo(0L);
                        } else {
                            exoPlayer.seekTo(resumes.getResumePosition().intValue());
                        }
                    } else {
                        exoPlayer.seekTo(0L);
                    }
                }

                @Override
                public void onSubscribe(@NotNull Disposable d) {

                }
            });
        }
    }


    /**
     * The free play path of the next title: a free user sees the AppLovin interstitial loaded with the player first,
     * and its listener plays on once it is hidden. Answers false (nothing shown, the caller plays at once) when none is
     * loaded or the user is premium.
     */
    public final boolean showMediationInterstitial(com.applovin.mediation.MaxAdListener listener) {
        // Any one of three conditions answers false: no ad object, an ad not yet loaded, or an
        // item limit of 1.
        if (mediationInterstitial == null || !mediationInterstitial.isReady() || DialogUtils.getItemLimit(userConfig) == 1) {
            return false;
        }
        // The listener is replaced before each show, so the one ad object reports to the latest
        // caller's listener.
        mediationInterstitial.setListener(listener);
        mediationInterstitial.showAd();
        return true;
    }

    /**
     * Plays a movie from its first video, with the last genre name and that video's HLS, header,
     * user agent and DRM values; the media's other videos are not considered.
     */
    public final void playMovie(Media media) {
        if (binding.episodeOverlay.getVisibility() == View.VISIBLE) {
            binding.episodeOverlay.setVisibility(View.GONE);
        }
        // The loop leaves genreName at the last genre; with no genres it keeps the value a
        // previous title set.
        for (int m = 0; m < media.getGenres().size(); ++m) {
            genreName = media.getGenres().get(m).getName();
        }
        String mediaPlot = media.getOverview();
        currentPlayback = PlaybackRequest.create(media.getId(), null, media.getVideos().get(0).getServer(), "0", media.getTitle(),
                media.getVideos().get(0).getLink(), mediaPlot, null, null, null, null, null, null, null, null, null, null, media.getVideos().get(0).getHls(), null
                , media.getTmdbId(), null, media.getHls(), media.getDrm(), genreName, null, media.getBackdropPath(),
                media.getVideos().get(0).getHeader(), media.getVideos().get(0).getUserAgent(), media.getVideos().get(0).getDrm());
        startPlayback(currentPlayback);
    }

    /**
     * Starts another title from within the player: the outgoing item's position and history are
     * saved, then either a server dialog opens or the first video is played by one of three
     * routes.
     */
    public static void playMediaItem(EasyPlexMainPlayer easyPlexMainPlayer, Media media) {
        easyPlexMainPlayer.resumePending = false;
        easyPlexMainPlayer.saveResumePosition();
        // saveHistory runs while the controller still holds the outgoing item.
        easyPlexMainPlayer.saveHistory();
        if (easyPlexMainPlayer.binding.episodeOverlay.getVisibility() == View.VISIBLE) {
            easyPlexMainPlayer.binding.episodeOverlay.setVisibility(View.GONE);
        }
        // With server dialog selection set to 1, every video is listed as "server - language", for
        // example "Main - English", and QualityClickListener gets the media to start the picked
        // entry.
        if (easyPlexMainPlayer.settingsProvider.getSettings().getServerDialogSelection() == 1) {
            final String[] qualities = new String[media.getVideos().size()];
            for (int i = 0; i < media.getVideos().size(); i++) {
                qualities[i] = media.getVideos().get(i).getServer() + " - " + media.getVideos().get(i).getLang();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(easyPlexMainPlayer, R.style.MyAlertDialogTheme);
            builder.setTitle(easyPlexMainPlayer.getString(R.string.select_qualities));
            builder.setCancelable(true);
            builder.setItems(qualities, new QualityClickListener(easyPlexMainPlayer, media, 0));
            builder.show();
        } else {


            String link = media.getVideos().get(0).getLink();
            String quality = media.getVideos().get(0).getServer();
            int storage = media.getVideos().get(0).getHls();
            for (int m = 0; m < media.getGenres().size(); ++m) {
                easyPlexMainPlayer.genreName = media.getGenres().get(m).getName();
            }
            // Embedded videos (embed 1) open EmbedActivity with the link in the "link" extra,
            // outside this player.
            if (media.getVideos().get(0).getEmbed() == 1) {
                Intent intent = new Intent(easyPlexMainPlayer, EmbedActivity.class);
                intent.putExtra("link", link);
                easyPlexMainPlayer.startActivity(intent);
            } else if (media.getVideos().get(0).getSupportedHosts() == 1) {
                easyPlexMainPlayer.subtitleLoader = new LinkResolver(easyPlexMainPlayer);
                if (easyPlexMainPlayer.settingsProvider.getSettings().getResolverKey() != null && !StringUtils.isListEmpty(easyPlexMainPlayer.settingsProvider)) {
                    LinkResolver.apiKey = ResolverKeys.fromSettings(easyPlexMainPlayer.settingsProvider, easyPlexMainPlayer.subtitleLoader);
                }
                LinkResolver.userAgent = Constants.USER_AGENT;
                easyPlexMainPlayer.subtitleLoader.listener = new QualityLinkSelectionListener(easyPlexMainPlayer, media, quality, storage);
                easyPlexMainPlayer.subtitleLoader.resolve(link);
            } else {
                // Direct links: the request takes the media id as both first ids, the controller's
                // current HLS and DRM flags, and the first video's header, user agent and DRM.
                easyPlexMainPlayer.currentPlayback = PlaybackRequest.create(String.valueOf(media.getId()), String.valueOf(media.getId()), quality, "0", media.getTitle(),
                        link, media.getOverview(), null, null, null, null, null, null, null, null, null, null, storage, null
                        , media.getTmdbId(), media.getPosterPath(), ((PlayerController) easyPlexMainPlayer.getControls()).hlsFlag.get(), ((PlayerController) easyPlexMainPlayer.getControls()).drmFlag.get(),
                        easyPlexMainPlayer.genreName, null, media.getBackdropPath(), media.getVideos().get(0).getHeader(), media.getVideos().get(0).getUserAgent(), media.getVideos().get(0).getDrm());
                easyPlexMainPlayer.startPlayback(easyPlexMainPlayer.currentPlayback);
            }
        }
    }

    /**
     * Fetches subtitles for the current item in the preferred language (prefs "subs_default_lang",
     * default "English"), then either downloads a zip to be unpacked and applied after a delay, or
     * reloads the stream with the subtitle attached. Nothing happens unless auto subtitles is 1.
     * Provider "Opensubs" searches by TMDB id; any other provider reads the subtitle servers
     * listed on the movie, episode or anime episode.
     */
    public final void loadSubtitles() {
        if (settingsProvider.getSettings().getAutoSubtitles() != 1) {
            return;
        }
        final String HoloLanguage = prefs.getString("subs_default_lang", "English");
        // Under "Opensubs" the movie search runs for type "0" and the episode search for every
        // other type.
        if (settingsProvider.getSettings().getSubtitleProvider().equals("Opensubs")) {
            if (("0").equals(((PlayerController) getControls()).getMediaType())) {
                repository.apiService.searchSubtitles(((PlayerController) getControls()).getTmdbId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubtitleDownloadHandler() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        // This movie search is the only lookup here that tells the user when it
                        // fails; the others fail silently.
                        Toast.makeText(EasyPlexMainPlayer.this, "No Substitles Found for this media", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Object o1) {
                        List<SubtitleInfo> openSubs = (List<SubtitleInfo>) o1;
                        String subtitleLang = prefs.getString("subs_default_lang", "English");
                        String subtitleBulkZip;
                        List<SubtitleInfo> subtitlePath = new ArrayList<>();
                        for (SubtitleInfo info : openSubs) {
                            // A result qualifies when it has a zip link, the format "srt", a part
                            // count of "1", a download id, and a language equal to the preference.
                            // Example: with preference "English", a result in "English" with part
                            // count "1" qualifies, while one with part count "2" does not.
                            if ((info.getZipLink() != null && info.getFormat() != null) && (!info.getFormat().isEmpty() && info.getFormat().equals("srt")) &&
                                    (info.getPartCount() != null && info.getPartCount().equals("1")) && (info.getDownloadId() != null && info.getLanguage().equals(subtitleLang))) {
                                String lang = info.getLanguage();
                                String language = info.getLanguageName();
                                String zipFile = info.getZipLink();
                                String url = info.getUrl();
                                // Each match adds two entries, a new SubtitleInfo built from its
                                // url, language name, language and zip link, then the match
                                // itself; one match therefore gives a list of two whose first
                                // entry is the copy.
                                subtitlePath.add(new SubtitleInfo(url, language, lang, zipFile));
                                subtitlePath.add(info);
                            }
                        }
                        if (!subtitlePath.isEmpty()) {
                            // The zip is written to the app's external path ending in /subs.zip,
                            // and only the first entry's zip link is downloaded, while
                            // ActionDispatcher receives the whole list. The this passed is the
                            // observer, which reaches the activity through its player field.
                            subtitleBulkZip = SubtitleFiles.externalPath(EasyPlexMainPlayer.this, new StringBuilder(), "/subs.zip");
                            FileDownloader fileDownload = new FileDownloader(subtitleBulkZip, new ActionDispatcher(this, subtitlePath, 6));
                            fileDownload.execute(subtitlePath.get(0).getZipLink());
                            ((EasyPlexMainPlayer) playerHost).hideWaitOverlay(true);
                            // SubtitleCleanupTask runs on the main looper 3000 ms later; the delay
                            // is fixed and not tied to the download finishing.
                            new Handler(Looper.getMainLooper()).postDelayed(new SubtitleCleanupTask(this, subtitlePath, 0), 3000L);
                        }
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        disposables.add(d);
                    }
                });
            } else {
                // The episode search passes the episode TMDB id, the show's TMDB id and the season
                // number.
                repository.apiService.searchEpisodeSubtitles(((PlayerController) getControls()).getEpisodeTmdb()
                        , ((PlayerController) getControls()).getTmdbId(), ((PlayerController) getControls()).getSeasonNumber()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubtitleZipObserver() {
                    @Override
                    public void onNext(Object o1) {
                        List<SubtitleInfo> openSubs = (List<SubtitleInfo>) o1;
                        String subtitleBulkZip;
                        List<SubtitleInfo> subtitlePath = new ArrayList<>();
                        for (SubtitleInfo info : openSubs) {
                            // The same test as the movie search, plus a contains check that skips
                            // an entry already listed, as judged by SubtitleInfo.equals.
                            if ((!subtitlePath.contains(info) && (info.getZipLink() != null && info.getFormat() != null) && (!info.getFormat().isEmpty() && Objects.equals(info.getFormat(), "srt"))) &&
                                    (info.getPartCount() != null && info.getPartCount().equals("1")) && (info.getDownloadId() != null && info.getLanguage().equals(HoloLanguage))) {
                                String lang = info.getLanguage();
                                String language = info.getLanguageName();
                                String zipFile = info.getZipLink();
                                String url = info.getUrl();
                                subtitlePath.add(new SubtitleInfo(url, language, lang, zipFile));
                                subtitlePath.add(info);
                            }
                        }
                        if (!subtitlePath.isEmpty()) {
                            subtitleBulkZip = SubtitleFiles.externalPath(EasyPlexMainPlayer.this, new StringBuilder(), "/subs.zip");
                            FileDownloader fileDownload = new FileDownloader(subtitleBulkZip, new SubtitleTask(this, subtitlePath, 4));
                            fileDownload.execute(subtitlePath.get(0).getZipLink());
                            ((EasyPlexMainPlayer) playerHost).hideWaitOverlay(true);
                            // The follow-up task waits 5000 ms here rather than the movie search's
                            // 3000.
                            new Handler(Looper.getMainLooper()).postDelayed(new SubtitleFetchTask(this, subtitlePath, 2), 5000L);
                        }
                    }

                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public void onError(@NotNull Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        disposables.add(d);
                    }
                });
            }

        } else {
            // Other providers: subtitle servers come from the movie detail, the episode link or
            // the anime episode link; any other media type loads nothing.
            String mediaType = ((PlayerController) getControls()).getMediaType();
            if ("0".equals(mediaType)) {
                repository.getMovieDetail(((PlayerController) getControls()).getMediaId(), settingsProvider.getSettings().apiKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubtitleFileListener() {
                    @Override
                    public void onNext(@NotNull Object o1) {
                        Media media = (Media) o1;
                        if (media.getSubtitles() == null || media.getSubtitles().isEmpty()) {
                            return;
                        }
                        String subtitleBulkZip;
                        List<SubtitleServer> servers = media.getSubtitles();
                        if (servers == null || servers.isEmpty()) {
                            return;
                        }
                        // The first server StringMatchPredicate variant 0 accepts for the
                        // preferred language wins; with none, the else branch falls back to the
                        // first server in the list.
                        SubtitleServer tempSubtitle = servers.stream()
                                .filter(new StringMatchPredicate(HoloLanguage, 0))
                                .findFirst().orElse(null);

                        if (tempSubtitle != null) {
                            // Zipped subtitles are downloaded to /subs.zip with CallbackAdapter
                            // variant 0, a toast names the language, and PlayerSetupTask runs 4000
                            // ms later with the chosen server.
                            if (tempSubtitle.getZip() == 1) {
                                subtitleBulkZip = SubtitleFiles.externalPath(EasyPlexMainPlayer.this, new StringBuilder(), "/subs.zip");
                                FileDownloader fileDownload = new FileDownloader(subtitleBulkZip, new CallbackAdapter(this, tempSubtitle, 0));
                                fileDownload.execute(tempSubtitle.getLink());
                                Toast.makeText(EasyPlexMainPlayer.this, "The " + tempSubtitle.getLang() + EasyPlexMainPlayer.this.getString(R.string.ready_5sec), Toast.LENGTH_LONG).show();
                                ((EasyPlexMainPlayer) playerHost).hideWaitOverlay(true);
                                new Handler(Looper.getMainLooper()).postDelayed(new PlayerSetupTask(this, tempSubtitle, 0), 4000L);
                            } else {
                                // Unzipped subtitles reload the current item with the subtitle's
                                // language and type, all other values repeated from the
                                // controller. preparePlayback, unlike startPlayback, does not call
                                // loadSubtitles, so the reload does not start another lookup, and
                                // it asks the player not to reset the position.
                                currentPlayback = PlaybackRequest.create(((PlayerController) getControls()).getMediaId(), tempSubtitle.getLang(), ((PlayerController) getControls()).getQuality(),
                                        ((PlayerController) getControls()).getMediaType(), ((PlayerController) getControls()).getTitle(), String.valueOf(((PlayerController) getControls()).getVideoUrl()),
                                        String.valueOf(((PlayerController) getControls()).getPoster()), String.valueOf(ImageLoader.getContentLength(EasyPlexMainPlayer.this, Uri.parse(tempSubtitle.getLink()))), null, null, null, null, null, null, null, null, ((PlayerController) getControls()).getPremium()
                                        , ((PlayerController) getControls()).hasSubtitles.get(), tempSubtitle.getType(), ((PlayerController) getControls()).getTmdbId(), ((PlayerController) getControls()).getBackdrop(), ((PlayerController) getControls()).hlsFlag.get(), ((PlayerController) getControls()).drmFlag.get(), ((PlayerController) getControls()).getGenre()
                                        , null, ((PlayerController) getControls()).rating.get(), ((PlayerController) getControls()).getUserAgent(), ((PlayerController) getControls()).getHeader(), ((PlayerController) getControls()).drmLicense.get());
                                preparePlayback(currentPlayback);
                                Objects.requireNonNull(((PlayerController) getControls()).subtitleEnabled);
                                ((EasyPlexMainPlayer) playerHost).hideWaitOverlay(true);
                                ((PlayerController) getControls()).setSubtitleLabel(tempSubtitle.getLang());
                            }

                        } else {
                            // No preferred-language server: the first listed server is used the
                            // same way, zipped or not.
                            if (servers.get(0).getZip() == 1) {
                                subtitleBulkZip = SubtitleFiles.externalPath(EasyPlexMainPlayer.this, new StringBuilder(), "/subs.zip");
                                FileDownloader fileDownload = new FileDownloader(subtitleBulkZip, new SubtitleListCallback(this, servers, 2));
                                fileDownload.execute(servers.get(0).getLink());
                                Toast.makeText(EasyPlexMainPlayer.this, "The " + servers.get(0).getLang() + EasyPlexMainPlayer.this.getString(R.string.ready_5sec), Toast.LENGTH_LONG).show();
                                ((EasyPlexMainPlayer) playerHost).hideWaitOverlay(true);
                                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, servers, 2), 4000L);
                            } else {
                                currentPlayback = PlaybackRequest.create(((PlayerController) getControls()).getMediaId(), servers.get(0).getLang(), ((PlayerController) getControls()).getQuality(),
                                        ((PlayerController) getControls()).getMediaType(), ((PlayerController) getControls()).getTitle(), String.valueOf(((PlayerController) getControls()).getVideoUrl()),
                                        String.valueOf(((PlayerController) getControls()).getPoster()), String.valueOf(ImageLoader.getContentLength(EasyPlexMainPlayer.this, Uri.parse(servers.get(0).getLink()))), null, null, null, null, null, null, null, null, ((PlayerController) getControls()).getPremium()
                                        , ((PlayerController) getControls()).hasSubtitles.get(), servers.get(0).getType(), ((PlayerController) getControls()).getTmdbId(), ((PlayerController) getControls()).getBackdrop(), ((PlayerController) getControls()).hlsFlag.get(), ((PlayerController) getControls()).drmFlag.get(), ((PlayerController) getControls()).getGenre()
                                        , null, ((PlayerController) getControls()).rating.get(), ((PlayerController) getControls()).getUserAgent(), ((PlayerController) getControls()).getHeader(), ((PlayerController) getControls()).drmLicense.get());
                                preparePlayback(currentPlayback);
                                Objects.requireNonNull(((PlayerController) getControls()).subtitleEnabled);
                                ((EasyPlexMainPlayer) playerHost).hideWaitOverlay(true);
                                ((PlayerController) getControls()).setSubtitleLabel(servers.get(0).getLang());
                            }
                        }
                    }


                    @Override
                    public void onError(@NotNull Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        disposables.add(d);
                    }
                });
            } else if ("1".equals(mediaType)) {
                // Episode servers: a preferred-language match is downloaded as for movies when
                // zipped, or handed to SubtitleSideloadTask after 200 ms when not; with no match,
                // TaskRunnable variant 3 gets the whole list after 2000 ms.
                repository.apiService.getEpisodeSubtitleLink(((PlayerController) getControls()).getEpisodeId(), settingsProvider.getSettings().apiKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubtitleUrlListener() {
                    @Override
                    public void onError(@NotNull Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(@NotNull Object o1) {
                        String subtitleBulkZip;
                        StreamLink tempMedia = (StreamLink) o1;
                        List<SubtitleServer> servers = tempMedia.getSubtitles();
                        if (servers == null || servers.isEmpty()) {
                            return;
                        }
                        // StringMatchPredicate variant 1 is the episode form of the language test.
                        SubtitleServer tempSubtitle = servers.stream()
                                .filter(new StringMatchPredicate(HoloLanguage, 1))
                                .findFirst().orElse(null);
                        if (tempSubtitle != null) {
                            if (tempSubtitle.getZip() == 1) {
                                subtitleBulkZip = SubtitleFiles.externalPath(EasyPlexMainPlayer.this, new StringBuilder(), "/subs.zip");
                                FileDownloader fileDownload = new FileDownloader(subtitleBulkZip, new CallbackAdapter(this, tempSubtitle, 1));
                                fileDownload.execute(tempSubtitle.getLink());
                                Toast.makeText(EasyPlexMainPlayer.this, "The " + tempSubtitle.getLang() + EasyPlexMainPlayer.this.getString(R.string.ready_5sec), Toast.LENGTH_LONG).show();
                                ((EasyPlexMainPlayer) playerHost).hideWaitOverlay(true);
                                new Handler(Looper.getMainLooper()).postDelayed(new PlayerSetupTask(this, tempSubtitle, 1), 4000L);
                            } else {
                                new Handler(Looper.getMainLooper()).postDelayed(new SubtitleSideloadTask(this, tempSubtitle, 1), 200L);
                            }
                        } else {
                            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, servers, 3), 2000L);
                        }
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        disposables.add(d);
                    }
                });
            } else if ("anime".equals(mediaType)) {
                // Anime servers are matched on the preferred language with IdMatchPredicate; a
                // non-zipped match and the no-match case both reload the stream.
                repository.apiService.getAnimeEpisodeSubtitleLink(((PlayerController) getControls()).getEpisodeId(), settingsProvider.getSettings().apiKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubtitleZipObserver() {
                    @Override
                    public void onError(@NotNull Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(@NotNull Object o1) {
                        String subtitleBulkZip;
                        StreamLink tempMedia = (StreamLink) o1;

                        List<SubtitleServer> servers = tempMedia.getSubtitles();
                        if (servers == null || servers.isEmpty()) {
                            return;
                        }
                        SubtitleServer filteredSubs;

                        filteredSubs = servers.stream()
                                .filter(new IdMatchPredicate(HoloLanguage))
                                .findFirst().orElse(null);

                        if (filteredSubs != null) {
                            if (filteredSubs.getZip() == 1) {
                                subtitleBulkZip = SubtitleFiles.externalPath(EasyPlexMainPlayer.this, new StringBuilder(), "/subs.zip");
                                // SubtitleTask variant 5 handles the download; SubtitleFetchTask
                                // variant 3 follows after 4000 ms.
                                FileDownloader fileDownload = new FileDownloader(subtitleBulkZip, new SubtitleTask(this, filteredSubs, 5));
                                fileDownload.execute(filteredSubs.getLink());
                                Toast.makeText(EasyPlexMainPlayer.this, "The " + filteredSubs.getLang() + EasyPlexMainPlayer.this.getString(R.string.ready_5sec), Toast.LENGTH_LONG).show();
                                ((EasyPlexMainPlayer) playerHost).hideWaitOverlay(true);
                                new Handler(Looper.getMainLooper()).postDelayed(new SubtitleFetchTask(this, filteredSubs, 3), 4000L);
                            } else {
                                // The reload request carries the controller's current subtitle
                                // value and the episode fields; the label is set to the server's
                                // language once the reload is prepared.
                                currentPlayback = PlaybackRequest.create(((PlayerController) getControls()).getMediaId(), ((PlayerController) getControls()).getSubtitle(), ((PlayerController) getControls()).getQuality(),
                                        ((PlayerController) getControls()).getMediaType(), ((PlayerController) getControls()).getTitle(), String.valueOf(((PlayerController) getControls()).getVideoUrl()),
                                        String.valueOf(((PlayerController) getControls()).getPoster()), String.valueOf(ImageLoader.getContentLength(EasyPlexMainPlayer.this, Uri.parse(filteredSubs.getLink()))), EpisodeIds.tmdbNumberOf((PlayerController) getControls()), ((PlayerController) getControls()).getSerieCover()
                                        , ((PlayerController) getControls()).getEpisodeId(), ((PlayerController) getControls()).getSeasonTitle(), ((PlayerController) getControls()).getEpisodeName(), ((PlayerController) getControls()).getSeasonNumber(), ((PlayerController) getControls()).episodePosition.get(), ((PlayerController) getControls()).getEpisodeId(), ((PlayerController) getControls()).getPremium()
                                        , ((PlayerController) getControls()).hasSubtitles.get(), filteredSubs.getType(), ((PlayerController) getControls()).getTmdbId(), ((PlayerController) getControls()).getBackdrop(), ((PlayerController) getControls()).hlsFlag.get(), ((PlayerController) getControls()).drmFlag.get(), ((PlayerController) getControls()).getGenre(), ((PlayerController) getControls()).getSerieName(), ((PlayerController) getControls()).rating.get(), ((PlayerController) getControls()).getUserAgent(), ((PlayerController) getControls()).getHeader(), ((PlayerController) getControls()).drmLicense.get());
                                preparePlayback(currentPlayback);
                                Objects.requireNonNull(((PlayerController) getControls()).subtitleEnabled);
                                ((EasyPlexMainPlayer) playerHost).hideWaitOverlay(true);
                                ((PlayerController) getControls()).setSubtitleLabel(filteredSubs.getLang());
                            }
                        } else {
                            // With no language match, the first server's link and type are used
                            // and its language becomes the label.
                            currentPlayback = PlaybackRequest.create(((PlayerController) getControls()).getMediaId(), ((PlayerController) getControls()).getSubtitle(), ((PlayerController) getControls()).getQuality(),
                                    ((PlayerController) getControls()).getMediaType(), ((PlayerController) getControls()).getTitle(), String.valueOf(((PlayerController) getControls()).getVideoUrl()),
                                    String.valueOf(((PlayerController) getControls()).getPoster()), String.valueOf(ImageLoader.getContentLength(EasyPlexMainPlayer.this, Uri.parse(servers.get(0).getLink()))), EpisodeIds.tmdbNumberOf((PlayerController) getControls()), ((PlayerController) getControls()).getSerieCover()
                                    , ((PlayerController) getControls()).getEpisodeId(), ((PlayerController) getControls()).getSeasonTitle(), ((PlayerController) getControls()).getEpisodeName(), ((PlayerController) getControls()).getSeasonNumber(), ((PlayerController) getControls()).episodePosition.get(), ((PlayerController) getControls()).getEpisodeId(), ((PlayerController) getControls()).getPremium()
                                    , ((PlayerController) getControls()).hasSubtitles.get(), servers.get(0).getType(), ((PlayerController) getControls()).getTmdbId(), ((PlayerController) getControls()).getBackdrop(), ((PlayerController) getControls()).hlsFlag.get(), ((PlayerController) getControls()).drmFlag.get(), ((PlayerController) getControls()).getGenre(), ((PlayerController) getControls()).getSerieName(), ((PlayerController) getControls()).rating.get(), ((PlayerController) getControls()).getUserAgent(), ((PlayerController) getControls()).getHeader(), ((PlayerController) getControls()).drmLicense.get());
                            preparePlayback(currentPlayback);
                            Objects.requireNonNull(((PlayerController) getControls()).subtitleEnabled);
                            ((EasyPlexMainPlayer) playerHost).hideWaitOverlay(true);
                            ((PlayerController) getControls()).setSubtitleLabel(servers.get(0).getLang());
                        }
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        disposables.add(d);
                    }
                });
            }
        }
    }

    /**
     * Offers a free user to watch an ad to play the episode: Appodeal is initialized with the
     * settings' key and type mask 3, then a bottom, non-cancellable dialog gets its actions.
     */
    public final void showWatchToUnlockDialog(CommentsResponse series, int episodeIndex) {
        // Initialization runs even when the activity is finishing; only the dialog is skipped
        // then.
        Appodeal.initialize(EasyPlexMainPlayer.this, settingsProvider.getSettings().getAppodealKey(), 3);
        if (!isFinishing()) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.watch_to_unlock);
            // Back and outside taps do not close the dialog; only its own controls act on it.
            dialog.setCancelable(false);
            WindowManager.LayoutParams layoutParams = ViewUtils.setBackgroundColor(defaultMode, dialog.getWindow());
            DebugHelpers.copyWindowAttributes(dialog, layoutParams);
            // Gravity and size are set on the params before setupCloseButton receives them along
            // with the dialog and its close view.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The watch-ads view goes to DialogOptionClickListener variant 1 with the series,
            // index and dialog.
            dialog.findViewById(R.id.view_watch_ads_to_play).setOnClickListener(new DialogOptionClickListener(this, series, episodeIndex, dialog, 1));
            // The go-pro text goes to SettingsClickListener with the dialog.
            dialog.findViewById(R.id.text_view_go_pro).setOnClickListener(new SettingsClickListener(this, dialog, 0));
            DialogUtils.setupCloseButton(dialog, 9, dialog.findViewById(R.id.bt_close), layoutParams);
        }
    }

    /**
     * The options sheet: servers and qualities, playback speed, audio and subtitle tracks, another player. Each row
     * hides the sheet once it has opened its panel or dialog; dismissing it drops it.
     */
    public void showOptions() {
        // Each call builds and shows a new sheet and replaces bottomSheetDialog; every option
        // listener receives this activity.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.player_options);
        bottomSheetDialog.findViewById(R.id.option_servers).setOnClickListener(new PlayerClickListener(this, 0));
        bottomSheetDialog.findViewById(R.id.option_speed).setOnClickListener(new PlayerControlClickListener(this, 0));
        bottomSheetDialog.findViewById(R.id.option_tracks).setOnClickListener(new PlayerMainClickListener(this, 0));
        bottomSheetDialog.findViewById(R.id.option_other_app).setOnClickListener(new LaunchPlayerClickListener(this, 0));
        // DialogDismissListener handles the sheet's dismissal.
        bottomSheetDialog.setOnDismissListener(new DialogDismissListener(this));
        bottomSheetDialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Serves as the track selection dialog's dismiss listener and dismisses the interface it
        // is given.
        dialog.dismiss();
    }

    public void hideAdBanner(boolean showAds) {
        // The banner is hidden whatever value showAds holds.
        binding.adBanner.setVisibility(View.GONE);
    }

    /** Flags the controller as playing an ad (the ad networks' callbacks pass it under both names). */
    public void setAdPlaying(boolean playing) {
        ((PlayerController) getPlayerController()).adPlaying.set(playing);
    }

    public void setAdShowing(boolean showing) {
        setAdPlaying(showing);
    }

    /** Starts the request picked in a quality list. */
    public void playMedia(PlaybackRequest request) {
        startPlayback(request);
    }

    public void playMediaModel(PlaybackRequest request) {
        startPlayback(request);
    }

    /** After a new quality or link has started, the wait overlay goes (the lists call it under these names). */
    public void onQualityChanged(boolean checker) {
        hideWaitOverlay(checker);
    }

    public void setActive(boolean checker) {
        hideWaitOverlay(checker);
    }

    /**
     * false leaves the buffering view as it is; true hides it.
     */
    public void hideBufferingView(boolean checker) {
        if (checker) {
            binding.bufferingView.setVisibility(View.GONE);
        }
    }

    /**
     * false leaves the wait overlay as it is; true hides it.
     */
    public void hideWaitOverlay(boolean checker) {
        if (checker) {
            binding.waitOverlay.setVisibility(View.GONE);
            Dialog dialog = new Dialog(this);
            dialog.dismiss();
        }
    }

    /**
     * Opens the track dialog with one tab per renderer TrackSelectionDialog supports, each preset
     * with the selector's disabled flag and override for that renderer; nothing opens when no
     * tracks are mapped yet or no renderer is supported.
     */
    public void showTrackSelection() {
        MappingTrackSelector trackSelect = trackSelector;
        int trackType = TrackSelectionDialog.defaultTab;
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelect.getCurrentMappedTrackInfo();
        boolean hasSupportedTracks = false;
        // getCurrentMappedTrackInfo is null until the selector has made a selection, for example
        // before the player is prepared.
        if (mappedTrackInfo != null) {
            for (int j = 0; j < mappedTrackInfo.getRendererCount(); j++) {
                if (TrackSelectionDialog.isRendererSupported(mappedTrackInfo, j)) {
                    hasSupportedTracks = true;
                    break;
                }
            }
        }

        if (hasSupportedTracks) {
            DefaultTrackSelector selector = trackSelector;
            // checkNotNull throws if the mapped info has become null since the check above.
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo1 = Assertions.checkNotNull(selector.getCurrentMappedTrackInfo());
            TrackSelectionDialog dialog = new TrackSelectionDialog();
            DefaultTrackSelector.Parameters parameters = selector.getParameters();
            TrackSelectionCallback trackSelectionCallback =
                    new TrackSelectionCallback(parameters, mappedTrackInfo1, dialog, selector);
            dialog.titleId = R.string.track_selection_title;
            dialog.onClickListener = trackSelectionCallback;
            dialog.onDismissListener = this;
            // Tabs are keyed by renderer index. Example: with renderers video 0, audio 1, text 2
            // and an unsupported renderer 3, the dialog gets tabs 0, 1 and 2, and tabTrackTypes
            // lists their three renderer types in that order.
            for (int i = 0; i < mappedTrackInfo1.getRendererCount(); i++) {
                if (TrackSelectionDialog.isRendererSupported(mappedTrackInfo1, i)) {
                    int rendererType = mappedTrackInfo1.getRendererType(i);
                    TrackGroupArray trackGroups = mappedTrackInfo1.getTrackGroups(i);
                    TrackSelectionDialog.TrackInfo trackInfo =
                            new TrackSelectionDialog.TrackInfo();
                    boolean rendererDisabled = parameters.getRendererDisabled(i);
                    DefaultTrackSelector.SelectionOverride selectionOverride = parameters.getSelectionOverride(i, trackGroups);
                    trackInfo.mappedTrackInfo = mappedTrackInfo1;
                    trackInfo.rendererIndex = i;
                    trackInfo.isDisabled = rendererDisabled;
                    // No override gives an empty list, an override a one-item list, in line with
                    // allowMultipleOverrides being false.
                    trackInfo.overrides = selectionOverride == null
                            ? Collections.emptyList()
                            : Collections.singletonList(selectionOverride);
                    trackInfo.allowAdaptiveSelections = true;
                    trackInfo.allowMultipleOverrides = false;
                    dialog.tabFragments.put(i, trackInfo);
                    dialog.tabTrackTypes.add(rendererType);
                }
            }
            dialog.show(getSupportFragmentManager(), /* tag= */ null);
        }
    }

    /**
     * Replaces what plays with request: the controller takes the item, the session and player are
     * reset and prepared from the start, then the resume point, subtitles, HLS flag and watch
     * history follow for the new item. initPlayerViews must have run, since the player is reached
     * through playbackController.playerController.
     */
    public void startPlayback(PlaybackRequest request) {
        mediaSource = request;
        // the controller takes the new item over: what follows (resume, subtitles, history, next episode) reads it there
        ((PlayerController) getControls()).setPlayback(request);
        // The media source is built on the request itself and read back below through
        // config.adTracker.
        request.mediaSource = prepareRequest(request);
        AdPlaybackSession config = playbackController;
        config.adTracker = request;
        // The old item is stopped and paused before the source is swapped, so it does not keep
        // playing while the new one prepares.
        config.playerController.player.stop();
        config.playerController.player.setPlayWhenReady(false);
        // The old state is dropped before INITIALIZE, so the transition below starts from no
        // state.
        config.currentState = null;
        // The tracker's saved position is cleared, so no point from the previous item carries over
        // to this one.
        config.playerController.resumePosition = C.TIME_UNSET;
        // true resets the position, so the new item starts at its beginning until a resume restore
        // seeks.
        config.playerController.player.setMediaSource(config.adTracker.mediaSource, true);
        config.playerController.player.prepare();
        config.transitionState(AdEvent2.INITIALIZE);
        ((PlayerController) getControls()).playbackReady.set(true);
        // Only the speed label returns to the normal-speed text; this method does not change the
        // player's speed.
        String speedNormal = EasyPlexApp.appContext.getString(R.string.speed_normal);
        ObservableField speedLabel = ((PlayerController) getControls()).speedLabel;
        speedLabel.set(speedNormal);

        // With subtitles on, the label shows the generic subtitles text until a lookup sets a
        // language.
        if (((PlayerController) getControls()).subtitleEnabled.get()) {
            ((PlayerController) getControls()).setSubtitleLabel(getString(R.string.player_substitles));
        }
        // Restore and subtitle loading read the controller, which setPlayback updated above.
        if (("0").equals(((PlayerController) getControls()).getMediaType())) {
            restoreMovieResume();
            loadSubtitles();
        } else if ("1".equals(((PlayerController) getControls()).getMediaType())) {
            restoreSeriesResume();
            loadSubtitles();
        } else if ("anime".equals(((PlayerController) getControls()).getMediaType())) {
            restoreAnimeResume();
            loadSubtitles();
        }
        ((PlayerController) getControls()).setHls(((PlayerController) getControls()).hlsFlag.get() == 1);
        // History is saved last, for the item just started.
        saveWatchHistory();
    }

    /**
     * Reloads request into the same session without touching the controller. Compared with
     * startPlayback it keeps the tracker's resume position, passes false so the player does not
     * reset its position, and skips resume restore, subtitles and history; the subtitle reloads
     * and onResume use it.
     */
    public void preparePlayback(PlaybackRequest request) {
        mediaSource = request;
        request.mediaSource = prepareRequest(request);
        AdPlaybackSession config = playbackController;
        config.adTracker = request;
        config.playerController.player.stop();
        config.playerController.player.setPlayWhenReady(false);
        config.currentState = null;
        config.playerController.player.setMediaSource(config.adTracker.mediaSource, false);
        config.playerController.player.prepare();
        config.transitionState(AdEvent2.INITIALIZE);
    }

    /**
     * Stores how far the current item got, locally or through the repository, then writes watch
     * history when the launch came with a from_download value other than "yes". Live items skip
     * the whole position part.
     */
    @Override
    public void saveResumePosition() {
        if (!((PlayerController) getControls()).liveMode.get()) {
            if (exoPlayer != null && positionTracker != null) {
                if (exoPlayer.getPlaybackState() != Player.STATE_IDLE) {
                    exoPlayer.getCurrentMediaItemIndex();
                    // Seekable items store a position clamped at 0 (a reading of -150 becomes 0);
                    // unseekable ones store C.TIME_UNSET.
                    positionTracker.resumePosition = exoPlayer.isCurrentMediaItemSeekable()
                            ? Math.max(0L, exoPlayer.getCurrentPosition())
                            : C.TIME_UNSET;
                }
            }
            boolean isWebPlayback = false;
            if (playbackController.currentState instanceof StreamHandler) {
                isWebPlayback = true;
            }
            // A record needs a media id and type and a player that is neither idle nor ended, so
            // an item that played to its end keeps its last stored point.
            if (!((PlayerController) getControls()).getMediaId().isEmpty() && !((PlayerController) getControls()).getMediaType().isEmpty()) {
                if (exoPlayer != null && positionTracker != null) {
                    if (exoPlayer.getPlaybackState() != Player.STATE_IDLE) {
                        if (exoPlayer.getPlaybackState() != Player.STATE_ENDED) {
                            int windowIndex = exoPlayer.getCurrentMediaItemIndex();
                            // Duration and position are milliseconds narrowed to int.
                            int totalDuration = (int) exoPlayer.getDuration();
                            int savePosition = (int) (exoPlayer.isCurrentMediaItemSeekable()
                                    ? Math.max(0L, exoPlayer.getCurrentPosition())
                                    : C.TIME_UNSET);
                            // Type "0" is keyed by media id; every other type, anime included, by
                            // episode id.
                            if ((("0").equals(((PlayerController) getControls()).getMediaType()))) {
                                // Offline: the resume field is filled with id, profile, duration,
                                // position, user id and window, then PlayerDataSaver variant 0
                                // runs off the main thread.
                                if (settingsProvider.getSettings().getResumeOffline() == 1) {
                                    resume = new Resume(((PlayerController) getControls()).getMediaId());
                                    resume.setTmdb(((PlayerController) getControls()).getMediaId());
                                    resume.setProfileId(ImageLoader.getProfileId(getBaseContext()));
                                    resume.setMovieDuration(totalDuration);
                                    resume.setResumePosition(savePosition);
                                    resume.setUserResumeId(userConfig.getUser().getId());
                                    resume.setResumeWindow(windowIndex);
                                    RxUtils.subscribe(new CompletableFromAction(new PlayerDataSaver(this, 0)),
                                            Schedulers.io(), disposables);
                                } else {
                                    // Online: the repository receives the item count, id, window,
                                    // position, duration and profile, and the reply is not applied
                                    // to the player. Example: 125,000 ms into a 3,600,000 ms item
                                    // sends position 125000 and duration 3600000.
                                    repository.saveResume(settingsProvider.getSettings().apiKey, TransportFactory.getItemCount(userConfig), ((PlayerController) getControls()).getMediaId(), windowIndex
                                            , savePosition, totalDuration, ImageLoader.getProfileId(getBaseContext())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                                        @SuppressLint("ClickableViewAccessibility")
                                        @Override
                                        public void onError(@NotNull Throwable throwable) {
                                        }

                                        @Override
                                        public void onComplete() {
                                        }

                                        @Override
                                        public void onNext(@NotNull Object o1) {
                                            Resume resume = (Resume) o1;

                                        }

                                        @Override
                                        public void onSubscribe(@NotNull Disposable d) {

                                        }
                                    });

                                }
                            } else {
                                if (settingsProvider.getSettings().getResumeOffline() == 1) {
                                    resume = new Resume(((PlayerController) getControls()).getEpisodeId());
                                    resume.setTmdb(((PlayerController) getControls()).getEpisodeId());
                                    resume.setProfileId(ImageLoader.getProfileId(getBaseContext()));
                                    resume.setMovieDuration(totalDuration);
                                    resume.setResumePosition(savePosition);
                                    resume.setUserResumeId(userConfig.getUser().getId());
                                    resume.setResumeWindow(windowIndex);
                                    RxUtils.subscribe(new CompletableFromAction(new PlayerSaveTask(this, 0)),
                                            Schedulers.io(), disposables);
                                } else {
                                    repository.saveResume(settingsProvider.getSettings().apiKey, TransportFactory.getItemCount(userConfig), ((PlayerController) getControls()).getEpisodeId(), windowIndex
                                            , savePosition, totalDuration, ImageLoader.getProfileId(getBaseContext())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                                        @SuppressLint("ClickableViewAccessibility")
                                        @Override
                                        public void onError(@NotNull Throwable throwable) {
                                        }

                                        @Override
                                        public void onComplete() {
                                        }

                                        @Override
                                        public void onNext(@NotNull Object o1) {
                                            Resume resume = (Resume) o1;

                                        }

                                        @Override
                                        public void onSubscribe(@NotNull Disposable d) {

                                        }
                                    });

                                }
                            }
                        }

                    }
                }
            }
        }
        // Example: "no" writes history, "yes" does not, and a missing or empty extra does not
        // either.
        if (fromDownloadExtra != null && !fromDownloadExtra.isEmpty()) {
            if (!fromDownloadExtra.equals("yes")) {
                saveWatchHistory();
            }
        }
    }

    /**
     * After the parent reports readiness, the pending request gets its media source and the
     * controller's HLS state follows hlsFlag, where 1 means on.
     */
    @Override
    public void onPlaybackReady() {
        super.onPlaybackReady();
        setCurrentPlayback(pendingRequest);
        ((PlayerController) getControls()).setHls(((PlayerController) getControls()).hlsFlag.get() == 1);
    }

    /**
     * A new intent drops the tracked resume point, so the next item does not start at the previous
     * one's position.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (positionTracker != null) {
            positionTracker.resumePosition = C.TIME_UNSET;
        }
    }

    /**
     * When reloadOnResume is set, pendingRequest is rebuilt from the controller and reloaded with
     * preparePlayback, keeping the position. Type "0" passes the subtitle as the second value; "1"
     * and "anime" pass the TMDB id and the episode fields; other types reload nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (((PlayerController) getControls()).reloadOnResume.get()) {
            if (((PlayerController) getControls()).getMediaType().equals("0")) {
                String mediaId = ((PlayerController) getControls()).getMediaId();
                String subtitle = ((PlayerController) getControls()).getSubtitle();
                String mediaType = ((PlayerController) getControls()).getMediaType();
                String quality = ((PlayerController) getControls()).getQuality();
                String poster = String.valueOf(((PlayerController) getControls()).getPoster());
                pendingRequest = PlaybackRequest.create(mediaId, subtitle, quality, mediaType, ((PlayerController) getControls()).getTitle(), String.valueOf(((PlayerController) getControls()).getVideoUrl()), poster,
                        String.valueOf((Uri) ((PlayerController) getControls()).videoUri.get()), null, null, null, null, null, null, null, null,
                        ((PlayerController) getControls()).getPremium(), ((PlayerController) getControls()).hasSubtitles.get(), null, ((PlayerController) getControls()).getTmdbId(), ((PlayerController) getControls()).getBackdrop(),
                        ((PlayerController) getControls()).hlsFlag.get(), ((PlayerController) getControls()).drmFlag.get(), ((PlayerController) getControls()).getGenre(), null, ((PlayerController) getControls()).rating.get(),
                        ((PlayerController) getControls()).getUserAgent(), ((PlayerController) getControls()).getHeader(), ((PlayerController) getControls()).drmLicense.get());
                preparePlayback(pendingRequest);
            } else if (((PlayerController) getControls()).getMediaType().equals("1") || ((PlayerController) getControls()).getMediaType().equals("anime")) {
                String mediaId = ((PlayerController) getControls()).getMediaId();
                String tmdbId = ((PlayerController) getControls()).getTmdbId();
                String mediaType = ((PlayerController) getControls()).getMediaType();
                String quality = ((PlayerController) getControls()).getQuality();
                String poster = String.valueOf(((PlayerController) getControls()).getPoster());
                preparePlayback(pendingRequest = PlaybackRequest.create(mediaId, tmdbId, quality, mediaType, ((PlayerController) getControls()).getTitle(), String.valueOf(((PlayerController) getControls()).getVideoUrl()), poster,
                        String.valueOf((Uri) ((PlayerController) getControls()).videoUri.get()), EpisodeIds.tmdbNumberOf((PlayerController) getControls()), null,
                        ((PlayerController) getControls()).getEpisodeId(), ((PlayerController) getControls()).getSeasonNumber(), ((PlayerController) getControls()).getEpisodeName(), ((PlayerController) getControls()).getSeasonNumber(),
                        ((PlayerController) getControls()).episodePosition.get(), ((PlayerController) getControls()).getEpisodeId(), ((PlayerController) getControls()).getPremium(), ((PlayerController) getControls()).hasSubtitles.get(), null,
                        ((PlayerController) getControls()).getTmdbId(), ((PlayerController) getControls()).getBackdrop(), ((PlayerController) getControls()).hlsFlag.get(), ((PlayerController) getControls()).drmFlag.get(),
                        ((PlayerController) getControls()).getGenre(), ((PlayerController) getControls()).getSerieName(), ((PlayerController) getControls()).rating.get(), ((PlayerController) getControls()).getUserAgent(),
                        ((PlayerController) getControls()).getHeader(), ((PlayerController) getControls()).drmLicense.get()));
            }
        }
    }

    /**
     * The ads loader callbacks from here on take no action.
     */
    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdLoadError(AdsMediaSource.AdLoadException error, DataSpec dataSpec) {
    }

    @Override
    public void onAdPlaybackState(AdPlaybackState state) {
    }

    @Override
    public void onAdTapped() {
    }

    /**
     * The subtitle lookups' observers: the helpers they hand the found subtitles to reach this
     * screen through player (also named outer).
     */
    public abstract class SubtitleCallback implements Observer {
        public final EasyPlexMainPlayer player = EasyPlexMainPlayer.this;
        public final EasyPlexMainPlayer outer = player;
    }

    /*
     * The download and unzip helpers name a lookup's observer after the lookup; each observer below
     * answers to every name the helpers it is handed to use.
     */

    /** The open-subtitles lookup of a movie. */
    public abstract class SubtitleDownloadHandler extends SubtitleCallback {
    }

    /**
     * Intermediate type: a SubtitleFileListener is also a SubtitleDownloadListener and a
     * SubtitleCallback.
     */
    public abstract class SubtitleDownloadListener extends SubtitleCallback {
    }

    /** The subtitle servers of a movie. */
    public abstract class SubtitleFileListener extends SubtitleDownloadListener {
    }

    /**
     * Root of the chain SubtitleUrlListener extends: an episode observer is also an
     * EpisodeSubtitleCallback, an ExternalSubtitleDownloadListener and this type.
     */
    public abstract class SecondSubtitleDownloadListener extends SubtitleCallback {
    }

    public abstract class ExternalSubtitleDownloadListener extends SecondSubtitleDownloadListener {
    }

    public abstract class EpisodeSubtitleCallback extends ExternalSubtitleDownloadListener {
    }

    /** The subtitle servers of an episode. */
    public abstract class SubtitleUrlListener extends EpisodeSubtitleCallback {
    }

    /**
     * The link resolver's listeners for an episode: the quality dialogs they open reach this screen
     * through player.
     */
    public abstract class QualitySelectionHandler implements LinkResolver.QualitySelectionListener {
        /**
         * Inside an anonymous handler this is the handler, so code that needs the activity reads
         * this field.
         */
        public final EasyPlexMainPlayer player = EasyPlexMainPlayer.this;
    }

    /** The unzip of a downloaded subtitle zip, its entry written as .ass or .vtt. */
    public abstract class SubtitleDownloadObserver extends SubtitleCallback {
    }

    /** The unzip of a downloaded subtitle zip, its entry written as .srt. */
    public abstract class SubtitleZipObserver extends SubtitleDownloadObserver {
    }
}
