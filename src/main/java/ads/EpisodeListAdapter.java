/*
 * RecyclerView adapter for the episode list shown inside the player: each bind loads the episode's
 * still image, title, number and overview, attaches resume progress from either a local LiveData
 * or a remote request, and, once per gate cycle, prepares an interstitial on the ad network named
 * in the settings. A row click goes through WatchClickListener to the holder's playEpisode, which
 * hides the list, saves history and resume, then picks a server dialog, an embed page, the link
 * resolver or direct playback. playLink builds the PlaybackRequest the player activity starts and
 * records a History entry on a background thread through the shared disposables.
 */
package ads;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.model.media.Resume;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EmbedActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.StartAppAd;
import com.vungle.warren.Vungle;

import java.util.ArrayList;
import java.util.List;

import app.ads.callbacks.EpisodeQualityListener;
import app.ads.AdNetworks;
import player.controls.PlayerController;
import databinding.EpisodeRowBinding;
import app.ui.handlers.WatchClickListener;
import app.util.RxUtils;
import app.ui.listeners.ChoiceClickListener;
import listeners.EpisodeResumeObserver;
import managers.AdConfig2;
import app.manager.AdManager;
import settings.SettingsProvider;
import episodes.Episode;
import episodes.StreamLink;
import episodes.EpisodeIds;
import playback.PlaybackRequest;
import quality.QualityOption;
import app.repository.ContentRepository;
import resolver.LinkResolver;
import app.util.Constants;
import app.util.ImageLoader;
import app.util.StringUtils;
import app.util.ViewUtils;
import app.util.WindowUtils;
import app.util.Texts;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Completable;

/**
 * Most paths cast the context to the player activity, so any other context throws
 * ClassCastException on them.
 */
public class EpisodeListAdapter extends RecyclerView.Adapter {
    /**
     * The same repository is also exposed as repository; its apiService serves the remote resume
     * lookups.
     */
    public final ContentRepository viewModel;
    public final AdConfig2 adConfig;
    public final SettingsProvider settingsProvider;
    /** The same settings, under the name the download option reads. */
    public final SettingsProvider settingsManager;
    public final AdManager downloadSettings;
    public final String mediaId;
    public final String profileId;
    public final AdHost2 player;
    public final String referer;
    public final String origin;
    public final Context context;
    /**
     * Collects the background history-save tasks started by playLink.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Cleared on every detach, together with the Appodeal interstitial.
     */
    public InterstitialAd admobInterstitial;
    public Interstitial appnextInterstitial;
    /**
     * Created and set loading on the first bind of a gate cycle when AppLovin is the preferred
     * network.
     */
    public MaxInterstitialAd applovinInterstitial;
    public StartAppAd startAppInterstitial;
    /**
     * Must be set before rows are shown; while it is null getItemCount reports zero, so no bind
     * reads it.
     */
    public List<Episode> episodes;
    /**
     * Gate so that ad setup runs only on the first bind after it is cleared; playEpisode and both
     * detach callbacks clear it.
     */
    public boolean adRequested = false;
    /**
     * The History and PlaybackRequest of the most recent playLink call; each call replaces both.
     */
    public History history;
    public PlaybackRequest playbackRequest;
    /** The user manager, settings and repository under the names the click and ad listeners use. */
    public final AdManager userSettingsProvider;
    public final AdManager interstitialManager;
    public final SettingsProvider appSettingsProvider;
    public final ContentRepository repository;
    /** The AppLovin interstitial under the name the ad listeners reload it by. */
    public MaxInterstitialAd maxInterstitialAd;
    /** The AdMob interstitial an ad callback loaded for the episode being opened. */
    public InterstitialAd interstitialAd;

    public EpisodeListAdapter(String mediaId,
        String profileId,
        String referer,
        String origin,
        AdHost2 player,
        AdConfig2 adConfig,
        SettingsProvider settingsProvider,
        AdManager downloadSettings,
        SharedPreferences sharedPreferences,
        ContentRepository viewModel,
        Context context) {
        this.mediaId = mediaId;
        this.profileId = profileId;
        this.referer = referer;
        this.origin = origin;
        this.player = player;
        this.adConfig = adConfig;
        this.settingsProvider = settingsProvider;
        this.settingsManager = settingsProvider;
        this.downloadSettings = downloadSettings;
        this.viewModel = viewModel;
        this.context = context;
        this.userSettingsProvider = downloadSettings;
        this.interstitialManager = downloadSettings;
        this.appSettingsProvider = settingsProvider;
        this.repository = viewModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
        int viewType) {
        // Rows are inflated through data binding without attaching to the parent, since
        // RecyclerView adds the view itself.
        LayoutInflater layoutInflater =
            LayoutInflater.from(parent.getContext());
        EpisodeRowBinding binding = DataBindingUtil.inflate(layoutInflater,
            R.layout.row_player_episodes, parent, false, null);
        // the row's download button acts in the serie screen's lists, not here
        binding.actionButton.setVisibility(View.GONE);
        return new EpisodeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
        int position) {

        EpisodeViewHolder viewHolder = (EpisodeViewHolder) holder;
        // The position indexes episodes directly, so the list must not change without a matching
        // notify call.
        Episode episode = episodes.get(position);

        ImageLoader.loadImage(context, viewHolder.binding.episodeImage,
            episodes.get(position).getStillPath());

        // Runs ad setup at most once until adRequested is cleared; without the gate every bound
        // row would load a new interstitial.
        if (!adRequested) {
            // The preferred network name is matched against string resources in this order, and
            // only the first match is prepared.
            String adsPreferred =
                settingsProvider.getSettings().getAdNetwork();
            if (context.getString(R.string.vungle).equals(adsPreferred)) {
                // Vungle is asked to load the configured interstitial, with a load callback that
                // holds this row's holder.
                Vungle.loadAd(settingsProvider.getSettings().getVungleInterstitialId(),
                    new EpisodeNoOpVungleLoadCallback(viewHolder));
            } else if (context.getString(R.string.applovin)
                .equals(adsPreferred)) {
                // Creating the AppLovin ad needs the player activity; loading starts at once and
                // the object is kept for the click path.
                applovinInterstitial = new MaxInterstitialAd(
                    settingsProvider.getSettings().getApplovinInterstitialUnitId(), ((EasyPlexMainPlayer) context));
                applovinInterstitial.loadAd();
                maxInterstitialAd = applovinInterstitial;
            } else if (context.getString(R.string.appnext)
                .equals(adsPreferred)) {
                // Appnext is initialised before its interstitial is created with the configured
                // placement and loaded.
                Appnext.init(context);
                appnextInterstitial =
                    new Interstitial(context, settingsProvider.getSettings().getAppnextPlacementId());
                appnextInterstitial.loadAd();
            } else if (context.getString(R.string.ironsource)
                .equals(adsPreferred) && settingsProvider.getSettings().getIronsourceAppKey() != null) {
                // IronSource, StartApp and Appodeal are only set up when their app key or id is
                // present; otherwise the branch is skipped but adRequested is still set below.
                IronSource.init(((EasyPlexMainPlayer) context),
                    settingsProvider.getSettings().getIronsourceAppKey(),
                    IronSource.AD_UNIT.INTERSTITIAL);
            } else if (context.getString(R.string.startapp)
                .equals(adsPreferred) && settingsProvider.getSettings().getStartAppId() != null) {
                if (settingsProvider.getSettings().getStartAppId() != null) {
                    startAppInterstitial = new StartAppAd(context);
                }
            } else if (context.getString(R.string.appodeal)
                .equals(adsPreferred) && settingsProvider.getSettings().getAppodealAppKey() != null) {
                // Appodeal is started through AdNetworks.startAppodeal with the settings and the
                // player activity.
                AdNetworks.startAppodeal(settingsProvider,
                    ((EasyPlexMainPlayer) context), 3);
            }
            // Set even when no branch matched, so an unknown or empty preference is tried only
            // once per gate cycle.
            adRequested = true;
        }

        viewHolder.binding.episodeTitle.setText(episode.getName());
        viewHolder.binding.episodeNumber.setText(episode.getEpisodeNumber() + " -");
        viewHolder.binding.episodeOverview.setText(episode.getOverview());
        // A setting of 1 reads resume progress from local storage through LiveData; any other
        // value asks the remote API.
        if (settingsProvider.getSettings().getResumeOffline() == 1) {
            // Holders are recycled, so the observer of the row's previous episode is removed
            // first; otherwise its updates would keep drawing another episode's progress on this
            // row.
            if (viewHolder.resumeData != null) {
                viewHolder.resumeData.removeObserver(viewHolder.resumeObserver);
            }
            LiveData<Resume> watchHistory =
                WindowUtils.getLiveData(episode, viewModel);
            EpisodeResumeObserver resumeObserver =
                new EpisodeResumeObserver(viewHolder, episode, 3);
            // The player activity is the lifecycle owner, so observation stops with it; the holder
            // keeps the LiveData and observer pair for the next rebind.
            watchHistory.observe(((EasyPlexMainPlayer) context), resumeObserver);
            viewHolder.resumeData = watchHistory;
            viewHolder.resumeObserver = resumeObserver;
        } else {
            // The remote lookup uses the episode id and the user token, runs on the io scheduler
            // and reports on the main thread, where ResumeProgressObserver2 updates the row's
            // views.
            viewModel.apiService.getResumeById(String.valueOf(episode.getId()),
                    settingsProvider.getSettings().userToken).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResumeProgressObserver2(viewHolder, episode));
        }

        // The listener is rebuilt on every bind so it holds this bind's episode and position, not
        // those of an earlier use of the recycled row.
        viewHolder.binding.itemLayout.setOnClickListener(
            new WatchClickListener(viewHolder, episode, position, 2));
    }

    @Override
    public int getItemCount() {
        // Returns zero while episodes is null, for example before the list has been set.
        if (episodes != null) {
            return episodes.size();
        } else {
            return 0;
        }
    }

    /**
     * Detaching the adapter clears the gate and the AdMob ad and destroys the Appodeal
     * interstitial, so a later attach prepares a fresh ad.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        adRequested = false;
        admobInterstitial = null;
        Appodeal.destroy(Appodeal.INTERSTITIAL);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // The same reset runs whenever any single row leaves the window, for example when scrolled
        // away, so the next bind requests an ad again.
        super.onViewDetachedFromWindow(((EpisodeViewHolder) holder));
        adRequested = false;
        admobInterstitial = null;
        Appodeal.destroy(Appodeal.INTERSTITIAL);

    }

    /**
     * Inner, non-static holder: it reads the adapter's settings, context and player directly and
     * writes adRequested, history and playbackRequest on it.
     */
    public class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final EpisodeRowBinding binding;
        // The adapter this holder belongs to
        public final EpisodeListAdapter adapter = EpisodeListAdapter.this;
        /**
         * owner, outer and controller are further names for the same adapter.
         */
        public final EpisodeListAdapter owner = adapter;
        public final EpisodeListAdapter outer = adapter;
        public final EpisodeListAdapter controller = adapter;
        // The resume LiveData and observer of the row's current bind
        LiveData<Resume> resumeData;
        EpisodeResumeObserver resumeObserver;

        /** The row's download request as the download option of its player sheet sees it. */
        public class DownloadHolder {
            public final EpisodeViewHolder parent = EpisodeViewHolder.this;
        }

        // playEpisode under the names the watch and dialog listeners call
        public final void startPlayback(Episode episode, int index, Context context) {
            playEpisode(episode, index, context);
        }

        public final void openEpisode(Episode episode, int index, Context context) {
            playEpisode(episode, index, context);
        }

        // playEpisode under the name the ad listeners call once an ad is over
        public final void onEpisodeCompleted(Episode episode, int index, Context context) {
            playEpisode(episode, index, context);
        }

        // playLink under the name the quality dialog calls
        public final void playWithQuality(Episode episode, String url, int index, StreamLink streamLink) {
            playLink(episode, url, index, streamLink);
        }

        // playLink under the name the server-quality dialog (QualityDialogClickListener) calls; like
        // the direct path, the stream link is the episode's first video
        public final void playEpisodeLink(Episode episode, String url, int index) {
            // Throws IndexOutOfBoundsException when the episode has no videos.
            playLink(episode, url, index, episode.getVideos().get(0));
        }

        // playLink under the name the HLS quality chooser (ChoiceClickListener) calls
        public final void startEpisode(Episode episode, String url, int index, StreamLink streamLink) {
            playLink(episode, url, index, streamLink);
        }

        /** A link-resolver listener of this row; its quality chooser (ChoiceClickListener) plays on the row. */
        public abstract class QualityCallback implements LinkResolver.QualitySelectionListener {
            public final EpisodeViewHolder holder = EpisodeViewHolder.this;
        }

        public EpisodeViewHolder(EpisodeRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Order matters: the ad gate is cleared and the episode list hidden, history and resume
         * are saved before any new playback starts, and only then is the source chosen. Both the
         * player field and the context argument must be the player activity.
         */
        @SuppressLint("StaticFieldLeak")
        public final void playEpisode(Episode episode,
            int index,
            Context context) {
            adRequested = false;
            ((EasyPlexMainPlayer) player).binding.episodesFrame.setVisibility(View.GONE);
            ((EasyPlexMainPlayer) context).saveHistory();
            ((EasyPlexMainPlayer) context).saveResumePosition();
            String url;
            // With server selection set to 1 the user picks from one entry per video, labelled
            // server and language; for example videos on servers A (en) and B (fr) give A - en and
            // B - fr, and EpisodeQualityListener gets the episode, context and index to handle the
            // choice.
            if (settingsProvider.getSettings().getServerDialogSelection() == 1) {
                String[] items = new String[episode.getVideos().size()];
                for (int i = 0; i < episode.getVideos().size(); i++) {
                    items[i] = episode.getVideos().get(i).getServer() + " - " +
                        episode.getVideos().get(i).getLang();
                }
                // Creating and Building the Dialog
                AlertDialog.Builder builder =
                    new AlertDialog.Builder(context,
                        R.style.MyAlertDialogTheme);
                builder.setTitle(context.getString(R.string.select_qualities));
                builder.setCancelable(true);

                builder.setItems(items,
                    new EpisodeQualityListener(this, episode, context,
                        index));
                builder.show();

            } else {
                // Otherwise only the first video is used: an embed opens in EmbedActivity, a
                // supported host goes through the link resolver, and anything else plays its link
                // directly with that video as stream link.
                url = episode.getVideos().get(0).getLink();
                if (episode.getVideos().get(0).getEmbed() == 1) {

                    openEmbed(url);

                } else if (episode.getVideos().get(0).getSupportedHosts() == 1) {
                    LinkResolver linkResolver = new LinkResolver(context);
                    // The resolver key is copied only when it is set and StringUtils.isListEmpty
                    // returns false for the settings.
                    if (settingsProvider.getSettings().getResolverApiKey() != null) {
                        if (!StringUtils.isListEmpty(settingsProvider)) {
                            LinkResolver.apiKey =
                                settingsProvider.getSettings().getResolverApiKey();
                        }
                    }
                    // apiKey and userAgent are static, so they apply to every LinkResolver
                    // instance, not just this one.
                    LinkResolver.userAgent = Constants.resolverKey;
                    // The listener is assigned before resolve is called, so the results of this
                    // request reach this row.
                    linkResolver.listener =
                        new QualityCallback() {

                            @Override
                            public void onQualitiesResolved(ArrayList<QualityOption> qualities,
                                boolean isHLS) {
                                // HLS results become a dialog of quality labels in list order,
                                // whose choice ChoiceClickListener plays; other results play the
                                // first resolved url with the first video as stream link. A null
                                // HLS list only shows a short toast.
                                if (isHLS) {
                                    if (qualities != null) {
                                        CharSequence[] items =
                                            new CharSequence[qualities.size()];
                                        for (int indexs = 0; indexs < qualities.size(); indexs++) {
                                            items[indexs] =
                                                qualities.get(indexs).label;
                                        }
                                        // Creating and Building the Dialog
                                        AlertDialog.Builder builder =
                                            new AlertDialog.Builder(context,
                                                R.style.MyAlertDialogTheme);
                                        builder.setTitle(context.getString(R.string.select_qualities));
                                        builder.setCancelable(true);

                                        builder.setItems(items,
                                            new ChoiceClickListener(this,
                                                episode, qualities, index,
                                                1));
                                        builder.show();

                                    } else
                                        Toast.makeText(context, "NULL",
                                            Toast.LENGTH_SHORT).show();
                                } else
                                    playLink(episode, qualities.get(0).url, index,
                                        episode.getVideos().get(0));
                            }

                            @Override
                            public void onError() {
                                // Resolver failures show a short toast and leave the episode list
                                // hidden.
                                Toast.makeText(context, "Error",
                                    Toast.LENGTH_SHORT).show();
                            }
                        };
                    // Resolves the first video's link, the same video the direct path uses.
                    linkResolver.resolve(episode.getVideos().get(0).getLink());
                } else
                    playLink(episode, episode.getVideos().get(0).getLink(), index,
                        episode.getVideos().get(0));

            }
        }

        /**
         * Uses the adapter's context, not the caller's, and passes the url under the extra key
         * link.
         */
        public final void openEmbed(String url) {
            Intent intent = new Intent(context, EmbedActivity.class);
            intent.putExtra("link", url);
            context.startActivity(intent);
        }

        /**
         * Builds the PlaybackRequest from the episode, the chosen url and stream link, and the
         * series details of the player controller, starts it on the player activity, then fills a
         * History entry from the same values and saves it on the io scheduler. Playback begins
         * before the history save is queued.
         */
        public final void playLink(Episode episode,
            String url,
            int index,
            StreamLink streamLink) {
            Integer movieId = EpisodeIds.idOf(episode);
            String mediaTitle = episode.getName();
            String cover = episode.getStillPath();
            String mediaThumbnail = cover;
            // Source title, size, MIME type and ad breaks all come from the first video, while the
            // identifiers come from streamLink.
            String sourceTitle =
                episode.getVideos().get(0).getServer();
            // The season-and-episode label is assembled by ViewUtils from the S0 prefix,
            // profileId, E, the episode and a colon separator, and is reused as the history
            // episode title.
            String seasonAndEpisode = ViewUtils.buildInfoString(
                Texts.builderOf("S0"),
                profileId,
                "E", episode, " : ");
            String episodeName = seasonAndEpisode;
            int height = episode.getVideos().get(0).getHeight();
            int width = episode.getVideos().get(0).getWidth();
            String mimeType = episode.getVideos().get(0).getMimeType();
            String adBreaks = episode.getVideos().get(0).getAdBreaks();
            // Float.parseFloat throws NumberFormatException for a non-numeric vote average and
            // NullPointerException for null, which stops this method before playback starts.
            float rating = Float.parseFloat(episode.getVoteAverage());
            // The result is kept in playbackRequest; the stream link's identifier fills both
            // identifier slots of the request.
            playbackRequest = PlaybackRequest.create(mediaId, null, sourceTitle, "1", seasonAndEpisode, url, cover, null, movieId,
                profileId, streamLink.getIdentifier(),
                referer, mediaTitle, origin,
                index, streamLink.getIdentifier(),
                ((PlayerController) ((EasyPlexMainPlayer) context).getPlayerController()).getMediaType(), height, null,
                ((PlayerController) ((EasyPlexMainPlayer) context).getPlayerController()).getSerieName(),
                ((PlayerController) ((EasyPlexMainPlayer) context).getPlayerController()).getPosterPath(),
                episode.getAirDate(),
                episode.getStreamType(),
                ((PlayerController) ((EasyPlexMainPlayer) context).getPlayerController()).getSeasonId(),
                ((PlayerController) ((EasyPlexMainPlayer) context).getPlayerController()).getSerieId(),
                rating, mimeType, adBreaks, width);
            ((EasyPlexMainPlayer) context)
                .startPlayback(playbackRequest);
            // mediaId fills both leading constructor arguments and setTmdbId below, and mediaKind
            // is set to 1, the same type string the request gets.
            history = new History(mediaId, mediaId,
                mediaThumbnail, episodeName, "", "");

            history.setVoteAverage(Float.parseFloat(episode.getVoteAverage()));
            history.serieId = ((PlayerController) ((EasyPlexMainPlayer) context)
                .getPlayerController()).getSerieId();
            history.setPosterPath(((PlayerController) ((EasyPlexMainPlayer) context)
                .getPlayerController())
                .getPosterPath());
            history.setEpisodeTitle(episodeName);
            history.setStillPath(episode.getStillPath());
            history.episodeNumber = (episode.getEpisodeNumber());
            history.referer =
                referer;
            history.mediaKind = ("1");
            history.setTmdbId(mediaId);
            history.position = (index);
            history.serverId = streamLink.getIdentifier();
            history.episodeName = episode.getName();
            history.streamId = streamLink.getIdentifier();
            history.currentSeason =
                ((PlayerController) ((EasyPlexMainPlayer) context).getPlayerController()).getCurrentSeason();
            history.profileId = profileId;
            history.origin =
                origin;
            history.setSerieName(((PlayerController) ((EasyPlexMainPlayer) context)
                .getPlayerController())
                .getSerieName());
            history.setMediaType(((PlayerController) ((EasyPlexMainPlayer) context)
                .getPlayerController())
                .getMediaType());

            // The save runs through RxUtils.runAsync on the io scheduler and is added to
            // disposables; EpisodeHistorySaver receives this holder.
            Completable safeAction =
                Completable.fromAction(new EpisodeHistorySaver(this, 8));

            RxUtils.runAsync(safeAction, Schedulers.io(), disposables);

        }
    }

    /** The episode row holder under the names the Appodeal callback and quality dialog take. */
    public static class AdDialogHolder extends EpisodeAdapter.AdDialogHolder {
        /**
         * Hands adapter and binding to the base holder unchanged.
         */
        public AdDialogHolder(EpisodeListAdapter adapter, EpisodeRowBinding binding) {
            super(adapter, binding);
        }

        public static class AdCompletionHandler extends AdDialogHolder {
            // The row itself, under the name the quality dialog (QualityDialogClickListener) reads
            public final EpisodeListAdapter.EpisodeViewHolder this$1 = this;

            public AdCompletionHandler(EpisodeListAdapter adapter, EpisodeRowBinding binding) {
                super(adapter, binding);
            }
        }
    }
}
