package app.ui.listeners;

import cast.CastSessions;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.cast.framework.CastSession;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.appodeal.ads.Appodeal;
import com.dordalia.ui.settings.SettingsActivity;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.Objects;

import app.manager.AdManager;
import app.repository.ContentRepository;
import app.util.ImageLoader;
import chat.ChatAdapter;
import databinding.EpisodeRowBinding;
import episodes.Episode;
import episodes.StreamLink;
import resolver.LinkResolver;
import managers.AdConfig2;
import settings.SettingsProvider;
import util.MessageHelper;

/**
 * The paged episode list of one anime season (on the anime screen and its episodes tab). Each row
 * shows the episode's number, name, overview, still and resume progress; a tap plays the episode.
 * The row holder's handler, host and outer all name this list.
 */
public class ItemActionHandler extends ChatScreen {
    public final String mediaId;
    public final String seasonNumber;
    public final String seasonId;
    public final String seasonName;
    public final SharedPreferences prefs;
    public final SettingsProvider settings;
    public final SettingsProvider settingsManager;
    public final SettingsProvider settingsProvider;
    public final AdConfig2 authManager;
    public final AdConfig2 tokenManager;
    public final ContentRepository mediaRepository;
    public final String title;
    /** The title under the name the episode report reads. */
    public final String mediaName;
    public final int premium;
    public final AdManager downloadSettings;
    public final Context context;
    public final String posterPath;
    public final Media media;
    public final String genre;
    public final String externalId;
    public final int mode;
    public MaxRewardedAd maxRewardedAd;
    public StartAppAd startAppAd;
    /** The comments dialog's list of an episode of this list (its row menu opens the dialog). */
    public ChatAdapter commentsAdapter;
    /** The resolver of the link last picked for a download. */
    public LinkResolver linkResolver;
    /** AdMob's rewarded ad loaded for the rows' unlock (AdmobFullScreenCallback clears it once shown). */
    public RewardedAd interstitialAd;

    public static final DiffUtil.ItemCallback<Episode> EPISODE_DIFF = new DiffUtil.ItemCallback<Episode>() {
        @Override
        public boolean areItemsTheSame(@NonNull Episode oldItem, @NonNull Episode newItem) {
            return Objects.equals(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Episode oldItem, @NonNull Episode newItem) {
            return Objects.equals(oldItem.getId(), newItem.getId())
                    && Objects.equals(oldItem.getName(), newItem.getName());
        }
    };

    public ItemActionHandler(String mediaId, String seasonNumber, String seasonId, String seasonName,
                             SharedPreferences prefs, SettingsProvider settings, AdConfig2 authManager,
                             ContentRepository mediaRepository, String title, int premium, AdManager downloadSettings,
                             Context context, String posterPath, Media media, String genre, String externalId, int mode) {
        super(EPISODE_DIFF, mediaRepository);
        this.mediaId = mediaId;
        this.seasonNumber = seasonNumber;
        this.seasonId = seasonId;
        this.seasonName = seasonName;
        this.prefs = prefs;
        this.settings = settings;
        this.settingsManager = settings;
        this.settingsProvider = settings;
        this.authManager = authManager;
        this.tokenManager = authManager;
        this.mediaRepository = mediaRepository;
        this.title = title;
        this.mediaName = title;
        this.premium = premium;
        this.downloadSettings = downloadSettings;
        this.context = context;
        this.posterPath = posterPath;
        this.media = media;
        this.genre = genre;
        this.externalId = externalId;
        this.mode = mode;
    }

    /** The anime screen passes the user holder before the settings, and the media's premium flag. */
    public ItemActionHandler(String mediaId, String seasonNumber, String seasonId, String seasonName,
                             SharedPreferences prefs, AdConfig2 authManager, SettingsProvider settings,
                             ContentRepository mediaRepository, String posterPath, String episodeNumber,
                             AdManager downloadSettings, Context context, String genre, Media media, String title,
                             String externalId, int mode) {
        this(mediaId, seasonNumber, seasonId, seasonName, prefs, settings, authManager, mediaRepository, title,
                media.getPremium(), downloadSettings, context, posterPath, media, genre, externalId, mode);
    }

    @NonNull
    @Override
    public ItemActionOwner onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemActionOwner(this, EpisodeRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemActionOwner holder, int position) {
        Episode episode = getItem(position);
        if (episode != null) {
            holder.bind(episode, position);
        }
    }

    /** Plays the given url of the episode in the app's player; the other names are the same. */
    public void startPlayback(Episode episode, String url, StreamLink link) {
        ImageLoader.playEpisode(context, url, episode, settingsManager);
    }

    public void selectQuality(Episode episode, String url, StreamLink link) {
        startPlayback(episode, url, link);
    }

    public void handleEpisodeLink(Episode episode, String url, StreamLink link) {
        startPlayback(episode, url, link);
    }

    public void playResolvedStream(Episode episode, String url, StreamLink link) {
        startPlayback(episode, url, link);
    }

    /** Download option 1: the picked link goes to an outside download manager the user chooses. */
    public void startDownload(Episode episode, String url, StreamLink link) {
        ImageLoader.downloadFile(context, url, true, null, settingsManager, episode, true);
    }

    /** Any other download option: the app's own downloader is offered the picked link. */
    public void startInternalDownload(Episode episode, String url, StreamLink link) {
        ImageLoader.downloadEpisode(context, url, episode, settingsManager);
    }

    /** Loads AdMob's next rewarded ad for the rows' unlock; a failed load leaves it empty. */
    public void loadNextAd() {
        if (settings.getSettings().getAdUnitIdRewarded() == null) {
            return;
        }
        RewardedAd.load(context, settings.getSettings().getAdUnitIdRewarded(), new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });
    }

    /**
     * Shows the episode's links to pick from: a host's link is resolved first (QualityLoadCallback); with the player
     * chooser on, the built-in player's row of the chooser plays it (DialogActionClickListener); else it plays in the
     * app's player.
     */
    public static void playEpisode(ItemActionHandler handler, Episode episode) {
        List<StreamLink> links = episode.getLinks();
        if (links == null || links.isEmpty()) {
            Toast.makeText(handler.context, R.string.about_no_stream_download, Toast.LENGTH_SHORT).show();
            return;
        }
        CharSequence[] names = new CharSequence[links.size()];
        for (int i = 0; i < links.size(); i++) {
            names[i] = links.get(i).getServer();
        }
        new AlertDialog.Builder(handler.context, R.style.MyAlertDialogTheme)
                .setTitle(handler.context.getString(R.string.source_quality))
                .setItems(names, (dialog, which) -> {
                    StreamLink link = links.get(which);
                    if (link.getNeedsResolve() == 1) {
                        handler.linkResolver = new LinkResolver(handler.context);
                        handler.linkResolver.listener = new QualityLoadCallback(handler, episode, links, which);
                        handler.linkResolver.resolve(link.getLink());
                    } else if (handler.settingsManager.getSettings().getPlayerChooser() == 1) {
                        Dialog chooser = new Dialog(handler.context);
                        chooser.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        chooser.setContentView(R.layout.dialog_bottom_stream);
                        chooser.findViewById(R.id.easyplexPlayer).setOnClickListener(
                                new DialogActionClickListener(handler, episode, link.getLink(), link, chooser));
                        chooser.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissClickListener(chooser, 7));
                        // the outside players have no row of this list's own
                        chooser.findViewById(R.id.vlc).setVisibility(View.GONE);
                        chooser.findViewById(R.id.mxPlayer).setVisibility(View.GONE);
                        chooser.findViewById(R.id.webCast).setVisibility(View.GONE);
                        chooser.show();
                    } else {
                        handler.startPlayback(episode, link.getLink(), link);
                    }
                })
                .show();
    }

    public static void openEpisode(ItemActionHandler handler, Episode episode) {
        playEpisode(handler, episode);
    }

    /** Shows the episode's links to pick from; the chosen one goes to the app's downloader. */
    public static void showDownloads(ItemActionHandler handler, Episode episode) {
        List<StreamLink> links = episode.getLinks();
        if (links == null || links.isEmpty()) {
            Toast.makeText(handler.context, R.string.about_no_stream_download, Toast.LENGTH_SHORT).show();
            return;
        }
        CharSequence[] names = new CharSequence[links.size()];
        for (int i = 0; i < links.size(); i++) {
            names[i] = links.get(i).getServer();
        }
        new AlertDialog.Builder(handler.context, R.style.MyAlertDialogTheme)
                .setTitle(handler.context.getString(R.string.source_quality))
                .setItems(names, (dialog, which) -> handler.startInternalDownload(episode,
                        links.get(which).getLink(), links.get(which)))
                .show();
    }

    /** A quality picked for an episode of this list: the episode plays at that quality's url. */
    public void onQualitySelected(Episode episode, int index, String url, StreamLink link) {
        ImageLoader.playEpisode(context, url, episode, settingsProvider);
    }

    public static void playAfterReward(ItemActionHandler handler, Episode episode) {
        playEpisode(handler, episode);
    }

    /** One episode row; handler, host and outer all name its list. */
    public static class ItemActionOwner extends ChatScreen.DetailsAdapterHolder {
        public static final int DEFAULT_FLAG = 0;
        public static final int VIEW_TYPE = 0;
        public final ItemActionHandler handler;
        public final ItemActionHandler host;
        public final ItemActionHandler outer;
        public final EpisodeRowBinding binding;
        public final ItemActionHandler screen;

        public ItemActionOwner(ItemActionHandler handler, EpisodeRowBinding binding) {
            super(handler, binding.getRoot());
            this.handler = handler;
            this.host = handler;
            this.outer = handler;
            this.binding = binding;
            this.screen = handler;
        }

        public void bind(Episode episode, int position) {
            binding.episodeNumber.setText(String.valueOf(episode.getEpisodeNo()));
            binding.episodeTitle.setText(episode.getName());
            binding.episodeOverview.setText(episode.getOverview());
            ImageLoader.loadImage(handler.context, binding.episodeImage, episode.getStillPath());
            binding.itemLayout.setOnClickListener(v -> onItemClick(episode, position));
            binding.menuButton.setVisibility(View.VISIBLE);
            binding.menuButton.setOnClickListener(new EpisodeRowClickListener(this, episode, position, 0));
            binding.actionButton.setOnClickListener(new EpisodeItemClickListener(this, episode, position, 0));
            // The resume bar: the point kept on the device (offline resume), else the backend's.
            if (episode.getId() != null && handler.settingsManager.getSettings().getResumeOffline() == 1) {
                handler.mediaRepository.getResumeById(episode.getId())
                        .observe((LifecycleOwner) handler.context, new ObserverCallback(this, episode, 0));
            } else if (episode.getId() != null) {
                handler.mediaRepository.getResume(String.valueOf(episode.getId()), handler.settingsManager.getSettings().getApiKey())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AnimeEpisodeResumeObserver(this, episode));
            }
        }

        /**
         * A row was tapped. A premium anime plays for a premium user; with watch-to-unlock on, a free user is offered
         * the unlock first; a free anime plays for everyone while it is off.
         */
        public void onItemClick(Episode episode, int position) {
            int userPremium = handler.authManager.getUserInfo().getPremium();
            if (handler.premium == 1 && userPremium == 1) {
                playEpisode(episode, position);
            } else if (handler.settingsManager.getSettings().getWatchAdsToUnlock() == 1 && handler.premium != 1
                    && userPremium == 0) {
                showSubscribeDialog(episode, position, true);
            } else if (handler.settingsManager.getSettings().getWatchAdsToUnlock() == 0 && handler.premium == 0) {
                playEpisode(episode, position);
            } else if (userPremium == 1 && handler.premium == 0) {
                playEpisode(episode, position);
            } else {
                MessageHelper.showPremiumRequired(handler.context);
            }
        }

        /**
         * The unlock offer: going premium opens the settings; watching the rewarded ad goes on with the episode (play
         * true: its links to play, else the list's links).
         */
        public void showSubscribeDialog(Episode episode, int position, boolean play) {
            Dialog dialog = new Dialog(handler.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_subscribe);
            dialog.setCancelable(false);
            dialog.findViewById(R.id.text_view_go_pro).setOnClickListener(v -> {
                handler.context.startActivity(new Intent(handler.context, SettingsActivity.class));
                dialog.dismiss();
            });
            dialog.findViewById(R.id.view_watch_ads_to_play).setOnClickListener(v -> {
                showRewardedAd(episode, position, play);
                dialog.dismiss();
            });
            dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissClickListener(dialog, 7));
            if (handler.interstitialAd == null) {
                handler.loadNextAd();
            }
            dialog.show();
        }

        /** The rewarded ad of the network the settings pick; its listener goes on with the episode once it is watched. */
        public void showRewardedAd(Episode episode, int position, boolean play) {
            Activity activity = (Activity) handler.context;
            String network = handler.settingsManager.getSettings().getRewardedAdNetwork();
            if (handler.context.getString(R.string.applovin).equals(network)) {
                handler.maxRewardedAd = MaxRewardedAd.getInstance(handler.settingsManager.getSettings().getApplovinRewardedUnitId(), activity);
                handler.maxRewardedAd.loadAd();
                if (handler.maxRewardedAd.isReady()) {
                    handler.maxRewardedAd.showAd();
                }
                handler.maxRewardedAd.setListener(new RewardedAdListener(this, play, episode, position));
            } else if (handler.context.getString(R.string.vungle).equals(network)) {
                Vungle.playAd(handler.settingsManager.getSettings().getVungleRewardPlacementId(), new AdConfig(),
                        new VunglePlayListener(this, play, episode, position));
            } else if (handler.context.getString(R.string.ironsource).equals(network)) {
                IronSource.loadRewardedVideo();
                IronSource.showRewardedVideo(handler.settingsManager.getSettings().getIronsourcePlacementName());
                IronSource.setRewardedVideoListener(new RewardedVideoCallback(this, play, episode, position));
            } else if (handler.context.getString(R.string.appnext).equals(network)) {
                RewardedVideo video = new RewardedVideo(handler.context, handler.settingsManager.getSettings().getAppnextPlacementId());
                video.loadAd();
                video.showAd();
                video.setOnAdOpenedCallback(AdOpenedHandler.DEFAULT_HANDLER);
                // the reward is granted once the video is closed
                video.setOnAdClosedCallback(() -> {
                    if (play) {
                        onRewardEarned(episode, position);
                    } else {
                        ItemActionHandler.playAfterReward(handler, episode);
                    }
                });
                video.setOnAdErrorCallback(NoOpAdErrorListener.INSTANCE);
            } else if (handler.context.getString(R.string.startapp).equals(network)) {
                handler.startAppAd = new StartAppAd(handler.context);
                handler.startAppAd.setVideoListener(new VideoCompletionListener(this, play, episode, position));
                handler.startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdShowListener(this));
            } else if (handler.context.getString(R.string.unityads).equals(network)) {
                UnityAds.show(activity, handler.settingsManager.getSettings().getUnityRewardPlacementId(),
                        new UnityShowListener(this, play, episode, position));
            } else if (handler.context.getString(R.string.admob).equals(network)) {
                if (handler.interstitialAd == null) {
                    Toast.makeText(handler.context, "The rewarded ad wasn't ready yet", Toast.LENGTH_SHORT).show();
                } else {
                    handler.interstitialAd.setFullScreenContentCallback(new AdmobFullScreenCallback(this));
                    handler.interstitialAd.show(activity, new RewardEarnedListener(this, play, episode, position));
                }
            } else if (handler.context.getString(R.string.appodeal).equals(network)) {
                Appodeal.show(activity, Appodeal.REWARDED_VIDEO);
                Appodeal.setRewardedVideoCallbacks(new AnimeEpisodeAppodealRewardListener(this, play, episode, position));
            } else if (handler.context.getString(R.string.facebook).equals(network)) {
                com.facebook.ads.InterstitialAd ad = new com.facebook.ads.InterstitialAd(handler.context,
                        handler.settingsManager.getSettings().getFacebookRewardPlacementId());
                ad.loadAd(ad.buildLoadAdConfig().withAdListener(new InterstitialDismissListener(this, ad, play, episode, position)).build());
            }
        }

        /**
         * Plays the row's episode: its links are offered (one link, or the first without server
         * selection, goes on at once); EpisodeClickListener plays the picked one.
         */
        public void playEpisode(Episode episode, int position) {
            List<StreamLink> links = episode.getLinks();
            if (links == null || links.isEmpty()) {
                Toast.makeText(handler.context, R.string.about_no_stream_download, Toast.LENGTH_SHORT).show();
                return;
            }
            EpisodeClickListener choice = new EpisodeClickListener(this, episode,
                    CastSessions.current(handler.context), position);
            if (links.size() == 1 || handler.settingsManager.getSettings().getQualitySelection() != 1) {
                choice.onClick(null, 0);
                return;
            }
            CharSequence[] names = new CharSequence[links.size()];
            for (int i = 0; i < links.size(); i++) {
                names[i] = links.get(i).getServer();
            }
            new AlertDialog.Builder(handler.context, R.style.MyAlertDialogTheme)
                    .setTitle(handler.context.getString(R.string.source_quality))
                    .setItems(names, choice)
                    .show();
        }

        public void onEpisodeClicked(Episode episode, int position) {
            onItemClick(episode, position);
        }

        /** The row's download entry: the episode's links are offered for the app's downloader. */
        public void startDownload(Episode episode, int position) {
            ItemActionHandler.showDownloads(handler, episode);
        }

        public void download(Episode episode, int position) {
            startDownload(episode, position);
        }

        /** Offers the episode's links after an ad; handleEpisode is the same. */
        public void showStreams(Episode episode, int index) {
            ItemActionHandler.playEpisode(handler, episode);
        }

        public void handleEpisode(Episode episode, int index) {
            showStreams(episode, index);
        }

        /** Plays the given url of the episode in the app's player; the other names are the same. */
        public void playLink(Episode episode, int index, String url, StreamLink link) {
            handler.startPlayback(episode, url, link);
        }

        public void playStream(Episode episode, int index, String url, StreamLink link) {
            playLink(episode, index, url, link);
        }

        public void startPlayer(Episode episode, int index, String url, StreamLink link) {
            playLink(episode, index, url, link);
        }

        public void startPlayback(Episode episode, int index, String url, StreamLink link) {
            playLink(episode, index, url, link);
        }

        public void onStreamSelected(Episode episode, int index, String url, StreamLink link) {
            playLink(episode, index, url, link);
        }

        public void playEpisode(Episode episode, int index, String url, StreamLink link) {
            playLink(episode, index, url, link);
        }

        public void castEpisode(Episode episode, CastSession session, String url) {
            startCast(episode, session, url);
        }

        /** The reward was earned: the link at index plays. */
        public void onRewardEarned(Episode episode, int index) {
            StreamLink link = episode.getLinks().get(index);
            playLink(episode, index, link.getLink(), link);
        }

        /**
         * Offers the episode to the connected cast device in the cast queue menu on the row, titled after the anime
         * with the episode's name under it; castTo is the same.
         */
        public void startCast(Episode episode, CastSession session, String url) {
            ImageLoader.startCasting(handler.context, handler.media, episode.getName(), url, itemView);
        }

        public void castTo(Episode episode, CastSession session, String url) {
            startCast(episode, session, url);
        }

        /** A row's quality sheet; parent names the row. */
        public static class StreamHolder {
            public final ItemActionOwner parent;

            public StreamHolder(ItemActionOwner parent) {
                this.parent = parent;
            }
        }
    }

    /** A row's player sheet; owner names the row. */
    public static class EpisodeViewHolder {
        public static class StreamClickHandler {
            public final ItemActionOwner owner;

            public StreamClickHandler(ItemActionOwner owner) {
                this.owner = owner;
            }
        }
    }
}
