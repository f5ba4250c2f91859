package app.ui.handlers;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import ads.SettingsOpenListener;
import app.ui.listeners.DismissDialogListener;
import com.dordalia.R;
import android.content.Intent;

import com.google.android.gms.cast.framework.CastSession;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.data.model.episode.LatestEpisodes;

import java.util.List;

import app.databinding.MediaItemBinding;
import app.manager.AdManager;
import app.repository.AdStore;
import app.repository.ContentRepository;
import app.util.ImageLoader;
import com.dordalia.ui.player.activities.EmbedActivity;
import resolver.LinkResolver;
import com.startapp.sdk.adsbase.StartAppAd;
import managers.AdConfig2;
import settings.SettingsProvider;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The home latest-episodes row (also reached as EpisodeAdapter, LatestEpisodesAdapter,
 * AdDialogController, EpisodesAdapter; its card holder as their holder classes): a card per episode with its series name. The home observers set the items
 * and the services, then call notifyDataSetChanged. Tapping a card plays its episode (ActionClickListener type 2:
 * premium, pre-roll page, watch-to-unlock or free).
 */
public class ViewerFragment extends RecyclerView.Adapter<ViewerFragment.AdController> {
    public List<LatestEpisodes> items;
    public Context context;
    public SettingsProvider appSettings;
    public ContentRepository repository;
    /** The repository under the name the row menu uses for series; set from repository when the cards are made. */
    public ContentRepository serieRepository;
    /** The repository under the name the row menu uses for anime; set with the others. */
    public ContentRepository animeRepository;
    /** The repository under the name the history task uses; set with the others. */
    public ContentRepository contentRepository;
    public AdConfig2 adConfig;
    public AdManager networkState;
    /** The user holder and the screen under the names the row listeners use; set from networkState and context when the cards are made. */
    public AdManager authManager;
    public AdManager tokenManager;
    /** The user holder under the name the latest-episode click handler reads the premium flag and refreshes through. */
    public AdManager userSession;
    public Context activity;
    public AdStore adRepository;
    /** The row's StartApp interstitial (the ad listeners reach it under both names). */
    public StartAppAd startAppAd;
    public StartAppAd startAppInterstitial;
    /** The settings under the names the pre-roll countdown and the quality dialog use; set from appSettings when the cards are made. */
    public SettingsProvider settingsManager;
    public SettingsProvider settingsProvider;
    public SettingsProvider settings;
    public SettingsProvider playerSettings;
    /** The rewarded ads a card shows before its episode: AppLovin MAX's, made on each click, and AdMob's, loaded earlier. */
    public MaxRewardedAd maxRewardedAd;
    public RewardedAd rewardedAd;
    /** The AdMob interstitial the pre-roll shows once its countdown ends (PreRollAdCallback clears it). */
    public InterstitialAd interstitialAd;
    /** The pre-roll countdown running before an episode, and whether its ad page is loaded yet. */
    public CountDownTimer countDownTimer;
    public boolean webViewLoaded;
    /** The genre of the episode last opened from a row; the player request carries it. */
    public String currentGenre;
    /** The genre of the episode last opened from a stream-link list. */
    public String mediaGenre;
    /** The user, ad and settings holders under the names the row's click handler reads; set when the cards are made. */
    public AdManager userSettingsProvider;
    public AdManager interstitialManager;
    public SettingsProvider appSettingsProvider;
    /** The context and settings under the names the player-choice buttons read; set when the cards are made. */
    public Context host;
    public Context enclosing;
    public SettingsProvider session;
    /** The settings under the name the web-cast button reads; set from appSettings when the cards are made. */
    public SettingsProvider appConfig;
    /** The history row of the episode being opened, written to the history table once it starts. */
    public com.dordalia.data.local.entity.History history;

    @NonNull
    @Override
    public AdController onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (startAppAd == null) {
            startAppAd = new StartAppAd(parent.getContext());
            startAppInterstitial = startAppAd;
        }
        settingsManager = appSettings;
        authManager = networkState;
        tokenManager = networkState;
        userSession = networkState;
        activity = context;
        serieRepository = repository;
        appConfig = appSettings;
        animeRepository = repository;
        contentRepository = repository;
        settingsProvider = appSettings;
        settings = appSettings;
        userSettingsProvider = networkState;
        interstitialManager = networkState;
        appSettingsProvider = appSettings;
        host = context;
        enclosing = context;
        session = appSettings;
        loadInterstitialAd();
        loadRewardedAd();
        return newCard(MediaItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /** A card of this row. */
    public AdController newCard(MediaItemBinding binding) {
        return new AdController(binding);
    }

    /** Loads the pre-roll's AdMob interstitial when a unit is set and none is waiting. */
    public void loadInterstitialAd() {
        String unitId = appSettings.getSettings().getAdmobInterstitialUnitId();
        if (interstitialAd != null || unitId == null || unitId.isEmpty()) {
            return;
        }
        InterstitialAd.load(context, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                interstitialAd = null;
            }
        });
    }

    /** Loads the AdMob rewarded ad a card's unlock shows, when a unit is set and none is waiting. */
    public void loadRewardedAd() {
        String unitId = appSettings.getSettings().getAdUnitIdRewarded();
        if (rewardedAd != null || unitId == null || unitId.isEmpty()) {
            return;
        }
        RewardedAd.load(context, unitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                rewardedAd = null;
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull AdController holder, int position) {
        LatestEpisodes episode = items.get(position);
        holder.binding.title.setText(episode.getSerieName());
        holder.binding.subtitle.setText(episode.getName());
        ImageLoader.loadPoster(context, holder.binding.posterView, episode.getPosterPath());
        holder.itemView.setOnClickListener(new app.observers.ActionClickListener(holder, episode, 2));
        // The "more" button opens the episode's own screen (EpisodeDetailsActivity), which plays it.
        holder.binding.button.setOnClickListener(v -> context.startActivity(new android.content.Intent(context,
                com.dordalia.ui.seriedetails.EpisodeDetailsActivity.class).putExtra("episode", new com.google.gson.Gson().toJson(episode))));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class AdController extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public static final int ID = VIEW_TYPE;
        public static final int TYPE = VIEW_TYPE;
        public static final int REQUEST_CODE = VIEW_TYPE;
        public static final int ITEM_TYPE = VIEW_TYPE;
        public static final int initMarker = VIEW_TYPE;
        public final MediaItemBinding binding;
        /** The row this card belongs to; the ad and reward listeners reach it under these names. */
        public final ViewerFragment outer = ViewerFragment.this;
        public final ViewerFragment adapter = ViewerFragment.this;
        public final ViewerFragment viewer = ViewerFragment.this;
        public final ViewerFragment controller = ViewerFragment.this;
        public final ViewerFragment fragment = ViewerFragment.this;
        public final ViewerFragment owner = ViewerFragment.this;
        public final ViewerFragment screen = ViewerFragment.this;
        public final ViewerFragment host = ViewerFragment.this;
        public final ViewerFragment listener = ViewerFragment.this;

        public AdController(MediaItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /** Plays the episode once its ad is done; its links are looked up first (the position adds nothing). */
        public void openSeriesEpisode(LatestEpisodes episode, int position) {
            openEpisode(episode);
        }

        public void playEpisodeAt(LatestEpisodes episode, int position) {
            openSeriesEpisode(episode, position);
        }

        public void playEpisode(LatestEpisodes episode, int position) {
            openSeriesEpisode(episode, position);
        }

        /**
         * The unlock dialog of a row whose episode needs an ad: watch a rewarded ad to play the link
         * at position, go pro, or close. The type ("serie" or "anime") is not used.
         */
        public void showLinkOptions(LatestEpisodes episode, int position, String type) {
            Dialog dialog = new Dialog(outer.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.watch_to_unlock);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.findViewById(R.id.view_watch_ads_to_play).setOnClickListener(new RewardAdClickListener(this, episode, position, dialog, 1));
            dialog.findViewById(R.id.text_view_go_pro).setOnClickListener(new SettingsOpenListener(outer.context, dialog, 0));
            dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogListener(dialog, 8));
            dialog.show();
            dialog.getWindow().setAttributes(params);
        }

        public void startEpisode(LatestEpisodes episode, int position) {
            openSeriesEpisode(episode, position);
        }

        public void startEpisodePlayback(LatestEpisodes episode, int position) {
            openSeriesEpisode(episode, position);
        }

        public void onSerieEpisode(LatestEpisodes episode, int position) {
            openSeriesEpisode(episode, position);
        }

        public void onRewardGranted(LatestEpisodes episode, int position) {
            openSeriesEpisode(episode, position);
        }

        /** Looks up the episode's links, which the row's links observer offers and plays, once its ad is done. */
        public void openEpisode(LatestEpisodes episode) {
            outer.repository.fetchEpisode(outer.appSettings.getSettings().apiKey, String.valueOf(episode.getEpisodeId()),
                    "anime".equals(episode.getType())).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(linksObserver(episode));
        }

        /** The observer of an episode's links on this row. */
        public Observer linksObserver(LatestEpisodes episode) {
            return new StreamSelectObserver(this, episode);
        }

        public void playEpisode(LatestEpisodes episode) {
            openEpisode(episode);
        }

        public void bind(LatestEpisodes episode) {
            openEpisode(episode);
        }

        public void startEpisode(LatestEpisodes episode) {
            openEpisode(episode);
        }

        public void grantReward(LatestEpisodes episode) {
            openEpisode(episode);
        }

        public void playEpisodeAfterAd(LatestEpisodes episode) {
            openEpisode(episode);
        }

        public void onMovieEpisode(LatestEpisodes episode) {
            openEpisode(episode);
        }

        /** The episode the pre-roll interstitial plays once it is dismissed. */
        public LatestEpisodes pendingEpisode;

        /**
         * The end of the pre-roll: the AdMob interstitial, when one is loaded, shows and the episode plays once it is
         * dismissed; else the episode plays at once.
         */
        public void loadEpisodeStream(LatestEpisodes episode) {
            if (outer.interstitialAd == null) {
                openEpisode(episode);
                return;
            }
            pendingEpisode = episode;
            outer.interstitialAd.setFullScreenContentCallback(new PreRollAdCallback(this));
            outer.interstitialAd.show((android.app.Activity) outer.context);
        }

        /** The pre-roll interstitial was dismissed: the waiting episode plays and the next interstitial loads. */
        public void onAdDismissed() {
            openEpisode(pendingEpisode);
            outer.loadInterstitialAd();
        }

        /** The choice handler of a card's server list; section is the card. */
        public class PlaybackStartCallback {
            public final AdController section = AdController.this;
        }

        /** Opens an embedded link in the embed screen. */
        public static void playEmbed(AdController owner, String link) {
            Intent intent = new Intent(owner.outer.context, EmbedActivity.class);
            intent.putExtra("link", link);
            owner.outer.context.startActivity(intent);
        }

        /** Resolves a supported host's page into its qualities, which the quality picker then offers. */
        public static void playSupportedHost(AdController owner, LatestEpisodes episode, String link) {
            LinkResolver resolver = new LinkResolver(owner.outer.context);
            resolver.listener = new QualityPickerCallback(owner, episode);
            resolver.resolve(link);
        }

        public static void castStream(AdController owner, LatestEpisodes episode, CastSession session, String url) {
            castStream(owner, episode, url);
        }

        public static void playStream(AdController owner, LatestEpisodes episode, int position, String url) {
            playEpisodeWithLink(owner, episode, url);
        }

        /** Plays the episode's own link in the app's player. */
        public static void playEpisode(AdController owner, LatestEpisodes episode) {
            playEpisodeWithLink(owner, episode, episode.getLink());
        }

        /** Plays the episode from the given link in the app's player. */
        public static void playEpisodeWithLink(AdController owner, LatestEpisodes episode, String url) {
            ImageLoader.playLatestEpisode(owner.outer.context, url, episode, owner.outer.appSettings);
        }

        /** Plays the picked link; the position of the pick adds nothing. */
        public void startStream(LatestEpisodes episode, String url, int position) {
            playEpisodeWithLink(this, episode, url);
        }

        public static void playStream(AdController owner, LatestEpisodes episode, String url) {
            playEpisodeWithLink(owner, episode, url);
        }

        public static void startStream(AdController owner, LatestEpisodes episode, String url) {
            playEpisodeWithLink(owner, episode, url);
        }

        /** Plays the episode from the quality picked in its player sheet. */
        public void playLatestEpisode(LatestEpisodes episode, String url, int position) {
            playEpisodeWithLink(this, episode, url);
        }

        /** Plays the link picked in the row's quality dialog. */
        public void onQualitySelected(LatestEpisodes episode, String url, int position) {
            playEpisodeWithLink(this, episode, url);
        }

        /** Sends the episode's link to the connected cast device. */
        public static void castStream(AdController owner, LatestEpisodes episode, String url) {
            ImageLoader.castLatestEpisode(owner.outer.context, url, episode, owner.outer.appSettings);
        }

        public static void startCast(AdController owner, LatestEpisodes episode, String url) {
            castStream(owner, episode, url);
        }

        /** The cast session is the connected one, which the cast helper looks up itself. */
        public static void startCastStream(AdController owner, LatestEpisodes episode, CastSession session, String url) {
            castStream(owner, episode, url);
        }

        public static void startPlayer(AdController owner, LatestEpisodes episode, String url) {
            playEpisodeWithLink(owner, episode, url);
        }

        public static void playEpisodeLink(AdController owner, LatestEpisodes episode, String url) {
            playEpisodeWithLink(owner, episode, url);
        }

        /** Resolves the episode's link; the resolved qualities come back to the card's quality callback. */
        public static void resolveEpisodeLink(AdController owner, LatestEpisodes episode) {
            LinkResolver resolver = new LinkResolver(owner.outer.context);
            resolver.listener = new CastQualityCallback(owner, episode);
            resolver.resolve(episode.getLink());
        }

        /** Plays the episode from the chosen link in the app's player; the position is not used. */
        public void onQualityChosen(LatestEpisodes episode, String url, int position) {
            openStream(episode, url, position);
        }

        public void openStream(LatestEpisodes episode, String url, int position) {
            playEpisodeWithLink(this, episode, url);
        }

        public void playEpisodeLink(LatestEpisodes episode, String url, int position) {
            openStream(episode, url, position);
        }

        public void playEpisode(LatestEpisodes episode, String url, int position) {
            openStream(episode, url, position);
        }

        public void select(LatestEpisodes episode, String url, int position) {
            openStream(episode, url, position);
        }
    }
}
