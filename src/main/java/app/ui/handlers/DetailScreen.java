package app.ui.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Series;
import com.dordalia.data.model.featureds.Featured;

import java.util.List;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.databinding.MediaItemBinding;
import app.manager.AdManager;
import app.repository.AdStore;
import app.repository.CastViewHelper;
import app.repository.ContentRepository;
import app.util.ImageLoader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import managers.AdConfig2;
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
    public SharedPreferences prefs;
    public ContentRepository repository;
    public AdConfig2 adConfig;
    public SettingsProvider appSettings;
    public AdManager networkState;
    public AdStore adRepository;
    public CastViewHelper castViewHelper;
    /** The settings under the names the featured handlers use; set from appSettings when the cards are made. */
    public SettingsProvider settingsProvider;
    public SettingsProvider settings;
    public SettingsProvider settingsManager;
    /** The repository under the name the featured detail lookup uses; set with the settings. */
    public ContentRepository mediaRepository;
    /** The rewarded ad shown before a featured title opens; a card's loadNextAd fetches the next one. */
    public RewardedAd rewardedAd;
    /** The history entry of the title last opened from the carousel; the history task inserts it. */
    public History history;
    /** The series last opened from the carousel; the watchlist task saves it. */
    public Series series;

    @NonNull
    @Override
    public FeaturedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        settingsProvider = appSettings;
        settings = appSettings;
        settingsManager = appSettings;
        mediaRepository = repository;
        return new FeaturedHolder(MediaItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FeaturedHolder holder, int position) {
        Featured featured = items.get(position);
        holder.binding.title.setText(featured.getTitle());
        ImageLoader.loadPoster(context, holder.binding.posterView, featured.getPosterPath());
        holder.itemView.setOnClickListener(v -> holder.openFeatured(featured));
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
        /** The carousel this card belongs to; the featured handlers reach it under each of these names. */
        public final DetailScreen detailScreen = DetailScreen.this;
        public final DetailScreen screen = DetailScreen.this;
        public final DetailScreen outer = DetailScreen.this;

        public FeaturedHolder(MediaItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /** Loads the featured title by its id and opens the details screen of its type. */
        public void openFeatured(Featured featured) {
            repository.apiService.fetchFeatured(String.valueOf(featured.getFeaturedId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(media -> openDetails(this, media, media.getType()),
                            error -> Timber.d("In onError()%s", error.getMessage()));
        }

        /** Opens the details screen for the given type with the media under "movie". */
        public static void openDetails(FeaturedHolder owner, Media media, String type) {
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

        public void playMovie(Media media) {
            openMovie(media);
        }

        public void playSerie(Media media) {
            openSerie(media);
        }

        public void playAnime(Media media) {
            openAnime(media);
        }

        public void playStreaming(Media media) {
            openStreaming(media);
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
    }

    /** A card whose title opens after an interstitial ad. */
    public class InterstitialAdTask extends FeaturedHolder {
        public InterstitialAdTask(MediaItemBinding binding) {
            super(binding);
        }
    }
}
