package app.listeners2;

import cast.CastSessions;
import chat.ChatAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.dordalia.R;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.dordalia.ui.settings.SettingsActivity;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.List;

import app.manager.AdManager;
import app.ui.listeners.DialogDismissClickListener;
import app.repository.ContentRepository;
import app.ui.listeners.DownloadClickListener;
import app.util.ImageLoader;
import databinding.EpisodeRowBinding;
import episodes.Episode;
import episodes.StreamLink;
import settings.SettingsProvider;
import util.MessageHelper;

/**
 * The episode list of one season on the series screen. Each row shows the episode's number, name,
 * overview, still and resume progress; a tap plays the episode. The screen builds it as a
 * DownloadController; the rows' listeners reach it, and the row holder, under the names here.
 */
public class SerieDetailsPresenter extends RecyclerView.Adapter<SerieDetailsPresenter.AdController> {
    public final Context context;
    public final Context activity;
    public final ContentRepository mediaRepository;
    public final ContentRepository repository;
    public final ContentRepository contentRepository;
    public final ContentRepository downloadRepository;
    /** The download repository under the name the download button reads. */
    public final ContentRepository downloader;
    public final SettingsProvider settingsManager;
    public final SettingsProvider settings;
    public final SettingsProvider playerSettings;
    public final SettingsProvider settingsGenerator;
    public final SettingsProvider settingsProvider;
    public final AdManager authManager;
    public final AdManager tokenManager;
    public final AdManager sessionManager;
    public final AdManager userSession;
    public final AdManager adsManager;
    public final SharedPreferences sharedPreferences;
    public final String serieId;
    public final String lastUpdate;
    public final String currentSeason;
    public final String seasonName;
    public final String serieName;
    public final String title;
    public final String subtitle;
    public final String posterPath;
    public final int premium;
    public final int mode;
    public List<Episode> episodeList;
    public MaxRewardedAd maxRewardedAd;
    public RewardedVideo appNextRewardedAd;
    public RewardedAd rewardedAd;
    public StartAppAd startAppAd;
    public ChatAdapter commentsAdapter;
    /** The resolver of the link last picked for download. */
    public resolver.LinkResolver linkResolver;

    public SerieDetailsPresenter(String serieId, String lastUpdate, String currentSeason, String seasonName,
                                 ContentRepository mediaRepository, SettingsProvider settingsManager,
                                 AdManager authManager, AdManager tokenManager, String serieName, String posterPath,
                                 ContentRepository downloadRepository, Context context, int premium,
                                 AdManager adsManager, SharedPreferences sharedPreferences,
                                 SettingsProvider settingsGenerator) {
        this.serieId = serieId;
        this.lastUpdate = lastUpdate;
        this.currentSeason = currentSeason;
        this.seasonName = seasonName;
        this.subtitle = seasonName;
        this.mediaRepository = mediaRepository;
        this.repository = mediaRepository;
        this.contentRepository = mediaRepository;
        this.settingsManager = settingsManager;
        this.settings = settingsManager;
        this.settingsProvider = settingsManager;
        this.playerSettings = settingsManager;
        this.authManager = authManager;
        this.tokenManager = tokenManager;
        this.sessionManager = tokenManager;
        this.userSession = authManager;
        this.serieName = serieName;
        this.title = serieName;
        this.posterPath = posterPath;
        this.downloadRepository = downloadRepository;
        this.downloader = downloadRepository;
        this.context = context;
        this.activity = context;
        this.premium = premium;
        this.mode = premium;
        this.adsManager = adsManager;
        this.sharedPreferences = sharedPreferences;
        this.settingsGenerator = settingsGenerator;
    }

    @Override
    public int getItemCount() {
        return episodeList == null ? 0 : episodeList.size();
    }

    @NonNull
    @Override
    public AdController onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdController(this, EpisodeRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdController holder, int position) {
        holder.bind(episodeList.get(position), position);
    }

    /**
     * The episode after an unlock that was asked for its download (the reward listeners' other
     * path): its links are offered for download. handleAdCompleted is the same.
     */
    public static void showStreams(SerieDetailsPresenter presenter, Episode episode) {
        showDownloads(presenter, episode);
    }

    /** Shows the episode's links to pick from; the chosen one is downloaded (the row's action button). */
    public static void showDownloads(SerieDetailsPresenter presenter, Episode episode) {
        List<StreamLink> links = episode.getLinks();
        if (links == null || links.isEmpty()) {
            Toast.makeText(presenter.context, R.string.about_no_stream_download, Toast.LENGTH_SHORT).show();
            return;
        }
        CharSequence[] names = new CharSequence[links.size()];
        for (int i = 0; i < links.size(); i++) {
            names[i] = links.get(i).getServer();
        }
        new androidx.appcompat.app.AlertDialog.Builder(presenter.context, R.style.MyAlertDialogTheme)
                .setTitle(presenter.context.getString(R.string.source_quality))
                .setItems(names, (dialog, which) -> presenter.startDownload(episode, links.get(which).getLink(), links.get(which)))
                .show();
    }

    public static void startDownload(SerieDetailsPresenter presenter, Episode episode) {
        showDownloads(presenter, episode);
    }

    public static void handleAdCompleted(SerieDetailsPresenter presenter, Episode episode) {
        showStreams(presenter, episode);
    }

    /** Loads AdMob's rewarded ad for the unlock gate of the rows, unless one is loaded. */
    public void loadRewardedAd() {
        if (rewardedAd == null && settingsManager.getSettings().getAdUnitIdRewarded() != null) {
            RewardedAd.load(context, settingsManager.getSettings().getAdUnitIdRewarded(), new AdRequest.Builder().build(),
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull RewardedAd ad) {
                            rewardedAd = ad;
                        }
                    });
        }
    }

    /** Plays the given url of the episode in the app's player; applyQuality is the same. */
    public void startStream(Episode episode, String url, StreamLink link) {
        ImageLoader.playEpisode(context, url, episode, settingsManager);
    }

    public void applyQuality(Episode episode, String url, StreamLink link) {
        startStream(episode, url, link);
    }

    /** Opens the app's download dialog for the given url of the episode. */
    public void startDownload(Episode episode, String url, StreamLink link) {
        ImageLoader.downloadEpisode(context, url, episode, settingsManager);
    }

    /** The download of a resolved quality or of a link with the other download option; the same as startDownload. */
    public void downloadStream(Episode episode, String url, StreamLink link) {
        startDownload(episode, url, link);
    }

    public void startDownloadTask(Episode episode, String url, StreamLink link) {
        startDownload(episode, url, link);
    }

    /** The episode's url as the cast device takes it: titled after the series, the episode's name under it. */
    public MediaInfo castInfo(Episode episode, String url) {
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        metadata.putString(MediaMetadata.KEY_TITLE, serieName);
        metadata.putString(MediaMetadata.KEY_SUBTITLE, episode.getName());
        return new MediaInfo.Builder(url).setMetadata(metadata).build();
    }

    /** Loads the episode's url on the connected cast device. */
    public void castEpisode(Episode episode, CastSession session, String url) {
        session.getRemoteMediaClient().queueLoad(new MediaQueueItem[]{new MediaQueueItem.Builder(castInfo(episode, url)).build()}, 0, 0, null);
    }

    /**
     * One episode row. outer, presenter and this$0 all name the list it belongs to.
     */
    public static class AdController extends RecyclerView.ViewHolder {
        public final SerieDetailsPresenter outer;
        public final SerieDetailsPresenter presenter;
        public final SerieDetailsPresenter this$0;
        public final EpisodeRowBinding binding;

        public AdController(SerieDetailsPresenter outer, EpisodeRowBinding binding) {
            super(binding.getRoot());
            this.outer = outer;
            this.presenter = outer;
            this.this$0 = outer;
            this.binding = binding;
        }

        public void bind(Episode episode, int position) {
            binding.episodeNumber.setText(String.valueOf(episode.getEpisodeNo()));
            binding.episodeTitle.setText(episode.getName());
            binding.episodeOverview.setText(episode.getOverview());
            ImageLoader.loadImage(outer.context, binding.episodeImage, episode.getStillPath());
            binding.itemLayout.setOnClickListener(new ItemClickListener(this, episode, position));
            binding.actionButton.setOnClickListener(new DownloadClickListener(this, episode, position, 1));
        }

        /**
         * A row was tapped. A premium series plays for a premium user; with watch-to-unlock on, a
         * free user is offered the unlock first; a free series plays for everyone while it is off.
         */
        public void playEpisode(Episode episode, int position) {
            int userPremium = outer.authManager.getUserInfo().getPremium();
            if (outer.premium == 1 && userPremium == 1) {
                playStream(episode, position);
            } else if (outer.settingsManager.getSettings().getWatchAdsToUnlock() == 1 && outer.premium != 1
                    && userPremium == 0) {
                showAd(episode, position, true);
            } else if (outer.settingsManager.getSettings().getWatchAdsToUnlock() == 0 && outer.premium == 0) {
                playStream(episode, position);
            } else if (userPremium == 1 && outer.premium == 0) {
                playStream(episode, position);
            } else {
                MessageHelper.showPremiumRequired(outer.context);
            }
        }

        /**
         * The unlock offer of a row (its tap, or its download with ads to unlock): going premium
         * opens the settings; watching the rewarded ad goes on with the episode (play true: its
         * links to play, else its links to download).
         */
        public void showAd(Episode episode, int position, boolean play) {
            Dialog dialog = new Dialog(outer.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_subscribe);
            dialog.setCancelable(false);
            dialog.findViewById(R.id.text_view_go_pro).setOnClickListener(v -> {
                outer.context.startActivity(new Intent(outer.context, SettingsActivity.class));
                dialog.dismiss();
            });
            dialog.findViewById(R.id.view_watch_ads_to_play).setOnClickListener(
                    new RewardedAdClickListener(this, episode, position, play, dialog));
            dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissClickListener(dialog, 7));
            outer.loadRewardedAd();
            dialog.show();
        }

        /**
         * Offers the links of the episode at position (one link goes on at once, as does the first
         * without server selection); StreamChoiceClickListener plays the picked one.
         */
        public void playStream(Episode episode, int position) {
            List<StreamLink> links = episode.getLinks();
            if (links == null || links.isEmpty()) {
                MessageHelper.showNoStreamAvailable(outer.context);
                return;
            }
            StreamChoiceClickListener choice = new StreamChoiceClickListener(this, episode,
                    CastSessions.current(outer.context), position);
            if (links.size() == 1 || outer.settingsManager.getSettings().getQualitySelection() != 1) {
                choice.onClick(null, 0);
                return;
            }
            CharSequence[] names = new CharSequence[links.size()];
            for (int i = 0; i < links.size(); i++) {
                names[i] = links.get(i).getServer();
            }
            new androidx.appcompat.app.AlertDialog.Builder(outer.context, R.style.MyAlertDialogTheme)
                    .setTitle(outer.context.getString(R.string.source_quality))
                    .setItems(names, choice)
                    .show();
        }

        public void selectStream(Episode episode, int index) {
            playStream(episode, index);
        }

        public void loadStream(Episode episode, int index) {
            playStream(episode, index);
        }

        public void completeRequest(Episode episode, int index) {
            playStream(episode, index);
        }

        public void loadStream(Episode episode, int index, String url, StreamLink link) {
            playInApp(episode, index, url, link);
        }

        public void playEpisode(Episode episode, int index, String url, StreamLink link) {
            playInApp(episode, index, url, link);
        }

        /** Plays the given url of the episode in the app's player. */
        public void playInApp(Episode episode, int index, String url, StreamLink link) {
            outer.startStream(episode, url, link);
        }

        /** Sends the episode to the connected cast device; castStream and castEpisode are the same. */
        public void startCasting(Episode episode, CastSession session, String url) {
            outer.castEpisode(episode, session, url);
        }

        public void castStream(Episode episode, CastSession session, String url) {
            startCasting(episode, session, url);
        }

        public void castEpisode(Episode episode, CastSession session, String url) {
            startCasting(episode, session, url);
        }
    }
}
