package app.ui.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.cast.framework.CastSession;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.List;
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
    public ChatAdapter chatAdapter;
    /** The resolver of the link last picked for a download. */
    public LinkResolver linkResolver;
    /** The AdMob interstitial loaded for the list; cleared once shown. */
    public InterstitialAd interstitialAd;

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

    /** Sends the episode to the connected cast device. */
    public void castEpisode(Episode episode, CastSession session, String url) {
        ImageLoader.startCasting(context, media, genre, url, null);
    }

    /** Loads the next AdMob interstitial into the list; a failed load leaves it empty. */
    public void loadNextAd() {
        InterstitialAd.load(context, settings.getSettings().getAdmobInterstitialUnitId(), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });
    }

    /** Shows the episode's links to pick from; the chosen one plays in the app's player. */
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
                .setItems(names, (dialog, which) -> ImageLoader.playEpisode(handler.context,
                        links.get(which).getLink(), episode, handler.settingsManager))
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
            if (episode.getId() != null && handler.context instanceof LifecycleOwner) {
                handler.mediaRepository.observeResume(episode.getId())
                        .observe((LifecycleOwner) handler.context, resume -> {
                            if (resume != null && resume.getDuration() > 0) {
                                binding.resumeProgressBar.setProgress((int) (resume.getPosition() * 100L / resume.getDuration()));
                            }
                        });
            }
        }

        /** A row was tapped: a single link plays at once, several are offered; onEpisodeClicked is the same. */
        public void onItemClick(Episode episode, int position) {
            List<StreamLink> links = episode.getLinks();
            if (links != null && links.size() == 1) {
                playLink(episode, position, links.get(0).getLink(), links.get(0));
            } else {
                ItemActionHandler.playEpisode(handler, episode);
            }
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

        /** Sends the episode to the connected cast device; castTo is the same. */
        public void startCast(Episode episode, CastSession session, String url) {
            handler.castEpisode(episode, session, url);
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
