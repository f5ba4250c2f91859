package app.ui.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.data.local.entity.Animes;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Series;
import com.dordalia.data.model.featureds.Featured;
import com.dordalia.ui.player.activities.EmbedActivity;

import java.util.ArrayList;
import java.util.List;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;
import app.misc.DebugHelpers;
import app.streams.QualitySelectionListener;
import app.click.ActionDispatcher;
import app.click.CastLaunchListener;
import app.ui.listeners.DialogActionClickListener;
import app.ui.listeners.DismissDialogListener;
import app.ui.listeners.VideoEventListener;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import app.util.ViewUtils;
import app.util.WindowUtils;
import androidx.appcompat.app.AlertDialog;
import cast.CastSessions;
import episodes.StreamLink;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.dordalia.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.click.MenuClickListener;
import app.databinding.MediaItemBinding;
import app.ui.listeners.ActionClickListener3;
import app.ui.listeners.ItemActionListener;
import app.http.interceptor.ApiService;
import app.manager.AdManager;
import app.repository.AdStore;
import app.repository.CastViewHelper;
import app.repository.ContentRepository;
import app.util.ImageLoader;
import episodes.Episode;
import links.MediaLink;
import quality.QualityOption;
import util.MessageHelper;
import playback.PlaybackRequest;
import resolver.LinkResolver;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.ironsource.mediationsdk.IronSource;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;
import managers.AdConfig2;
import playback.PlaybackRequest;
import settings.SettingsProvider;
import timber.log.Timber;

/**
 * The home featured carousel (also reached as FeaturedAdapter). The home observer sets the items
 * and the services, then calls notifyDataSetChanged. Tapping a card loads the featured title and
 * opens its details screen.
 */
public class DetailScreen extends RecyclerView.Adapter<DetailScreen.FeaturedHolder> {
    public List<Featured> items;
    public Context context;
    /** The screen the carousel shows in; its links open from here. */
    public Activity activity;
    public SharedPreferences prefs;
    /** The preferences under the name the trailer handler reads; set from prefs when the cards are made. */
    public SharedPreferences preferences;
    public ContentRepository repository;
    /** The screen itself, under the name the watchlist add task reads the repository through. */
    public final DetailScreen viewModel = this;
    public AdConfig2 adConfig;
    public SettingsProvider appSettings;
    public AdManager networkState;
    public AdStore adRepository;
    public CastViewHelper castViewHelper;
    /** The user holder and the watchlist helper under the names the featured watchlist toggle reads; set when the cards are made. */
    public AdManager session;
    public CastViewHelper castHelper;
    /** Whether the featured title last looked up is in the user's watchlist. */
    public boolean inWatchlist;
    /** The carousel's local watchlist writes, kept until the carousel goes. */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** The settings under the names the featured handlers use; set from appSettings when the cards are made. */
    public SettingsProvider settingsProvider;
    public SettingsProvider settings;
    public SettingsProvider settingsManager;
    public SettingsProvider downloadSettings;
    /** The settings under the name the MX Player choice of the stream sheet passes on; set with the others. */
    public SettingsProvider adHelper;
    /** The repository under the name the featured detail lookup uses; set with the settings. */
    public ContentRepository mediaRepository;
    /** The repository under the name the history task uses; set with the others. */
    public ContentRepository contentRepository;
    /** The rewarded ad shown before a featured title opens; a card's loadNextAd fetches the next one. */
    public RewardedAd rewardedAd;
    /** AppLovin's rewarded ad, made when a card offers it. */
    public MaxRewardedAd maxRewardedAd;
    /** The history entry of the title last opened from the carousel; the history task inserts it. */
    public History history;
    /** The series last opened from the carousel; the watchlist task saves it. */
    public Series series;
    /** The anime last opened from the carousel; the anime task saves it. */
    public Animes anime;
    /** The request last sent to the player from a card, and the season it was started from. */
    public PlaybackRequest playbackRequest;
    public String currentSeason;
    /** The ad settings under the name the play-choice check reads the item limit from; set with the settings. */
    public AdConfig2 limitSource;
    /**
     * The user holder under the name the serie play check refreshes it by before a premium title
     * plays (as the other screens' premium paths do); set when the cards are made.
     */
    public AdManager player;
    /** The pre-roll countdown in progress and whether its page is showing. */
    public CountDownTimer countDownTimer;
    public boolean adShowing;
    /** The playback request of the title last launched from the carousel, and the genre it is sent with. */
    public PlaybackRequest mediaKey;
    public String position;
    /** The context under the name the stream-link sheets read it by; set when the cards are made. */
    public Context host;
    /** The genre of the title last picked on a card, and the resolver of its link, made anew for each pick. */
    public String currentGenre;
    public LinkResolver linkResolver;
    /** The services and the user holder under the names the featured click and watchlist handlers use; set when the cards are made. */
    public ContentRepository featuredApi;
    public ApiService featuredService;
    public ApiService trailerService;
    public AdManager accountProvider;
    public AdManager loginManager;
    /** The carousel's disposables under the name the local watchlist toggle adds to. */
    public final CompositeDisposable subscriptions = disposables;
    /** The ad settings under the name the stream play-choice check reads the item limit from; set with the settings. */
    public AdConfig2 sharedPreferences;
    /** The user holder under the names the stream and movie play checks refresh it by before a premium title plays; set with the others. */
    public AdManager loader;
    public AdManager adController;
    /** Whether the pre-roll countdown has loaded its ad page. */
    public boolean webViewLoaded;
    /** The genre a launched title is sent to the player with, under each name the launch handlers read it by. */
    public String genre;
    public String mediaGenre;
    public String playbackExtra;
    public String baseUrl;
    public String currentCategory;
    public String token;
    /** The request last sent to the player from a stream chooser. */
    public PlaybackRequest playbackKey;

    @NonNull
    @Override
    public FeaturedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        settingsProvider = appSettings;
        settings = appSettings;
        settingsManager = appSettings;
        downloadSettings = appSettings;
        adHelper = appSettings;
        mediaRepository = repository;
        contentRepository = repository;
        preferences = prefs;
        session = networkState;
        castHelper = castViewHelper;
        featuredApi = repository;
        featuredService = repository.apiService;
        trailerService = repository.apiService;
        accountProvider = networkState;
        loginManager = networkState;
        player = networkState;
        loader = networkState;
        adController = networkState;
        sharedPreferences = adConfig;
        limitSource = adConfig;
        host = context;
        if (parent.getContext() instanceof Activity) {
            activity = (Activity) parent.getContext();
        }
        return new MediaAdapter.MediaDetailsHost(this, MediaItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FeaturedHolder holder, int position) {
        Featured featured = items.get(position);
        holder.binding.title.setText(featured.getTitle());
        ImageLoader.loadPoster(context, holder.binding.posterView, featured.getPosterPath());
        holder.itemView.setOnClickListener(new FeaturedClickListener(holder, featured, 0));
        // The card's own buttons, by the kind of title: its watchlist toggle, its "more" button (the
        // title after its premium and ad checks) and its trailer, which opens the trailer screen.
        holder.binding.playButton.setVisibility(View.VISIBLE);
        holder.binding.playButton.setContentDescription("More");
        holder.binding.trailerButton.setVisibility(View.VISIBLE);
        holder.binding.button.setOnClickListener(new WatchlistClickListener(holder, featured, 1));
        holder.binding.trailerButton.setOnClickListener(new FeaturedClickListener(holder, featured, 1));
        if ("movie".equals(featured.getType())) {
            holder.binding.button.setOnClickListener(new FeaturedFavoriteClickListener(holder, featured, 1));
            holder.binding.playButton.setOnClickListener(new FeaturedFavoriteClickListener(holder, featured, 0));
            holder.binding.trailerButton.setOnClickListener(new ItemActionListener(holder, featured, 2));
        } else if ("serie".equals(featured.getType())) {
            holder.binding.playButton.setOnClickListener(new MenuClickListener(holder, featured, 3));
        } else if ("anime".equals(featured.getType())) {
            holder.binding.playButton.setOnClickListener(new WatchlistClickListener(holder, featured, 0));
        } else {
            holder.binding.playButton.setOnClickListener(new ActionClickListener3(holder, featured, 3));
        }
    }

    /**
     * Signed in with the online watchlist, the card coming into view asks whether its title is in
     * the watchlist: the answer sets the flag the watchlist toggles read (one for the carousel, which
     * shows one card at a time) and the button's icon.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull FeaturedHolder holder) {
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION && settingsProvider.getSettings().getOnlineWatchlist() == 1
                && accountProvider.getAuth().getAccessToken() != null) {
            castViewHelper.api.checkWatchlist(String.valueOf(items.get(position).getFeaturedId())).toObservable()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FavoriteStateObserver(holder));
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class FeaturedHolder extends RecyclerView.ViewHolder {
        public static final int ITEM_TYPE = 0;
        public static final int viewType = ITEM_TYPE;
        public static final int initMarker = ITEM_TYPE;
        public final MediaItemBinding binding;
        /** The card's views under the name the watchlist toggle sets the icon through. */
        public final MediaItemBinding views;
        /** The carousel this card belongs to; the featured handlers reach it under each of these names. */
        public final DetailScreen detailScreen = DetailScreen.this;
        public final DetailScreen screen = DetailScreen.this;
        public final DetailScreen outer = DetailScreen.this;
        public final DetailScreen host = DetailScreen.this;
        public final DetailScreen owner = DetailScreen.this;
        public final DetailScreen handler = DetailScreen.this;

        public FeaturedHolder(MediaItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.views = binding;
        }

        /** Opens the details screen for the given type with the media under "movie". */
        public static void openDetails(FeaturedHolder owner, Media media, String type) {
            if ("serie".equals(type)) {
                // The series screen, as the first commit's OpenDetailsObserver opens it.
                new OpenDetailsObserver(owner).onNext(media);
                return;
            }
            MediaRowAdapter.openDetails(owner.detailScreen.context, media, MediaRowAdapter.detailsScreen(type));
        }

        /** Opens the details screen of a featured title once its ad is done; the ad callbacks reach it by type. */
        public void openMovie(Media media) {
            openDetails(this, media, "movie");
        }

        public void openSerie(Media media) {
            openDetails(this, media, "serie");
        }

        public void openAnime(Media media) {
            openDetails(this, media, "anime");
        }

        public void openStreaming(Media media) {
            openDetails(this, media, "streaming");
        }

        /** Offers the movie's servers; the pick plays through StreamChoiceListener (its videos). */
        public void playMovie(Media media) {
            String[] servers = new String[media.getVideos().size()];
            for (int i = 0; i < servers.length; i++) {
                servers[i] = media.getVideos().get(i).getServer();
            }
            chooseServer(servers, new StreamChoiceListener((MediaAdapter.MediaDetailsHost) this, media, CastSessions.current(context), 1));
        }

        /** Offers the servers of the serie's first episode; the pick plays through StreamChoiceListener (type 0). */
        public void playSerie(Media media) {
            List<StreamLink> links = media.getSeasons().get(0).getEpisodes().get(0).getVideos();
            String[] servers = new String[links.size()];
            for (int i = 0; i < servers.length; i++) {
                servers[i] = links.get(i).getServer();
            }
            chooseServer(servers, new StreamChoiceListener((MediaAdapter.MediaDetailsHost) this, media, CastSessions.current(context), 0));
        }

        public void chooseServer(String[] servers, DialogInterface.OnClickListener choice) {
            new AlertDialog.Builder(context, R.style.MyAlertDialogTheme).setTitle(R.string.source_quality)
                    .setCancelable(true).setItems(servers, choice).show();
        }

        /** Offers the servers of the anime's first episode; the pick plays through HomeCardStreamChoiceListener (kind 0). */
        public void playAnime(Media media) {
            List<StreamLink> links = media.getSeasons().get(0).getEpisodes().get(0).getVideos();
            String[] servers = new String[links.size()];
            for (int i = 0; i < servers.length; i++) {
                servers[i] = links.get(i).getServer();
            }
            chooseServer(servers, new HomeCardStreamChoiceListener(this, media, CastSessions.current(context), 0));
        }

        /** Offers the stream's links; the pick plays through CastOrStreamDialogListener (mode 0). */
        public void playStreaming(Media media) {
            String[] servers = new String[media.getLinks().size()];
            for (int i = 0; i < servers.length; i++) {
                servers[i] = media.getLinks().get(i).getServer();
            }
            chooseServer(servers, new CastOrStreamDialogListener(this, media, CastSessions.current(context), 0));
        }

        /** Offers a featured title's stream to the connected cast device; the session is the one in use. */
        public void castEpisode(Episode episode, CastSession session, String url, Media media) {
            castStream(media, url);
        }

        public void castStream(Episode episode, CastSession session, String url, Media media) {
            castEpisode(episode, session, url, media);
        }

        public void startCasting(Episode episode, CastSession session, String url, Media media) {
            castEpisode(episode, session, url, media);
        }

        public void playCast(Episode episode, CastSession session, String url, Media media) {
            castEpisode(episode, session, url, media);
        }

        /** Offers the chosen link of a featured title to the connected cast device in the card's cast queue menu (ActionDispatcher kind 1). */
        public void castStream(Media media, String url) {
            RemoteMediaClient client = ImageLoader.castClient(detailScreen.context);
            if (client != null) {
                ImageLoader.showQueuePopup(detailScreen.context, itemView, new ActionDispatcher(this,
                        ImageLoader.castInfo(url, media.getTitle(), media.getGenre(), media.getPosterPath()), client, 1));
            }
        }

        /** Plays the chosen link of a featured title in the app's player; the title shown is the media's. */
        public void playStream(Media media, String url, String title) {
            playMedia(media, url);
        }

        public void castMedia(Media media, String url) {
            castStream(media, url);
        }

        /** Opens a link of the direct kind in the app's web player. */
        public void playDirect(String url) {
            context.startActivity(new Intent(context, EmbedActivity.class).putExtra("link", url));
        }

        /**
         * The player sheet of a stream's picked link (the player chooser on): its built-in player's row plays the link
         * (DialogActionClickListener); the outside players have no row of the card's own.
         */
        public void playWithSettings(Media media, String url, String title, MediaLink link) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_bottom_stream);
            dialog.findViewById(R.id.vlc).setVisibility(View.GONE);
            dialog.findViewById(R.id.mxPlayer).setVisibility(View.GONE);
            dialog.findViewById(R.id.webCast).setVisibility(View.GONE);
            dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new DialogActionClickListener(this, url, media, link, dialog));
            dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogListener(dialog, 11));
            dialog.show();
        }

        public void castMedia(Media media, CastSession session, String url) {
            castStream(media, url);
        }

        /** Plays the title's video at the given index from its link; the index is not used. */
        public void playMedia(Media media, int index, String url) {
            playMedia(media, url);
        }

        /** Resolves a link that needs it into its qualities, which the link's quality callback offers. */
        public void playFromLink(Media media, int index, MediaLink link) {
            screen.linkResolver = new LinkResolver(context);
            screen.linkResolver.listener = new LinkQualityCallback(media, index, link);
            screen.linkResolver.resolve(link.getLink());
        }

        /** Plays a picked quality of a featured title; the stream extra adds nothing to the request. */
        public void playMedia(Media media, String url, String extra) {
            playMedia(media, url);
        }

        public void playMedia(Media media, String url) {
            ImageLoader.openInPlayer(detailScreen.context, url, media, settingsProvider);
        }

        /** Plays a featured title once its pre-roll page is done, as the play-choice check does. */
        public void playMedia(Media media) {
            playSerie(media);
        }

        /** Loads the next rewarded ad into the carousel; a failed load leaves it empty. */
        public void loadNextAd() {
            RewardedAd.load(context, appSettings.getSettings().getAdUnitIdRewarded(), new AdRequest.Builder().build(),
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull RewardedAd ad) {
                            rewardedAd = ad;
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            rewardedAd = null;
                        }
                    });
        }

        /** Plays the card's title from the given link in the app's player; the link's position is not used. */
        public void startStream(Media media, int position, String url) {
            ImageLoader.openInPlayer(context, url, media, appSettings);
        }

        /** Plays a streaming title once its access checks pass, as a rewarded unlock does. */
        public void startStream(Media media) {
            playStreaming(media);
        }

        /** Plays a movie once its pre-roll page is done. */
        public void loadMediaStream(Media media) {
            playMovie(media);
        }

        /** Offers the rewarded ad that unlocks the title; the title plays by its type once the reward is earned. */
        public static void showUnlockDialog(FeaturedHolder owner, Media media, String type) {
            showRewardAd(owner, media, type);
        }

        /**
         * Shows the rewarded ad of the network the settings pick; once it is watched the title plays by its type
         * (AppLovin's, Vungle's, IronSource's and Appnext's through their card listeners, AdMob's once the reward is
         * earned, when the next one loads).
         */
        public static void showRewardAd(FeaturedHolder owner, Media media, String type) {
            DetailScreen screen = owner.screen;
            String network = screen.settingsProvider.getSettings().getRewardedAdNetwork();
            if (screen.context.getString(R.string.applovin).equals(network)) {
                screen.maxRewardedAd = MaxRewardedAd.getInstance(screen.settingsProvider.getSettings().getApplovinRewardedUnitId(),
                        screen.activity);
                screen.maxRewardedAd.loadAd();
                if (screen.maxRewardedAd.isReady()) {
                    screen.maxRewardedAd.showAd();
                }
                screen.maxRewardedAd.setListener(new MediaRewardListener(owner, type, media));
            } else if (screen.context.getString(R.string.vungle).equals(network)) {
                Vungle.loadAd(screen.settingsProvider.getSettings().getVunglePlacementId(), new EmptyAdLoadCallback(owner));
                Vungle.playAd(screen.settingsProvider.getSettings().getVunglePlacementId(), new AdConfig(),
                        new AdPlaybackCallback(owner, type, media));
            } else if (screen.context.getString(R.string.ironsource).equals(network)) {
                IronSource.loadRewardedVideo();
                IronSource.showRewardedVideo(screen.settingsProvider.getSettings().getIronsourcePlacementName());
                IronSource.setRewardedVideoListener(new RewardedMediaListener((MediaAdapter.MediaDetailsHost) owner, type, media));
            } else if (screen.context.getString(R.string.appnext).equals(network)) {
                RewardedVideo video = new RewardedVideo(screen.context, screen.settingsProvider.getSettings().getAppnextPlacementId());
                video.loadAd();
                video.showAd();
                video.setOnAdClosedCallback(new AdClosedRouter(owner, type, media));
            } else if (screen.context.getString(R.string.startapp).equals(network)) {
                // StartApp's rewarded video shows once it is received; its end opens the title.
                StartAppAd startAppAd = new StartAppAd(screen.context);
                startAppAd.setVideoListener(new VideoEventListener(owner, type, media, 1));
                startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
                    @Override
                    public void onReceiveAd(Ad ad) {
                        startAppAd.showAd();
                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) {
                    }
                });
            } else if (screen.rewardedAd == null) {
                Toast.makeText(screen.context, "The rewarded ad wasn't ready yet", Toast.LENGTH_SHORT).show();
            } else {
                screen.rewardedAd.show(screen.activity, reward -> {
                    new MediaRewardListener(owner, type, media).onRewardedVideoCompleted(null);
                    owner.loadNextAd();
                });
            }
        }

        /** Opens the add-download dialog for the card's title from the picked quality; the backdrop is not used. */
        public void startDownload(Media media, String url, String backdrop) {
            ImageLoader.downloadMedia(context, url, media, appSettings);
        }

        /** A card's stream request in progress; its handlers reach the card under each of these names. */
        public class MediaHolder {
            public final FeaturedHolder featured = FeaturedHolder.this;
            public final FeaturedHolder outer = FeaturedHolder.this;
            public final FeaturedHolder enclosing = FeaturedHolder.this;
            public final FeaturedHolder parent = FeaturedHolder.this;
            public final FeaturedHolder holder = FeaturedHolder.this;
            public final FeaturedHolder middle = FeaturedHolder.this;
            public final FeaturedHolder outerHolder = FeaturedHolder.this;
            public final DetailScreen screen = DetailScreen.this;
            /** The carousel's context, for the long-press toast. */
            public final Context context = DetailScreen.this.context;
        }

        /** The same request under the name the player-choice buttons use for a movie card. */
        public class ItemHolder extends MediaHolder {
        }

        /**
         * The qualities a movie's picked link resolves into: several are listed and the pick goes on through
         * HomeCardStreamChoiceListener (kind 1); a single one is cast to a connected device, else plays (from the player sheet when the settings ask for it).
         */
        public class LinkQualityCallback implements LinkResolver.QualitySelectionListener {
            public final FeaturedHolder adapter = FeaturedHolder.this;
            public final Media media;
            public final int index;
            public final MediaLink link;

            public LinkQualityCallback(Media media, int index, MediaLink link) {
                this.media = media;
                this.index = index;
                this.link = link;
            }

            @Override
            public void onQualitiesResolved(ArrayList<QualityOption> qualities, boolean multipleQualities) {
                QualitySelectionListener listener = new QualitySelectionListener(FeaturedHolder.this);
                if (multipleQualities) {
                    CharSequence[] labels = new CharSequence[qualities.size()];
                    for (int i = 0; i < labels.length; i++) {
                        labels[i] = qualities.get(i).label;
                    }
                    new AlertDialog.Builder(context, R.style.MyAlertDialogTheme).setTitle(R.string.select_qualities)
                            .setCancelable(true).setItems(labels, new HomeCardStreamChoiceListener(listener, media, qualities, 1)).show();
                } else if (CastSessions.current(context) != null && CastSessions.current(context).isConnected()) {
                    castStream(media, qualities.get(0).url);
                } else if (settingsProvider.getSettings().getPlayerChooser() == 1) {
                    Dialog dialog = new Dialog(context);
                    WindowManager.LayoutParams params = ViewUtils.setBackgroundColor(0, WindowUtils.configureWindow(dialog, 1, R.layout.dialog_bottom_stream, false));
                    DebugHelpers.copyWindowAttributes(dialog, params);
                    params.gravity = Gravity.BOTTOM;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    ItemHolder item = new ItemHolder();
                    // the outside players as the movie screen's rows start them
                    dialog.findViewById(R.id.vlc).setOnClickListener(v -> {
                        ImageLoader.openLink(context, qualities.get(0).url, media, link);
                        dialog.hide();
                    });
                    dialog.findViewById(R.id.mxPlayer).setOnClickListener(v -> {
                        ImageLoader.sendToCast(context, qualities.get(0).url, media, settingsProvider);
                        dialog.hide();
                    });
                    dialog.findViewById(R.id.webCast).setOnClickListener(new CastLaunchListener(item, qualities, media, link, dialog, 1));
                    dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new QualityOptionClickListener(this, qualities, 0, media, link, dialog));
                    dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogListener(dialog, 11));
                    dialog.show();
                    dialog.getWindow().setAttributes(params);
                } else {
                    ImageLoader.playMediaLink(context, qualities.get(0).url, media, link);
                }
            }

            @Override
            public void onError() {
                MessageHelper.showError(context);
            }
        }

        /** The card's stream-quality chooser as its buttons reach the card. */
        public class StreamQualityCallback {
            public final FeaturedHolder host = FeaturedHolder.this;
            public final FeaturedHolder adapter = FeaturedHolder.this;
        }
    }

    /** A card whose title opens after an interstitial ad. */
    public class InterstitialAdTask extends FeaturedHolder {
        public InterstitialAdTask(MediaItemBinding binding) {
            super(binding);
        }
    }
}
