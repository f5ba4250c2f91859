/*
 * Pages media items into a RecyclerView of poster cards and routes a tap through an optional
 * interstitial to playback. On the first bind after the adShown flag is cleared, it prepares an
 * interstitial for the ad network named in settings and then sets the flag; detaching a card or
 * the whole list clears the flag and destroys Appodeal interstitials. playMedia, which ad-close
 * listeners call, either shows a server and quality dialog or plays the first video directly.
 * Direct play goes through EmbedActivity, a link resolver, or playWithSource, which builds the
 * PlaybackRequest that the player activity starts.
 */
package ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Constants;
import app.util.ImageLoader;
import managers.AdConfig2;
import app.manager.AdManager;
import settings.SettingsProvider;
import app.databinding.ItemMediaBinding;
import resolver.LinkResolver;
import playback.PlaybackRequest;
import app.player.callbacks.OptionClickListener;
import app.repository.ContentRepository;
import app.ui.listeners.SubscribeClickListener;
import app.util.StringUtils;
import app.ads.AdNetworks;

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

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import androidx.paging.PagedListAdapter;

public class MediaAdapter extends PagedListAdapter<Media, MediaAdapter.MediaViewHolder> {

    /**
     * Expected to be an EasyPlexMainPlayer, because several paths cast it and would throw
     * ClassCastException otherwise.
     */
    public final Context context;
    /**
     * Also cast to EasyPlexMainPlayer in playMedia so the banner can be hidden.
     */
    public final AdHost2 playerCallback;
    public final AdManager analyticsConfig;
    public final AdConfig2 remoteConfig;
    public final SettingsProvider settings;
    public final ContentRepository appController;
    /**
     * Each ad object here is set only by the onBindViewHolder branch for its own network, and
     * stays null otherwise.
     */
    public StartAppAd startAppAd;
    public Interstitial interstitial;
    public InterstitialAd interstitialAd;
    public MaxInterstitialAd maxInterstitial;
    /**
     * While this is true, binds skip ad preparation. It is set after a bind prepares an ad, and
     * cleared by playMedia and the detach callbacks so that a later bind prepares again.
     */
    public boolean adShown = false;
    /**
     * Holds the last genre of the most recently played media, because the loop in playMedia
     * overwrites it for each genre; playWithSource passes it to the player.
     */
    public String genreName;
    /**
     * The last request built by playWithSource, kept after it is handed to the player.
     */
    public PlaybackRequest playbackRequest;
    /** The player screen and settings under the names the ad and dialog listeners use. */
    public final Context playerActivity;
    public final SettingsProvider settingsManager;
    /** The preloaded AppLovin and Appnext interstitials under the names the dialog listener uses. */
    public MaxInterstitialAd maxInterstitialAd;
    public Interstitial appnextInterstitial;
    /** The genre name handed to the player when a quality is chosen. */
    public String playbackMode;

    /**
     * Two items are the same when their media ids match, and their content has changed when
     * Media.equals says so.
     */
    public static final DiffUtil.ItemCallback<Media> DIFF_CALLBACK = new DiffUtil.ItemCallback<Media>() {

        @Override
        public boolean areItemsTheSame(Media oldItem, Media newItem) {
            // oldItem.getId() must not be null, or this call throws NullPointerException.
            return oldItem.getId().equals(newItem.getId());
        }

        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areContentsTheSame(Media oldItem, @NotNull Media newItem) {
            // NOTE: if you use equals, your object must properly override Object#equals()
            // Incorrectly returning false here will result in too many animations.
            return oldItem.equals(newItem);
        }
    };

    /**
     * The player-facing aliases are given the same context and settings objects as the main
     * fields.
     */
    public MediaAdapter(Context context, AdHost2 playerCallback, AdConfig2 remoteConfig, SettingsProvider settings,
                        AdManager analyticsConfig, SharedPreferences preferences,
                        ContentRepository appController) {
        super(DIFF_CALLBACK);
        this.context = context;
        this.playerCallback = playerCallback;
        this.remoteConfig = remoteConfig;
        this.settings = settings;
        this.analyticsConfig = analyticsConfig;
        this.appController = appController;
        this.playerActivity = context;
        this.settingsManager = settings;
    }


    /**
     * An inner class so that it can reach the enclosing adapter; adapter, parent and outer are
     * three names for that same reference.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {

        /**
         * A compile-time constant that AppnextAdClickedListener reads.
         */
        public static final int VIEW_TYPE = 0;
        public final ItemMediaBinding binding;
        // the adapter that created this holder
        public final MediaAdapter adapter = MediaAdapter.this;
        public final MediaAdapter parent = adapter;
        public final MediaAdapter outer = adapter;

        public MediaViewHolder(ItemMediaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemMediaBinding binding = ItemMediaBinding.inflate(inflater, parent, false);
        // the card's play button acts in the serie's list (EpisodeAdapter), not here
        binding.playButton.setVisibility(View.GONE);
        return new MediaViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MediaViewHolder viewHolder, int position) {
        // retrieve the current item
        Media item = getItem(position);
        // For paged-list placeholder positions getItem returns null, and requireNonNull turns that
        // into an immediate NullPointerException.
        Objects.requireNonNull(item);
        // format binding
        ImageLoader.loadImage(viewHolder.adapter.context, viewHolder.binding.mediaImage, item.getPosterPath());

        // Only the first bind after adShown is cleared prepares an ad, so scrolling through cards
        // does not load an interstitial per card.
        if (!viewHolder.adapter.adShown) {
            // The network name is compared with string resources, so settings must hold exactly
            // the text of R.string.vungle and the others. An unknown name prepares nothing but
            // still sets adShown.
            String adnetwork = viewHolder.adapter.settings.getSettings().getAdNetwork();

            if (viewHolder.adapter.context.getString(R.string.vungle).equals(adnetwork)) {
                Vungle.loadAd(viewHolder.adapter.settings.getSettings().getVungleInterstitialPlacement(), new MediaNoOpVungleLoadCallback(viewHolder));
            } else if (viewHolder.adapter.context.getString(R.string.applovin).equals(adnetwork)) {
                // AppLovin needs an activity, hence the cast. The same object is also stored as
                // maxInterstitialAd so that dialog listeners can find it.
                viewHolder.adapter.maxInterstitial = new MaxInterstitialAd(viewHolder.adapter.settings.getSettings().getApplovinInterstitialUnitId(), ((EasyPlexMainPlayer) viewHolder.adapter.context));
                viewHolder.adapter.maxInterstitial.loadAd();
                viewHolder.adapter.maxInterstitialAd = viewHolder.adapter.maxInterstitial;
            } else if (viewHolder.adapter.context.getString(R.string.appnext).equals(adnetwork)) {
                // Appnext is initialised again each time an ad is prepared here.
                Appnext.init(viewHolder.adapter.context);
                viewHolder.adapter.interstitial = new Interstitial(viewHolder.adapter.context, viewHolder.adapter.settings.getSettings().getAppnextPlacementId());
                viewHolder.adapter.interstitial.loadAd();
                viewHolder.adapter.appnextInterstitial = viewHolder.adapter.interstitial;
            } else if (viewHolder.adapter.context.getString(R.string.ironsource).equals(adnetwork)
                    && viewHolder.adapter.settings.getSettings().getIronsourceAppKey() != null) {
                // Reached only when the IronSource app key is not null. It initialises the SDK for
                // interstitials and starts loading one.
                IronSource.init(((EasyPlexMainPlayer) viewHolder.adapter.context), viewHolder.adapter.settings.getSettings().getIronsourceAppKey(), IronSource.AD_UNIT.INTERSTITIAL);
                IronSource.loadInterstitial();
            } else if (viewHolder.adapter.context.getString(R.string.startapp).equals(adnetwork) && viewHolder.adapter.settings.getSettings().getStartappId() != null) {
                if (viewHolder.adapter.settings.getSettings().getStartappId() != null) {
                    // Only the StartApp ad object is created here, and this bind neither loads nor
                    // shows it.
                    viewHolder.adapter.startAppAd = new StartAppAd(viewHolder.adapter.context);
                }
            } else if (viewHolder.adapter.context.getString(R.string.appodeal).equals(adnetwork)) {
                // Appodeal starts only when an app key is present, and AdNetworks.startAppodeal
                // receives the settings, the player activity and the interstitial type.
                if (viewHolder.adapter.settings.getSettings().getAppodealAppKey() != null) {
                    EasyPlexMainPlayer mainPlayer = ((EasyPlexMainPlayer) viewHolder.adapter.context);
                    AdNetworks.startAppodeal(viewHolder.adapter.settings, mainPlayer, Appodeal.INTERSTITIAL);
                }
            }
            viewHolder.adapter.adShown = true;
        }

        viewHolder.binding.mediaItem.setOnClickListener(new SubscribeClickListener(viewHolder, item, 12));

    }


    @Override
    public void onViewDetachedFromWindow(MediaViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Detaching any single card resets adShown, so the next bound card prepares a new
        // interstitial; the Appodeal interstitial is destroyed at the same time.
        adShown = false;
        interstitialAd = null;
        Appodeal.destroy(Appodeal.INTERSTITIAL);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The same reset happens when the whole adapter leaves its RecyclerView.
        adShown = false;
        interstitialAd = null;
        Appodeal.destroy(Appodeal.INTERSTITIAL);
    }

    /**
     * Static so that ad listeners can call it with the adapter they hold. Before a new item starts
     * it hides the banner and saves history and resume position, so the player must already be an
     * EasyPlexMainPlayer.
     */
    public static void playMedia(MediaAdapter adapter, Media media) {
        // Clearing adShown lets the next bind prepare a fresh interstitial.
        adapter.adShown = false;
        ((EasyPlexMainPlayer) adapter.playerCallback).hideAdBanner(true);
        ((EasyPlexMainPlayer) adapter.context).saveHistory();
        ((EasyPlexMainPlayer) adapter.context).saveResumePosition();
        // A server dialog setting of 1 lets the user pick a video, while any other value plays the
        // first video without asking.
        if (adapter.settings.getSettings().getEnableServerDialog() == 1) {
            // There is one label per video; for example, server "S1" with quality "720p" is shown
            // as "S1 - 720p", and the tapped index is passed on to OptionClickListener.
            String[] multipleLinks = new String[media.getVideos().size()];
            for (int i = 0; i < media.getVideos().size(); i++) {
                multipleLinks[i] = media.getVideos().get(i).getServer() + " - " + media.getVideos().get(i).getQuality();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context, R.style.MyAlertDialogTheme);
            builder.setTitle(adapter.context.getString(R.string.select_qualities));
            builder.setCancelable(true);
            OptionClickListener listener = new OptionClickListener(adapter, media, 1);
            builder.setItems(multipleLinks, listener);
            builder.show();
        } else {
            // This branch needs at least one video, since an empty list throws
            // IndexOutOfBoundsException at get(0).
            if (media.getVideos().get(0).getHeader() != null &&
                    !media.getVideos().get(0).getHeader().isEmpty()) {
                Constants.header = media.getVideos().get(0).getHeader();
            }

            if (media.getVideos().get(0).getUserAgent() != null &&
                    !media.getVideos().get(0).getUserAgent().isEmpty()) {
                Constants.userAgent = media.getVideos().get(0).getUserAgent();
            }

            String link = media.getVideos().get(0).getLink();
            // Only the last genre is kept. With no genres, genreName keeps whatever earlier media
            // set, or stays null.
            for (Genre s : media.getGenres()) {
                adapter.genreName = s.getName();
            }
            adapter.playbackMode = adapter.genreName;
            // An embed value of 1 is checked before resolvable, so an embedded link with its media
            // always goes to EmbedActivity.
            if (media.getVideos().get(0).getEmbed() == 1) {
                Intent i;
                i = new Intent(adapter.context, EmbedActivity.class);
                i.putExtra("link", link);
                i.putExtra("movie", media);
                adapter.context.startActivity(i);
            } else if (media.getVideos().get(0).getResolvable() == 1) {
                // Resolvable links go through LinkResolver, which reports its results to a
                // DownloadQualityPicker built for this adapter and media.
                LinkResolver linkResolver = new LinkResolver(adapter.context);
                // The static apiKey changes only when both conditions hold; otherwise it
                // keeps its previous value.
                if (adapter.settings.getSettings().getResolverKey() != null &&
                        !StringUtils.isListEmpty(adapter.settings)) {
                    LinkResolver.apiKey = adapter.settings.getSettings().getResolverKey();
                }
                // The user agent comes from the global, so when this media's video has none, a
                // value left by an earlier item is used.
                LinkResolver.userAgent = Constants.userAgent;
                // The listener is set before resolve is called, because resolving reports to it.
                linkResolver.listener = new DownloadQualityPicker(adapter, media);
                linkResolver.resolve(link);

            } else {
                // Plain links play at once with the first video's settings.
                adapter.playWithSource(media, link);
            }
        }
    }

    // playWithSource under the name the download quality picker calls
    public final void openLink(Media media, String videoId) {
        playWithSource(media, videoId);
    }

    /**
     * Another entry point to playWithSource; both names take the chosen or resolved link as
     * videoId.
     */
    public final void onLinkSelected(Media media, String videoId) {
        playWithSource(media, videoId);
    }

    /**
     * The server name, resolution and DRM settings always come from the first video, whatever link
     * is passed in, and the backdrop fills the image slot.
     */
    public final void playWithSource(Media media, String videoId) {
        String title = media.getBackdropPath();
        String linkname = media.getVideos().get(0).getServer();
        int reso = media.getVideos().get(0).getResolution();
        // The fourth argument is "0" here, where the Live TV picker passes "streaming", and
        // genreName is the last genre set by playMedia.
        playbackRequest = PlaybackRequest.create(media.getId(), null, linkname, "0", media.getTitle(), videoId, title, null,
                        null, null, null, null, null, null, null,
                        null, media.getImdbExternalId(), reso, null, media.getTmdbId(),
                        media.getPosterPath(), media.getPremium(), media.getSkipRecap(), genreName, null, media.getVoteAverage(),
                        media.getVideos().get(0).getDrmUuid(), media.getVideos().get(0).getDrmLicenseUri(), media.getVideos().get(0).getDrm());
        ((EasyPlexMainPlayer) context).startPlayback(playbackRequest);

    }
}
