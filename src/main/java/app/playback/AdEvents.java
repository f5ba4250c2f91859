package app.playback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.data.local.entity.History;

import java.util.List;

import app.databinding.MediaItemBinding;
import app.manager.AdManager;
import app.repository.AdStore;
import app.repository.ContentRepository;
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
    public final ContentRepository repository;
    public final AdConfig2 adConfig;
    public final SettingsProvider settings;
    public final AdManager authManager;
    public final Context context;
    public final AdStore adRepository;

    public AdEvents(ContentRepository repository, AdConfig2 adConfig, SettingsProvider settings,
                    AdManager authManager, Context context, AdStore adRepository) {
        this.repository = repository;
        this.adConfig = adConfig;
        this.settings = settings;
        this.authManager = authManager;
        this.context = context;
        this.adRepository = adRepository;
    }

    @NonNull
    @Override
    public AdEventDetails onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdEventDetails(MediaItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdEventDetails holder, int position) {
        History history = items.get(position);
        holder.binding.title.setText(history.getTitle());
        ImageLoader.loadPoster(context, holder.binding.posterView, history.getPosterPath());
        holder.itemView.setOnClickListener(v -> holder.openDetails(history));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class AdEventDetails extends RecyclerView.ViewHolder {
        public static final int ITEM_TYPE = 0;
        public static final int itemType = ITEM_TYPE;
        public static final int ID = ITEM_TYPE;
        public static final int DEFAULT_VALUE = ITEM_TYPE;
        public static final int initMarker = ITEM_TYPE;
        public final MediaItemBinding binding;
        /** The row this card belongs to; the details observers reach it under both names. */
        public final AdEvents adEvents = AdEvents.this;
        public final AdEvents events = AdEvents.this;

        public AdEventDetails(MediaItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /** Loads the watched title by its id and opens the details screen of its type. */
        public void openDetails(History history) {
            Observer observer;
            io.reactivex.Observable request;
            if ("serie".equals(history.type)) {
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
    }
}
