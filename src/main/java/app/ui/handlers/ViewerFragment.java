package app.ui.handlers;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

import java.util.List;

import app.databinding.MediaItemBinding;
import app.manager.AdManager;
import app.repository.AdStore;
import app.repository.ContentRepository;
import app.util.ImageLoader;
import com.startapp.sdk.adsbase.StartAppAd;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import managers.AdConfig2;
import settings.SettingsProvider;
import timber.log.Timber;

/**
 * The home latest-episodes row (also reached as EpisodeAdapter, LatestEpisodesAdapter,
 * AdDialogController, EpisodesAdapter; its card holder as their holder classes): a card per episode with its series name. The home observers set the items
 * and the services, then call notifyDataSetChanged. Tapping a card loads the episode's series (or
 * anime) and opens its details screen.
 */
public class ViewerFragment extends RecyclerView.Adapter<ViewerFragment.AdController> {
    public List<LatestEpisodes> items;
    public Context context;
    public SettingsProvider appSettings;
    public ContentRepository repository;
    /** The repository under the name the row menu uses for series; set from repository when the cards are made. */
    public ContentRepository serieRepository;
    public AdConfig2 adConfig;
    public AdManager networkState;
    /** The user holder and the screen under the names the row listeners use; set from networkState and context when the cards are made. */
    public AdManager authManager;
    public AdManager tokenManager;
    public Context activity;
    public AdStore adRepository;
    /** The row's StartApp interstitial (the ad listeners reach it under both names). */
    public StartAppAd startAppAd;
    public StartAppAd startAppInterstitial;
    /** The settings under the names the pre-roll countdown and the quality dialog use; set from appSettings when the cards are made. */
    public SettingsProvider settingsManager;
    public SettingsProvider settingsProvider;
    /** The pre-roll countdown running before an episode, and whether its ad page is loaded yet. */
    public CountDownTimer countDownTimer;
    public boolean webViewLoaded;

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
        activity = context;
        serieRepository = repository;
        settingsProvider = appSettings;
        return new AdController(MediaItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdController holder, int position) {
        LatestEpisodes episode = items.get(position);
        holder.binding.title.setText(episode.getSerieName());
        holder.binding.subtitle.setText(episode.getName());
        ImageLoader.loadPoster(context, holder.binding.posterView, episode.getPosterPath());
        holder.itemView.setOnClickListener(v -> holder.openDetails(episode));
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
        public final MediaItemBinding binding;
        /** The row this card belongs to; the ad and reward listeners reach it under these names. */
        public final ViewerFragment outer = ViewerFragment.this;
        public final ViewerFragment viewer = ViewerFragment.this;
        public final ViewerFragment controller = ViewerFragment.this;
        public final ViewerFragment fragment = ViewerFragment.this;

        public AdController(MediaItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /** Loads the series (or anime) of the episode and opens its details screen. */
        public void openDetails(LatestEpisodes episode) {
            boolean anime = "anime".equals(episode.getType());
            Observable<Media> request = anime
                    ? repository.getAnimeDetail(episode.getSlug())
                    : repository.fetchSerie(episode.getSlug());
            Class<?> screen = anime ? AnimeDetailsActivity.class : SerieDetailsActivity.class;
            request.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(media -> MediaRowAdapter.openDetails(context, media, screen),
                            error -> Timber.d("In onError()%s", error.getMessage()));
        }

        /** Plays the episode's link at the given position in the app's player, once its ad is done. */
        public void openSeriesEpisode(LatestEpisodes episode, int position) {
            ImageLoader.playLatestEpisode(context, episode.getVideos().get(position).getLink(), episode, appSettings);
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

        /** Plays the episode's first link in the app's player, once its ad is done. */
        public void openEpisode(LatestEpisodes episode) {
            openSeriesEpisode(episode, 0);
        }

        public void playEpisode(LatestEpisodes episode) {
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

        public void loadEpisodeStream(LatestEpisodes episode) {
            openEpisode(episode);
        }
    }
}
