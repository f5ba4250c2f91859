/*
 * Shows a paged list of Media posters and drives what happens when one is played. Binding a row
 * loads its poster, sets the premium badge and wires the play button. On the first bind after a
 * reset, binding also preloads an interstitial from whichever ad network the settings name, and
 * detaching rows or the list clears that flag so the next bind preloads again. playMedia works on
 * the first stream of the first episode of the first source group: it either offers a stream
 * picker, opens an embed screen, resolves the link through LinkResolver and a listener, or starts
 * playback directly.
 */
package ads;

import episodes.EpisodeIds;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.StartAppAd;
import com.vungle.warren.Vungle;

import java.util.ArrayList;
import java.util.Objects;

import playback.PlaybackRequest;
import app.util.Constants;
import app.util.ImageLoader;
import resolver.LinkResolver;
import resolver.ResolverKeys;
import app.repository.ContentRepository;
import app.databinding.ItemMediaBinding;
import quality.QualityOption;
import app.util.StringUtils;
import app.util.RxUtils;
import app.ads.callbacks.DialogChoiceListener;
import app.ads.AdNetworks;
import app.ui.listeners.ClickDispatcher2;
import managers.AdConfig2;
import app.manager.AdManager;
import settings.SettingsProvider;

import org.jetbrains.annotations.NotNull;
import androidx.paging.PagedListAdapter;

public class EpisodeAdapter extends PagedListAdapter<Media, EpisodeAdapter.MediaViewHolder> {

    public final Context context;
    public final AdHost2 host;
    public final AdConfig2 appConfig;
    public final SettingsProvider settings;

    public final AdManager remoteConfig;
    public final ContentRepository dataStore;
    /**
     * Set after the first bind's preload attempt whether or not a network matched; cleared by
     * playMedia and by both detach callbacks.
     */
    public boolean adShown = false;
    /**
     * Last request handed to the player by playMedia or by its resolver listener.
     */
    public PlaybackRequest playbackSource;
    public Interstitial appnextAd;
    public InterstitialAd googleInterstitial;

    public LinkResolver linkResolver;
    /**
     * Name of the last genre of the most recently played media; media with an empty genre list
     * leaves the previous value in place.
     */
    public String genreName;
    public MaxInterstitialAd applovinAd;
    public StartAppAd startAppAd;

    public EpisodeAdapter(Context context,
                          AdHost2 host,
                          AdConfig2 appConfig,
                          SettingsProvider settings,
                          AdManager remoteConfig,
                          SharedPreferences preferences,
                          ContentRepository dataStore) {
        super(mediaDiffCallback);
        this.context = context;
        this.host = host;
        this.appConfig = appConfig;
        this.settings = settings;
        this.remoteConfig = remoteConfig;
        this.dataStore = dataStore;
    }

    public static final DiffUtil.ItemCallback<Media> mediaDiffCallback = new DiffUtil.ItemCallback<Media>() {
        @Override
        public boolean areItemsTheSame(Media oldItem, Media newItem) {
            // Two items are the same row when their ids are equal; a null id on the old item
            // throws NullPointerException.
            return oldItem.getId().equals(newItem.getId());
        }

        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areContentsTheSame(Media oldItem, @NotNull Media newItem) {
            // Contents compare through Media.equals, so a row rebinds only when that method
            // reports a difference.
            return oldItem.equals(newItem);
        }
    };

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaViewHolder(
                ItemMediaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        );
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Resetting adShown makes the next bind preload an ad again. The Google and Appnext
        // references are dropped, and Appodeal is torn down with the same code 3 that
        // startAppodeal receives.
        adShown = false;
        googleInterstitial = null;
        appnextAd = null;
        Appodeal.destroy(3);
    }

    @Override
    public void onViewDetachedFromWindow(MediaViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // RecyclerView calls this whenever a single row leaves the window, for example while
        // scrolling, so the preload can repeat many times while the list stays attached.
        adShown = false;
        googleInterstitial = null;
        appnextAd = null;
        Appodeal.destroy(3);
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        Media item = getItem(position);
        // getItem returns null for a paging placeholder; requireNonNull then throws instead of
        // binding an empty row.
        ImageLoader.loadImage(context, holder.binding.posterImage, Objects.requireNonNull(item).getPosterUrl());
        // Preload the configured interstitial network once until the adapter is detached
        if (!adShown) {
            // The configured network name is compared with string resources, and the first
            // matching branch wins; a name that matches none loads nothing.
            String adsMode = settings.getAdConfig().getAdNetworkName();
            if (context.getString(R.string.vungle).equals(adsMode)) {
                Vungle.loadAd(settings.getAdConfig().getVunglePlacementId(), new VungleEmptyLoadCallback(holder));
            } else if (context.getString(R.string.applovin).equals(adsMode)) {
                // The cast requires the adapter's context to be an EasyPlexMainPlayer. Any other
                // context throws ClassCastException here and in the IronSource and Appodeal
                // branches.
                applovinAd = new MaxInterstitialAd(settings.getAdConfig().getApplovinAdUnitId(), (EasyPlexMainPlayer) context);
                applovinAd.loadAd();

            } else if (context.getString(R.string.appnext).equals(adsMode)) {
                Appnext.init(context);
                appnextAd = new Interstitial(context, settings.getAdConfig().getAppnextPlacementId());
                appnextAd.loadAd();
            } else if (context.getString(R.string.ironsource).equals(adsMode)
                    && settings.getAdConfig().getIronSourceAppKey() != null) {
                // This branch and the StartApp and Appodeal branches are entered only when their
                // key or id is non-null; with a missing key the name matches no later branch, so
                // nothing loads.
                IronSource.init((EasyPlexMainPlayer) context, settings.getAdConfig().getIronSourceAppKey(), IronSource.AD_UNIT.INTERSTITIAL);
                IronSource.loadInterstitial();
            } else if (context.getString(R.string.startapp).equals(adsMode)
                    && settings.getAdConfig().getStartAppId() != null) {
                if (settings.getAdConfig().getStartAppId() != null) {
                    // StartApp only gets an ad object here; nothing is loaded at this point.
                    startAppAd = new StartAppAd(context);
                }
            } else if (context.getString(R.string.appodeal).equals(adsMode)
                    && settings.getAdConfig().getAppodealKey() != null) {
                AdNetworks.startAppodeal(settings, (EasyPlexMainPlayer) context, 3);
            }
            // Set even when no network matched, so there is no retry until playMedia or a detach
            // clears the flag.
            adShown = true;
        }

        // Only adFlag 1 shows the badge. The else branch is needed because holders are recycled
        // and may still carry a VISIBLE badge from an earlier row.
        if (item.getAdFlag() == 1) {
            holder.binding.premiumBadge.setVisibility(View.VISIBLE);
        } else {
            holder.binding.premiumBadge.setVisibility(View.GONE);
        }
        // A fresh listener on each bind captures this row's item, so a recycled holder never plays
        // the previous row's media.
        holder.binding.playButton.setOnClickListener(new ClickDispatcher2(holder, item, 7));
    }

    public final void playMedia(Media mediaModel) {
        // Clears the preload flag so the next bind loads a fresh interstitial after this play.
        adShown = false;
        ((EasyPlexMainPlayer) host).binding.bufferingView.setVisibility(View.GONE);
        ((EasyPlexMainPlayer) context).saveHistory();
        ((EasyPlexMainPlayer) context).saveResumePosition();
        // Every path below reads getSourceGroups().get(0).getEpisodes().get(0), so media with no
        // source group or no episode throws IndexOutOfBoundsException. Mode 1 lets the user pick a
        // stream, and any other value plays the first stream.
        if (settings.getAdConfig().getAdMode() == 1) {
            // One label per stream of that episode, in stream order, written as "server - quality"
            // (for example "ServerA - 720p"). The dialog position therefore equals the stream
            // index passed on through DialogChoiceListener.
            String[] strings = new String[mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getStreams().size()];
            for (int i = 0; i < mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getStreams().size(); i++) {
                strings[i] = mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getStreams().get(i).getServerName() + " - " + mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getStreams().get(i).getQuality();
            }
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.MyAlertDialogTheme);
            alertDialog.setTitle(context.getString(R.string.select_qualities));
            alertDialog.setCancelable(true);
            alertDialog.setItems(strings, new DialogChoiceListener(this, mediaModel, 1));
            alertDialog.show();

        } else {
            // Subtitle and referer go into static fields of Constants only when they are
            // non-empty; otherwise the values from an earlier play stay in place.
            if (mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getStreams().get(0).getSubtitleUrl() != null && !mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getStreams().get(0).getSubtitleUrl().isEmpty()) {
                Constants.subtitleUrl = mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getStreams().get(0).getSubtitleUrl();
            }
            if (mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getStreams().get(0).getReferer() != null && !mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getStreams().get(0).getReferer().isEmpty()) {
                Constants.referer = mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getStreams().get(0).getReferer();
            }
            String season = String.valueOf(mediaModel.getSourceGroups().get(0).getSeasonNumber());
            Integer episode = EpisodeIds.idOf(mediaModel.getSourceGroups().get(0).getEpisodes().get(0));
            String episodeTitle = mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getTitle();
            String episodeNumber = String.valueOf(mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getEpisodeId());
            String seasonTitle = mediaModel.getSourceGroups().get(0).getGroupTitle();
            String backdropUrl = mediaModel.getSourceGroups().get(0).getGroupTitle();
            String episodeId = String.valueOf(mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getEpisodeId());
            String posterUrl = mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getImagePath();
            // The episode's rating string is parsed, so "7.5" gives 7.5f. A null rating throws
            // NullPointerException and non-numeric text throws NumberFormatException, in both
            // cases before any playback starts.
            float voteScore = Float.parseFloat(mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getRating());
            String sourceName = mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getStreams().get(0).getServerName();
            // The title line is the prefix RxUtils builds from "S0", the group title and "E",
            // followed by the episode number, " : " and the title; episode 3 titled Pilot ends in
            // "3 : Pilot".
            String overview = RxUtils.buildEpisodePrefix("S0", seasonTitle, "E")
                    .append(mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getEpisodeNumber())
                    .append(" : ")
                    .append(mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getTitle())
                    .toString();
            String streamUrl = mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getStreams().get(0).getLink();
            String rating = mediaModel.getPosterUrl();
            Integer releaseYear = mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getReleaseYear();
            Integer runtime = mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getRuntime();
            int sortIndex = mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getStreams().get(0).getIndex();
            int duration = mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getStreams().get(0).getHeight();
            String genre = mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getStreams().get(0).getLanguage();
            String mediaType = mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getStreams().get(0).getProviderName();
            // Only the last genre survives the loop. It is stored in the field so that the
            // resolver listener can read it later.
            for (Genre genres : mediaModel.getGenres()) {
                genreName = genres.getName();
            }
            // Stream type 1 opens EmbedActivity with the raw link under the "link" extra, resolver
            // type 1 resolves the link first, and anything else plays the link directly. Stream
            // type is checked before resolver type.
            if (mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getStreams().get(0).getStreamType() == 1) {
                Intent intent = new Intent(context, EmbedActivity.class);
                intent.putExtra("link", streamUrl);
                context.startActivity(intent);
            } else if (mediaModel.getSourceGroups().get(0).getEpisodes().get(0).getStreams().get(0).getResolverType() == 1) {
                // A new resolver is made on each call, and its listener is assigned before resolve
                // is called so that the results reach this adapter.
                linkResolver = new LinkResolver(context);
                if (settings.getAdConfig().getLinkResolverKey() != null) {
                    // The API key is written only when a resolver key exists and the settings
                    // check passes; otherwise the key left by an earlier instance stays.
                    if (!StringUtils.isListEmpty(settings)) {
                        // apiKey and userAgent are static, so every LinkResolver instance
                        // shares them.
                        LinkResolver.apiKey = ResolverKeys.fromSettings(settings, linkResolver);
                    }
                }
                // Unlike the key, the user agent is copied from Constants on every resolver play.
                LinkResolver.userAgent = Constants.userAgent;
                linkResolver.listener = new PlayerSelectorHolder() {
                    @Override
                    public void onQualitiesResolved(ArrayList<QualityOption> videos, boolean hasChoices) {
                        // With choices, the user picks from the resolved labels and
                        // SourceClickListener receives this listener, the media and the collected
                        // metadata. Without choices, the first resolved url plays.
                        if (hasChoices) {
                            if (videos != null) {
                                CharSequence[] strings = new CharSequence[videos.size()];
                                for (int i = 0; i < videos.size(); i++) {
                                    strings[i] = videos.get(i).label;
                                }
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.MyAlertDialogTheme);
                                alertDialog.setTitle(context.getString(R.string.select_qualities));
                                alertDialog.setCancelable(true);
                                alertDialog.setItems(strings, new SourceClickListener(this, mediaModel, sourceName, "1", overview, videos, posterUrl, episode, seasonTitle, episodeId, season, episodeTitle, backdropUrl, episodeNumber, sortIndex, rating, releaseYear, runtime, voteScore, genre, mediaType, duration));
                                alertDialog.show();
                            } else {
                                Toast.makeText(context, "NULL", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Same arguments as the direct branch below, except that the url slot
                            // holds the first resolved video's url. Arguments are positional, so
                            // both calls must be changed together.
                            playbackSource = PlaybackRequest.create(mediaModel.getId(), null, sourceName, "1",
                                    overview, videos.get(0).url, posterUrl, null, episode, seasonTitle, episodeId, season,
                                    episodeTitle, backdropUrl, null, episodeNumber, mediaModel.getAdFlag(),
                                    sortIndex, null, mediaModel.getExternalId(), rating, releaseYear, runtime,
                                    genreName, mediaModel.getOverview(), voteScore, genre, mediaType, duration);
                            ((EasyPlexMainPlayer) context).startPlayback(playbackSource);
                        }
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                    }
                };
                // Results come back through the listener's onQualitiesResolved or onError.
                linkResolver.resolve(streamUrl);
            } else {
                // Direct play: the unresolved stream link fills the url slot, and the request is
                // kept in playbackSource before the player receives it.
                playbackSource = PlaybackRequest.create(mediaModel.getId(), null, sourceName, "1",
                        overview, streamUrl, posterUrl, null, episode, seasonTitle, episodeId, season,
                        episodeTitle, backdropUrl, null, episodeNumber, mediaModel.getAdFlag(),
                        sortIndex, null, mediaModel.getExternalId(), rating, releaseYear, runtime,
                        genreName, mediaModel.getOverview(), voteScore, genre, mediaType, duration);
                ((EasyPlexMainPlayer) context).startPlayback(playbackSource);
            }
        }
    }

    /** The resolver listener of a row's stream: its source picker plays through this adapter. */
    public abstract class PlayerSelectorHolder implements LinkResolver.QualitySelectionListener {
        /**
         * Gives the listener, and code that receives it, a named reference to the enclosing
         * adapter.
         */
        public final EpisodeAdapter helper = EpisodeAdapter.this;
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        /**
         * Both constants are 0. The adapter does not override getItemViewType, so every row uses
         * this one type.
         */
        public static final int VIEW_TYPE = viewType;
        public final ItemMediaBinding binding;
        // the adapter that created this holder
        public final EpisodeAdapter adapter = EpisodeAdapter.this;
        /**
         * A second name for the same adapter reference.
         */
        public final EpisodeAdapter outer = adapter;

        public MediaViewHolder(ItemMediaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The player's episode row holder under the name the AdMob and Facebook callbacks take; it is
     * an EpisodeListAdapter row.
     */
    public static class AdDialogHolder extends EpisodeListAdapter.EpisodeViewHolder {
        public AdDialogHolder(EpisodeListAdapter adapter, databinding.EpisodeRowBinding binding) {
            // EpisodeViewHolder is an inner class of EpisodeListAdapter, so its constructor needs
            // an enclosing instance; the qualified adapter.super(binding) call supplies it.
            adapter.super(binding);
        }
    }
}
