package app.playback;

import android.content.Context;
import com.dordalia.ui.player.activities.EmbedActivity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.startapp.sdk.adsbase.StartAppAd;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

import java.util.List;

import androidx.appcompat.app.AlertDialog;
import app.player.dialogs.TrailerOrStreamClickListener;
import app.ui.handlers.ServerSelectListener;
import app.ui.handlers.HomeCardStreamChoiceListener;
import episodes.StreamLink;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import links.MediaLink;
import resolver.LinkResolver;
import responses.CommentsResponse;
import timber.log.Timber;
import util.MessageHelper;

import app.databinding.MediaItemBinding;
import app.manager.AdManager;
import app.repository.AdStore;
import app.repository.ContentRepository;
import app.ui.listeners.RewardMenuListener;
import app.util.ImageLoader;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import managers.AdConfig2;
import settings.SettingsProvider;

/**
 * The home "continue watching" row: the titles of the watch history (its card holder is also
 * reached as HistoryAdapter.HistoryViewHolder). The home observer sets the
 * items and calls notifyDataSetChanged. Tapping a card loads the title and opens its details screen.
 */
public class AdEvents extends RecyclerView.Adapter<AdEvents.AdEventDetails> {
    public List<History> items;
    /** The title whose resume progress a card shows; the resume observers compare its media's id. */
    public MediaEntry item;
    public final ContentRepository repository;
    /** The history lookups reach the repository under these names too. */
    public final ContentRepository mediaRepository;
    public final ContentRepository animeRepository;
    public final AdConfig2 adConfig;
    public final SettingsProvider settings;
    public final AdManager authManager;
    public final Context context;
    public final AdStore adRepository;
    /** The ad listeners read the settings and the user holder under these names too. */
    public final SettingsProvider settingsManager;
    public final SettingsProvider preferences;
    public final AdManager tokenManager;
    /** The premium side of the user, read by the resume-progress listeners. */
    public final AdConfig2 userViewModel;
    /** Whether the pre-roll web page has been loaded by the running countdown. */
    public boolean webViewLoaded;
    /** The running "video before ads" countdown, replaced each time one starts. */
    public CountDownTimer countDownTimer;
    public RewardedAd rewardedAd;
    public MaxRewardedAd maxRewardedAd;
    public StartAppAd startAppAd;
    public RewardedVideo appnextRewardedVideo;
    /** The resolver of the link being played, made anew for each pick; two names. */
    public LinkResolver linkResolver;
    public LinkResolver resolver;
    public final Context activity;
    public final Context host;
    /** The context under the name the quality buttons read. */
    public final Context appContext;
    /** The settings as the player-choice listeners read them. */
    public final SettingsProvider downloadSettings;
    public final SettingsProvider settingsProvider;
    /** The history deletions started from the rows, kept until the list goes. */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public AdEvents(ContentRepository repository, AdConfig2 adConfig, SettingsProvider settings,
                    AdManager authManager, Context context, AdStore adRepository) {
        this.repository = repository;
        this.mediaRepository = repository;
        this.animeRepository = repository;
        this.adConfig = adConfig;
        this.settings = settings;
        this.settingsManager = settings;
        this.preferences = settings;
        this.authManager = authManager;
        this.tokenManager = authManager;
        this.userViewModel = adConfig;
        this.context = context;
        this.activity = context;
        this.host = context;
        this.appContext = context;
        this.downloadSettings = settings;
        this.settingsProvider = settings;
        this.adRepository = adRepository;
    }

    @NonNull
    @Override
    public AdEventDetails onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdEventDetails holder = new AdEventDetails(MediaItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // AdMob's rewarded ad for the rows' watch-to-unlock, loaded once for the row
        if (rewardedAd == null && settingsProvider.getSettings().getAdUnitIdRewarded() != null) {
            RewardedAd.load(parent.getContext(), settingsProvider.getSettings().getAdUnitIdRewarded(),
                    new AdRequest.Builder().build(), new RewardedAdLoaderAlt(holder));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AdEventDetails holder, int position) {
        History history = items.get(position);
        holder.binding.title.setText(showName(history));
        ImageLoader.loadPoster(context, holder.binding.posterView, history.getPosterPath());
        holder.itemView.setOnClickListener(v -> holder.openDetails(history));
        // The play button resumes the title (its premium, pre-roll and watch-ads gates first); the
        // "more" button offers to take it off the history; the bar shows how far the user got.
        holder.binding.playButton.setVisibility(android.view.View.VISIBLE);
        holder.binding.playButton.setOnClickListener(new app.observers.ActionClickListener(holder, history, 12));
        holder.binding.button.setOnClickListener(new app.click.ActionClickListener(holder, history, 12));
        String token = authManager.getUserInfo().token;
        if ("1".equals(history.type)) {
            repository.getResume(history.episodeId, token).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResumeProgressListenerAlt(holder));
        } else if ("anime".equals(history.type)) {
            repository.getResume(history.episodeId, token).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResumeProgressObserver(holder));
        } else {
            repository.getResume(history.getId(), token).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResumeProgressListener(holder));
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Offers the picked link of the fetched episode to the connected Cast device in the cast queue
     * menu on the card's poster (RewardMenuListener's queue branch), titled after the entry's show
     * (kept as its serieName). Without a remote client nothing is offered.
     */
    public static void loadRemoteMedia(AdEvents events, CommentsResponse response, String url, CastSession session,
                                       android.widget.ImageView poster, History history) {
        if (session.getRemoteMediaClient() == null) {
            return;
        }
        MediaInfo info = ImageLoader.castInfo(url, showName(history), response.getEpisodes().get(0).getName(), null);
        ImageLoader.showQueuePopup(events.context, poster, new RewardMenuListener(events, info, session.getRemoteMediaClient(), 0));
    }

    /** What a card and its cast name: an episode's show (the history's serieName), else the title. */
    static String showName(History history) {
        return history.serieName != null ? history.serieName : history.getTitle();
    }

    /** A title as the resume observers read it: its media. */
    public static final class MediaEntry {
        public final Media media;

        public MediaEntry(Media media) {
            this.media = media;
        }

        public Media getMedia() {
            return media;
        }
    }

    /** The card's episode-play helper as one listener names it. */
    public static final class ItemHolder {
        private ItemHolder() {
        }

        public static void startPlayback(AdEventDetails details, CommentsResponse response, History history, int position, String url) {
            AdEventDetails.playStream(details, response, history, position, url);
        }

        /** Opens an embedded link of a history row in the embed screen. */
        public static void openEmbed(AdEventDetails details, String link) {
            Intent intent = new Intent(details.events.context, EmbedActivity.class);
            intent.putExtra("link", link);
            details.events.context.startActivity(intent);
        }
    }

    public class AdEventDetails extends RecyclerView.ViewHolder {
        public static final int ITEM_TYPE = 0;
        public static final int itemType = ITEM_TYPE;
        public static final int ID = ITEM_TYPE;
        public static final int DEFAULT_VALUE = ITEM_TYPE;
        public static final int DEFAULT_FLAG = ITEM_TYPE;
        public static final int initMarker = ITEM_TYPE;
        public final MediaItemBinding binding;
        /** The row this card belongs to; the details observers reach it under both names. */
        public final AdEvents adEvents = AdEvents.this;
        public final AdEvents events = AdEvents.this;
        public final AdEvents outer = AdEvents.this;
        public final AdEvents owner = AdEvents.this;
        public final AdEvents parent = AdEvents.this;
        public final AdEvents screen = AdEvents.this;
        public final AdEvents adapter = AdEvents.this;
        public final AdEvents handler = AdEvents.this;
        /** The row once more, under the name the player-choice dialog (DialogOptionClickListener) reads. */
        public final AdEvents this$0 = AdEvents.this;

        public AdEventDetails(MediaItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Plays the watch-history entry again: the title (or episode) is fetched and its servers
         * are offered (DialogAdapterA/B, ServerDialogObserver). The ad and pre-roll listeners call
         * it under their own names (playAfterAd, markWatched, onAdCompleted).
         */
        public void playHistory(History history) {
            String apiKey = settings.getSettings().getApiKey();
            if ("1".equals(history.type)) {
                repository.fetchEpisode(apiKey, history.episodeId, false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new app.playback.DialogAdapterB(this, history));
            } else if ("anime".equals(history.type)) {
                repository.fetchEpisode(apiKey, history.episodeId, true)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ServerDialogObserver(this, history));
            } else {
                repository.getMovieDetail(history.getId(), apiKey)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new app.playback.DialogAdapterA(this, history));
            }
        }

        /** The connected Cast session, or null. */
        public CastSession castSession() {
            return CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
        }

        /** Shows the server names in a dialog whose picks go to the listener. */
        public void showServers(CharSequence[] names, android.content.DialogInterface.OnClickListener listener) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogTheme);
            builder.setTitle(context.getString(R.string.select_qualities));
            builder.setCancelable(true);
            builder.setItems(names, listener);
            builder.show();
        }

        /**
         * The fetched movie of a play request: its servers are offered; a pick resolves, casts or
         * plays the link. The card is reached as details, eventDetails and parent.
         */
        public static class DialogAdapterA implements Observer<Media> {
            public final AdEventDetails details;
            public final AdEventDetails eventDetails;
            public final AdEventDetails parent;
            public final AdEventDetails enclosing;
            public final AdEventDetails holder;
            public final AdEventDetails middle;
            /** The card once more, under the name the player-choice dialog reads. */
            public final AdEventDetails this$1;
            /** The card under the name the quality picker reads. */
            public final AdEventDetails outer;
            public final History history;

            /** The card under the name the external-player button reads. */
            public final AdEventDetails host;

            public DialogAdapterA(AdEventDetails details, History history) {
                this.host = details;
                this.this$1 = details;
                this.outer = details;
                this.details = details;
                this.eventDetails = details;
                this.parent = details;
                this.enclosing = details;
                this.holder = details;
                this.middle = details;
                this.history = history;
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Media media) {
                List<MediaLink> videos = media.getVideos();
                if (videos == null || videos.isEmpty()) {
                    MessageHelper.showNoStreamAvailable(details.events.context);
                    return;
                }
                TrailerOrStreamClickListener choice = new TrailerOrStreamClickListener(this, media, details.castSession(), history);
                // Without server selection the first link goes on at once; one that needs resolving
                // has its qualities handled by CastQualityCallback.
                if (details.events.settings.getSettings().getQualitySelection() != 1) {
                    if (videos.get(0).getResolvable() == 1) {
                        details.events.linkResolver = new LinkResolver(details.events.context);
                        details.events.linkResolver.listener = new CastQualityCallback(this, details.castSession(), media);
                        details.events.linkResolver.resolve(videos.get(0).getLink());
                    } else {
                        // the listener closes the list it was picked from; here it is handed one never shown
                        choice.onClick(new android.app.Dialog(details.events.context), 0);
                    }
                    return;
                }
                CharSequence[] names = new CharSequence[videos.size()];
                for (int i = 0; i < videos.size(); i++) {
                    names[i] = videos.get(i).getServer();
                }
                details.showServers(names, choice);
            }

            @Override
            public void onError(Throwable e) {
                Timber.d("In onError()%s", e.getMessage());
                MessageHelper.showNoStreamAvailable(details.events.context);
            }

            @Override
            public void onComplete() {
            }
        }

        /** The fetched series episode of a play request: its links are offered; a pick resolves or plays the link. */
        public static class DialogAdapterB implements Observer<CommentsResponse> {
            public final AdEventDetails details;
            public final AdEventDetails eventDetails;
            public final AdEventDetails parent;
            public final AdEventDetails enclosing;
            public final AdEventDetails holder;
            /** The card once more, under the name the player-choice dialog reads. */
            public final AdEventDetails this$1;
            public final AdEventDetails outer;
            /** The card under the name the quality dialog reads. */
            public final AdEventDetails middle;
            public final History history;

            public DialogAdapterB(AdEventDetails details, History history) {
                this.this$1 = details;
                this.middle = details;
                this.outer = details;
                this.details = details;
                this.eventDetails = details;
                this.parent = details;
                this.enclosing = details;
                this.holder = details;
                this.history = history;
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommentsResponse response) {
                if (response.getEpisodes() == null || response.getEpisodes().isEmpty()
                        || response.getEpisodes().get(0).getLinks().isEmpty()) {
                    MessageHelper.showNoStreamAvailable(details.events.context);
                    return;
                }
                HomeCardStreamChoiceListener choice = new HomeCardStreamChoiceListener(this, response, history, 2);
                // Without server selection the first link goes on at once; one that needs resolving
                // has its qualities handled by StreamFetchCallback.
                if (details.events.settings.getSettings().getQualitySelection() != 1) {
                    StreamLink first = response.getEpisodes().get(0).getLinks().get(0);
                    if (first.getResolvable() == 1) {
                        details.events.linkResolver = new LinkResolver(details.events.context);
                        details.events.linkResolver.listener = new StreamFetchCallback(this, response);
                        details.events.linkResolver.resolve(first.getLink());
                    } else {
                        choice.onClick(null, 0);
                    }
                    return;
                }
                details.showServers(serverNames(response.getEpisodes().get(0).getLinks()), choice);
            }

            @Override
            public void onError(Throwable e) {
                Timber.d("In onError()%s", e.getMessage());
                MessageHelper.showNoStreamAvailable(details.events.context);
            }

            @Override
            public void onComplete() {
            }
        }

        /** The anime episode's play request; {@link ServerDialogObserver} offers its links. */
        public static class DialogAdapterC {
            public final AdEventDetails details;
            public final AdEventDetails eventDetails;
            public final AdEventDetails parent;
            public final AdEventDetails enclosing;
            public final AdEventDetails holder;
            public final AdEventDetails middle;
            /** The card once more, under the name the player-choice dialog reads. */
            public final AdEventDetails this$1;
            public final History history;

            /** The card under the name the web-cast button reads. */
            public final AdEventDetails adapter;

            public DialogAdapterC(AdEventDetails details, History history) {
                this.adapter = details;
                this.this$1 = details;
                this.details = details;
                this.eventDetails = details;
                this.parent = details;
                this.enclosing = details;
                this.holder = details;
                this.middle = details;
                this.history = history;
            }
        }

        /** The fetched anime episode: its links are offered; a pick resolves or plays the link. */
        public static class ServerDialogObserver extends app.playback.DialogAdapterC implements Observer<CommentsResponse> {
            public ServerDialogObserver(AdEventDetails details, History history) {
                super(details, history);
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommentsResponse response) {
                if (response.getEpisodes() == null || response.getEpisodes().isEmpty()
                        || response.getEpisodes().get(0).getStreamLinks().isEmpty()) {
                    MessageHelper.showNoStreamAvailable(details.events.context);
                    return;
                }
                ServerSelectListener choice = new ServerSelectListener(this, response, history, 1);
                // Without server selection the first link goes on at once; one that needs resolving
                // has its qualities handled by SourceSelectionCallback.
                if (details.events.settings.getSettings().getQualitySelection() != 1) {
                    StreamLink first = response.getEpisodes().get(0).getStreamLinks().get(0);
                    if (first.getResolvable() == 1) {
                        details.events.resolver = new LinkResolver(details.events.context);
                        details.events.resolver.listener = new SourceSelectionCallback(this, response);
                        details.events.resolver.resolve(first.getLink());
                    } else {
                        choice.onClick(null, 0);
                    }
                    return;
                }
                details.showServers(serverNames(response.getEpisodes().get(0).getStreamLinks()), choice);
            }

            @Override
            public void onError(Throwable e) {
                Timber.d("In onError()%s", e.getMessage());
                MessageHelper.showNoStreamAvailable(details.events.context);
            }

            @Override
            public void onComplete() {
            }
        }

        public void playAfterAd(History history) {
            playHistory(history);
        }

        public void markWatched(History history) {
            playHistory(history);
        }

        public void onAdCompleted(History history) {
            playHistory(history);
        }

        public void openHistory(History history) {
            playHistory(history);
        }

        /** Loads the watched title by its id and opens the details screen of its type. */
        public void openDetails(History history) {
            Observer observer;
            io.reactivex.Observable request;
            if ("1".equals(history.type)) {
                request = repository.fetchSerie(history.getId());
                observer = new SerieDetailsObserver(this);
            } else if ("anime".equals(history.type)) {
                request = repository.getAnimeDetail(history.getId());
                observer = new AnimeDetailsObserver(this);
            } else {
                request = repository.getMovieDetail(history.getId());
                observer = new MovieDetailsOpener(this);
            }
            request.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

        static CharSequence[] serverNames(List<StreamLink> links) {
            CharSequence[] names = new CharSequence[links.size()];
            for (int i = 0; i < links.size(); i++) {
                names[i] = links.get(i).getServer();
            }
            return names;
        }

        /** Plays the picked link of the movie in the app's player; the other names are the same. */
        public static void startPlayback(AdEventDetails details, Media media, int position, History history, String url) {
            ImageLoader.openInPlayer(details.events.context, url, media, details.events.settings);
        }

        public static void playMedia(AdEventDetails details, Media media, int position, History history, String url) {
            startPlayback(details, media, position, history, url);
        }

        /** Offers the picked link of the movie to the connected Cast device in the card's cast menu (CastMenuItemClickListener). */
        public static void startCastPlayback(AdEventDetails details, CastSession session, String url, Media media) {
            if (session.getRemoteMediaClient() == null) {
                return;
            }
            MediaInfo info = ImageLoader.castInfo(url, media.getTitle(), media.getGenre(), media.getPosterPath());
            ImageLoader.showQueuePopup(details.events.context, details.itemView,
                    new CastMenuItemClickListener(details, info, session.getRemoteMediaClient(), url, media));
        }

        public static void castMedia(AdEventDetails details, CastSession session, String url, Media media) {
            startCastPlayback(details, session, url, media);
        }

        /** Plays the picked link of the fetched episode in the app's player, of the entry's kind under its show's name; the other names are the same. */
        public static void playStream(AdEventDetails details, CommentsResponse response, History history, int position, String url) {
            ImageLoader.playEpisode(details.events.context, url, response.getEpisodes().get(0), details.events.settings,
                    history.type, showName(history));
        }

        public static void launchPlayer(AdEventDetails details, CommentsResponse response, History history, int position, String url) {
            playStream(details, response, history, position, url);
        }

        public static void startStreaming(AdEventDetails details, CommentsResponse response, History history, int position, String url) {
            playStream(details, response, history, position, url);
        }

        public static void openLink(AdEventDetails details, CommentsResponse response, History history, int position, String url) {
            playStream(details, response, history, position, url);
        }

        public static void dispatch(AdEventDetails details, CommentsResponse response, History history, int position, String url) {
            playStream(details, response, history, position, url);
        }

        public static void playFromHistory(AdEventDetails details, CommentsResponse response, History history, int position, String url) {
            playStream(details, response, history, position, url);
        }

        /** Plays the picked link of the source group's first episode in the app's player, as playStream. */
        public static void startStream(AdEventDetails details, sources.MediaSourceGroup group, History history, int position, String url) {
            ImageLoader.playEpisode(details.events.context, url, group.getEpisodes().get(0), details.events.settings,
                    history.type, showName(history));
        }

        public static void dispatchAlt(AdEventDetails details, CommentsResponse response, History history, int position, String url) {
            playStream(details, response, history, position, url);
        }

        public static void show(AdEventDetails details, Media media, int position, History history, String url) {
            startPlayback(details, media, position, history, url);
        }

        /** The same play for a link given by its id: the media's link with that id is played. */
        public static void show(AdEventDetails details, Media media, int position, History history, int linkId) {
            for (MediaLink link : media.getLinks()) {
                if (link.getLinkId() == linkId) {
                    show(details, media, position, history, link.getLink());
                    return;
                }
            }
        }

        public static void logPlayback(AdEventDetails details, Media media, int position, History history, String url) {
            startPlayback(details, media, position, history, url);
        }

        public static void record(AdEventDetails details, Media media, int position, History history, String url) {
            startPlayback(details, media, position, history, url);
        }

        public static void logSelection(AdEventDetails details, CommentsResponse response, History history, int position, String url) {
            playStream(details, response, history, position, url);
        }

        public static void startStream(AdEventDetails details, CommentsResponse response, History history, int position, String url) {
            playStream(details, response, history, position, url);
        }
    }
}
