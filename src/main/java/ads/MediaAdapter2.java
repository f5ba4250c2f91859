/*
 * Pages media rows inside the player screen, prepares an ad for the network named in the settings,
 * and plays a row's item starting from its first episode. The first bind with adLoaded false sets
 * up or loads that network's ad and sets the flag so later binds skip it. Detaching the
 * RecyclerView or any row view clears the flag and the AdMob and Appnext references, so the next
 * bind prepares again. MediaViewHolder.playMedia also clears the flag, saves history and resume
 * position, and fetches the item's external ids. It then opens an embed screen, resolves the link
 * via LinkResolver, or starts a PlaybackRequest in the host player.
 */
package ads;

import episodes.EpisodeIds;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.Genre;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EmbedActivity;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.StartAppAd;
import com.vungle.warren.Vungle;

import java.util.Objects;

import app.data.model.ExternalIds;
import app.databinding.ItemMediaBinding;
import app.util.Constants;
import app.util.ImageLoader;
import managers.AdConfig2;
import app.manager.AdManager;
import settings.SettingsProvider;
import playback.PlaybackRequest;
import player.controls.PlayerController;
import app.repository.AdStore;
import app.repository.ContentRepository;
import resolver.LinkResolver;
import resolver.ResolverKeys;
import app.util.RxUtils;
import app.ui.listeners.ActionClickListener7;
import app.util.StringUtils;
import app.ads.AdNetworks;

import org.jetbrains.annotations.NotNull;
import androidx.paging.PagedListAdapter;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Declared as a raw PagedListAdapter, so getItem returns Object and binding casts each item to
 * Media and each holder to MediaViewHolder.
 */
public class MediaAdapter2 extends PagedListAdapter {

    /**
     * areContentsTheSame compares whole items with equals, so a row whose fields changed is rebound. areItemsTheSame matches rows
     * by id only, and a null id on the old item throws.
     */
    public static final DiffUtil.ItemCallback<Media> DIFF_CALLBACK = new DiffUtil.ItemCallback<Media>() {
        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areContentsTheSame(Media oldItem, @NotNull Media newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(Media oldItem, Media newItem) {
            return oldItem.getId().equals(newItem.getId());
        }
    };
    /**
     * Must be an EasyPlexMainPlayer. The MAX, IronSource and Appodeal branches of binding cast it,
     * and so does every step of playMedia, so any other Context throws ClassCastException there.
     */
    @NotNull
    public final Context context;
    /**
     * Source of the ad network name, placement ids and app keys read on each ad-preparing bind,
     * and of the resolver API key.
     */
    public final SettingsProvider settingsProvider;
    public final AdConfig2 remoteConfig;
    public final ContentRepository mediaRepository;
    /**
     * Holds the last genre name seen by playMedia's loop and keeps it across plays when an item
     * has no genres.
     */
    public String genre;
    /**
     * Set only on the direct path of playMedia, just before it goes to startPlayback.
     */
    public PlaybackRequest playbackItem;
    // The genre and the request under the names QualityPlayCallback reads and writes
    public String playbackMode;
    public PlaybackRequest playbackRequest;
    public Interstitial interstitial;
    public MaxInterstitialAd maxInterstitial;
    /**
     * Holds the LinkResolver created by the latest resolver-path play; each such play replaces it.
     */
    public LinkResolver ironSourceHelper;
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    public StartAppAd startAppAd;
    public final AdManager userPrefs;
    public final AdStore adStore;
    /**
     * One-time gate for ad setup. False means the next bind prepares an ad. The first bind sets it
     * to true; playMedia and both detach callbacks reset it.
     */
    public boolean adLoaded=false;
    /**
     * Cast to EasyPlexMainPlayer in playMedia and in the lookup's onError to reach the episodes
     * layout.
     */
    @NotNull
    public final AdHost2 host;
    // The settings provider under the name the ad listeners and the unlock gate use
    public final SettingsProvider adConfig;


    public MediaAdapter2(@NotNull Context context, @NotNull AdHost2 host, AdConfig2 remoteConfig, SettingsProvider settingsProvider,
                         AdManager userPrefs, SharedPreferences preferences, ContentRepository mediaRepository, AdStore adStore) {
        super(DIFF_CALLBACK);
        this.context = context;
        this.host = host;
        this.remoteConfig = remoteConfig;
        this.settingsProvider = settingsProvider;
        // adConfig and settingsProvider are the same object, so both names see the same settings.
        this.adConfig = settingsProvider;
        this.userPrefs = userPrefs;
        this.mediaRepository = mediaRepository;
        this.adStore = adStore;

    }


    /**
     * Loads the poster and sets the click listener for each row. On the first bind since adLoaded
     * was cleared, it also prepares an ad for whichever network the settings name.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MediaViewHolder holder = (MediaViewHolder) viewHolder;
        Media item = (Media) getItem(position);
        // A null item, such as a paging placeholder, throws NullPointerException here instead of
        // binding an empty row.
        Objects.requireNonNull(item);
        ImageLoader.loadImage(holder.adapter.context,holder.binding.posterImage, item.getPosterPath());

        if (!holder.adapter.adLoaded) {
            // Compares the configured name against string resources. A name that matches none of
            // them still sets adLoaded, so no ad is tried until the flag is cleared.
            String ad = holder.adapter.settingsProvider.getSettings().getAdNetwork();
            if (holder.adapter.context.getString(R.string.vungle).equals(ad)) {
                // Only loads the Vungle placement; nothing in this bind shows it.
                Vungle.loadAd(holder.adapter.settingsProvider.getSettings().getVunglePlacementId(), new NoOpVungleLoadCallbackAlt(holder));
            } else if (holder.adapter.context.getString(R.string.applovin).equals(ad)) {
                // A new MAX instance replaces any earlier one on each ad-preparing bind, and it
                // starts loading at once.
                holder.adapter.maxInterstitial = new MaxInterstitialAd(holder.adapter.settingsProvider.getSettings().getApplovinInterstitialUnitId(), (EasyPlexMainPlayer) holder.adapter.context);
                holder.adapter.maxInterstitial.loadAd();
            } else if (holder.adapter.context.getString(R.string.appnext).equals(ad)) {
                // Appnext is initialised with the context before the Interstitial is created and
                // loaded.
                Appnext.init(holder.adapter.context);
                holder.adapter.interstitial = new Interstitial(holder.adapter.context, holder.adapter.settingsProvider.getSettings().getAppnextPlacementId());
                holder.adapter.interstitial.loadAd();
            } else if (holder.adapter.context.getString(R.string.ironsource).equals(ad) && holder.adapter.settingsProvider.getSettings().getIronsourceAppKey() != null) {
                IronSource.init((EasyPlexMainPlayer) holder.adapter.context, holder.adapter.settingsProvider.getSettings().getIronsourceAppKey(), IronSource.AD_UNIT.INTERSTITIAL);
                IronSource.loadInterstitial();
            } else if (holder.adapter.context.getString(R.string.startapp).equals(ad) && holder.adapter.settingsProvider.getSettings().getStartappId() != null) {
                if (holder.adapter.settingsProvider.getSettings().getStartappId() != null) {
                    // StartApp only gets an ad object here; no load is started in this bind.
                    holder.adapter.startAppAd = new StartAppAd(holder.adapter.context);
                }
            } else if (holder.adapter.context.getString(R.string.appodeal).equals(ad) && holder.adapter.settingsProvider.getSettings().getAppodealKey() != null) {
                AdNetworks.startAppodeal(holder.adapter.settingsProvider, (EasyPlexMainPlayer) holder.adapter.context, 3);
            }
            // Set after the branches, so if an SDK call throws, the flag stays false and the next
            // bind tries again.
            holder.adapter.adLoaded=true;
        }
        // A new listener is built on every bind so that it captures this position's current item,
        // not one left over from a recycled row.
        holder.binding.itemContainer.setOnClickListener(new ActionClickListener7(holder,item,8));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemMediaBinding binding = ItemMediaBinding
                .inflate(layoutInflater, parent, false);
        // the card's play button acts in the serie's list (EpisodeAdapter), not here
        binding.playButton.setVisibility(View.GONE);
        return new MediaViewHolder(binding);
    }



    /**
     * Resets the ad gate, drops the AdMob and Appnext references and calls Appodeal.destroy with
     * three values, so reattaching starts ad setup afresh. The MAX, StartApp and resolver fields
     * are left as they are.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        adLoaded = false;
        interstitialAd = null;
        interstitial = null;
        com.appodeal.ads.Appodeal.destroy(4);
        com.appodeal.ads.Appodeal.destroy(3);
        com.appodeal.ads.Appodeal.destroy(128);

    }

    /**
     * Does the same reset whenever any single row view leaves the window, for example when it is
     * scrolled off. Scrolling can therefore clear adLoaded many times, and each time the next bind
     * prepares an ad again.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // The cast throws if a holder of another type is ever attached.
        super.onViewDetachedFromWindow((MediaViewHolder)holder);
        adLoaded = false;
        interstitialAd = null;
        interstitial = null;
        com.appodeal.ads.Appodeal.destroy(4);
        com.appodeal.ads.Appodeal.destroy(3);
        com.appodeal.ads.Appodeal.destroy(128);

    }



    /**
     * Row holder that keeps the item binding and reaches the enclosing adapter's ads, settings and
     * repository. adapter and outer both name that same enclosing instance.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {

        public final ItemMediaBinding binding;
        public static final int DEFAULT_TYPE = 0;
        public final MediaAdapter2 adapter = MediaAdapter2.this;
        public final MediaAdapter2 outer = MediaAdapter2.this;

        /**
         * An anime row's play step as QualityPlayCallback reaches it: the media played and the
         * adapter, which the callback also reads through the row (this$1.this$0).
         */
        public static class PlayHandler {
            public final PlayHandler this$1 = this;
            public final MediaAdapter2 this$0;
            public final MediaAdapter2 adapter;
            public final Media val$media;

            /**
             * this$0 and adapter receive the same instance, so reads through either name agree.
             */
            public PlayHandler(MediaAdapter2 adapter, Media media) {
                this.this$0 = adapter;
                this.adapter = adapter;
                this.val$media = media;
            }
        }

        public MediaViewHolder(@NonNull ItemMediaBinding binding) {
            super(binding.rootView);
            this.binding = binding;

        }

        /**
         * Plays the first episode of the first season of item. It saves the player's history and
         * position, looks up the item's external ids, and on the main thread picks embed, resolver
         * or direct playback from that episode's first video.
         */
        public final void playMedia(Media item) {
            // Cleared first so that the next bind prepares a new ad.
            adapter.adLoaded = false;
            ((EasyPlexMainPlayer) adapter.host).binding.episodesLayout.setVisibility(View.GONE);
            ((EasyPlexMainPlayer) adapter.context).saveHistory();
            ((EasyPlexMainPlayer) adapter.context).saveResumePosition();
            // The network call runs on the io scheduler. Results come back on the main thread
            // because onNext and onError touch views, show toasts and start activities.
            adapter.mediaRepository.apiService.getExternalIds(item.getRemoteId(), adapter.mediaRepository.settingsProvider.getSettings().getApiKey())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(@NotNull Disposable d) {

                        }

                        @SuppressLint("StaticFieldLeak")
                        @Override
                        public void onNext(@NotNull Object o) {
                            // Once the player is finishing, nothing is played and no activity is
                            // started.
                            if (((EasyPlexMainPlayer) adapter.context).isFinishing()) return;
                            ExternalIds ids = (ExternalIds) o;

                            // Every value below comes from the first season's first episode, and
                            // most come from that episode's first video. If the seasons, episodes
                            // or videos list is empty, get(0) throws before anything plays.
                            String seriesId = String.valueOf(item.getSeasons().get(0).getId());
                            Integer seasonNumber = EpisodeIds.idOf(item.getSeasons().get(0).getEpisodes().get(0));
                            String seasonName = item.getSeasons().get(0).getEpisodes().get(0).getName();
                            String seasonEpisodeNumber = String.valueOf(item.getSeasons().get(0).getEpisodes().get(0).getId());
                            // nameShow and seasonTitle both hold the season number string, while
                            // seasonEpisodeNumber and episodeNumber both hold the episode id as
                            // text.
                            String nameShow = item.getSeasons().get(0).getSeasonNumber();
                            String seasonTitle = item.getSeasons().get(0).getSeasonNumber();
                            String episodeNumber = String.valueOf(item.getSeasons().get(0).getEpisodes().get(0).getId());
                            String watchID = item.getSeasons().get(0).getEpisodes().get(0).getWatchId();
                            String watchLink = item.getSeasons().get(0).getEpisodes().get(0).getVideos().get(0).getServer();
                            // The title starts from RxUtils.concat of "S0", the season number and
                            // "E", then appends the episode number, " : " and the episode name.
                            String episodeTitle = RxUtils.concat("S0", nameShow, "E").append(item.getSeasons().get(0).getEpisodes().get(0).getEpisodeNumber())
                                    .append(" : ").append(item.getSeasons().get(0).getEpisodes().get(0).getName()).toString();
                            String episodeID = item.getSeasons().get(0).getEpisodes().get(0).getVideos().get(0).getLink();
                            // The controller is cast to PlayerController to read the quality
                            // currently selected.
                            String qualityString = ((PlayerController) ((EasyPlexMainPlayer) adapter.context).getPlayerController()).getCurrentQuality();
                            Integer seasonIdQuality = item.getSeasons().get(0).getEpisodes().get(0).getSeasonId();
                            Integer seasonYearQuality = item.getSeasons().get(0).getEpisodes().get(0).getRecap();
                            int watchType = item.getSeasons().get(0).getEpisodes().get(0).getVideos().get(0).getType();
                            // parseFloat turns "7.8" into 7.8f; a null rating throws
                            // NullPointerException and a non-numeric one such as "N/A" throws
                            // NumberFormatException.
                            float ratingss = Float.parseFloat(item.getSeasons().get(0).getEpisodes().get(0).getRating());
                            int qualities = item.getSeasons().get(0).getEpisodes().get(0).getVideos().get(0).getQuality();
                            String language = item.getSeasons().get(0).getEpisodes().get(0).getVideos().get(0).getLang();
                            String mediaContainer = item.getSeasons().get(0).getEpisodes().get(0).getVideos().get(0).getContainer();

                            // Only the last genre survives. For example, genres Action then Drama
                            // leave "Drama"; an empty list keeps whatever an earlier play stored.
                            for (Genre genres : item.getGenres()) {
                                adapter.genre = genres.getName();
                            }
                            adapter.playbackMode = adapter.genre;
                            // An embed value of 1 sends the video link to EmbedActivity under the
                            // "link" extra and never calls startPlayback. Any other value plays in
                            // the host player.
                            if (item.getSeasons().get(0).getEpisodes().get(0).getVideos().get(0).getEmbed() ==1){

                                Intent intent = new Intent(adapter.context, EmbedActivity.class);
                                intent.putExtra("link", episodeID);
                                adapter.context.startActivity(intent);
                            }else {
                                // A supported-hosts value of 1 routes the link through
                                // LinkResolver; any other value builds the request directly.
                                if (item.getSeasons().get(0).getEpisodes().get(0).getVideos().get(0).getSupportedHosts()==1){
                                    // Each resolver-path play creates its own resolver and stores
                                    // it in ironSourceHelper, replacing the previous one.
                                    adapter.ironSourceHelper = new LinkResolver(adapter.context);
                                    if (adapter.settingsProvider.getSettings().getResolverApiKey() != null && !StringUtils.isListEmpty(adapter.settingsProvider)) {
                                        // apiKey and userAgent are static, so every
                                        // LinkResolver shares them. Without a resolver API key,
                                        // the token keeps whatever value it had before.
                                        LinkResolver.apiKey = ResolverKeys.fromSettings(adapter.settingsProvider, adapter.ironSourceHelper);
                                    }
                                    LinkResolver.userAgent = Constants.RESOLVER_KEY;
                                    // PlayHandler carries the adapter and the item; the remaining
                                    // arguments are the same episode fields that the direct path
                                    // passes to PlaybackRequest.create.
                                    adapter.ironSourceHelper.listener = new QualityPlayCallback(new PlayHandler(adapter, item), watchLink, "anime", episodeTitle, watchID, seasonNumber,
                                            nameShow, episodeNumber, seriesId, seasonName, seasonTitle, seasonEpisodeNumber, watchType, qualityString,
                                            seasonIdQuality, seasonYearQuality, ratingss, language, mediaContainer, qualities);
                                    // resolve is called only after the listener is assigned, so
                                    // any result it reports finds QualityPlayCallback already in
                                    // place.
                                    adapter.ironSourceHelper.resolve(episodeID);

                                }else {
                                    // On the direct path, the nulls fill fields that this row does
                                    // not supply. Many neighbouring parameters are Strings, so the
                                    // argument order has to follow PlaybackRequest.create exactly.
                                    adapter.playbackItem  = PlaybackRequest.create(item.getId(),
                                            null, 
                                            watchLink,
                                            "anime",
                                            episodeTitle,
                                            episodeID, 
                                            watchID, 
                                            null,
                                            seasonNumber,
                                            nameShow, 
                                            episodeNumber, 
                                            seriesId, 
                                            seasonName, 
                                            seasonTitle,
                                            null,
                                            seasonEpisodeNumber, 
                                            item.getPremium(), 
                                            watchType,
                                            null,
                                            null,
                                            qualityString,
                                            seasonIdQuality, 
                                            seasonYearQuality,
                                            adapter.genre, 
                                            item.getBackdropPath(), 
                                            ratingss,
                                            language,
                                            mediaContainer, 
                                            qualities                                      
                                    );
                                    ((EasyPlexMainPlayer)adapter.context).startPlayback(adapter.playbackItem);
                                }
                            }
                        }

                        // A failed lookup shows the list again with a message; nothing plays.
                        @Override
                        public void onError(Throwable e) {
                            // Uses the same finishing check as onNext, so a closed player gets no
                            // layout change or toast.
                            if (((EasyPlexMainPlayer) adapter.context).isFinishing()) return;
                            ((EasyPlexMainPlayer) adapter.host).binding.episodesLayout.setVisibility(View.VISIBLE);
                            Toast.makeText(adapter.context, "Unable to load this item", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });


        }

    }
}
