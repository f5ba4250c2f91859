/*
 * Shows live TV channels as a paged list inside the player screen, requests an ad from whichever
 * network the config names, and starts playback when a channel is chosen. bind fills each row and,
 * only while adRequested is false, creates or loads that network's ad and then sets the flag.
 * playMedia, the onViewDetachedFromWindow callback and the onDetachedFromRecyclerView callback all
 * clear the flag, so the next bind requests again. playMedia is static so the ad-close listeners
 * of this package can call it. It hides the banner and the channel list and then opens a quality
 * picker, plays the first link or plays the stream URL, depending on two config modes.
 */
package ads;

import app.util.DialogUtils;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import actions.DialogActionListener;
import app.ads.callbacks.RewardAdClickListener;
import app.ads.AdNetworks;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EasyPlexPlayerActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.StartAppAd;
import com.vungle.warren.Vungle;

import common.DialogSetup;
import common.WindowStyle;
import compat.WindowParams;

import app.util.ImageLoader;
import util.MessageHelper;

import playback.PlaybackRequest;

import bindings.RowPlayerLiveTvBinding;

import app.click.ActionClickListener;

import org.jetbrains.annotations.NotNull;

import managers.AdConfig2;
import app.manager.AdManager;
import settings.SettingsProvider;
import androidx.paging.PagedListAdapter;


public
class LiveTvAdapter extends PagedListAdapter<Media, LiveTvAdapter.LiveTvViewHolder> {

    /**
     * Rows are the same channel when their ids are equal, compared with equals on the old item's
     * id, so that id must not be null. Content equality is Media.equals.
     */
    public static final DiffUtil.ItemCallback<Media> diffCallback = new DiffUtil.ItemCallback<Media>() {
        @Override
        public boolean areItemsTheSame(Media oldItem, Media newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areContentsTheSame(Media oldItem, @NotNull Media newItem) {
            return oldItem.equals(newItem);
        }
    };
    public final Context context;
    public final SettingsProvider settingsProvider;
    /**
     * playMedia casts this host to EasyPlexMainPlayer to hide its banner and channel list, so it
     * must be that activity.
     */
    public final AdHost2 player;
    public final AdConfig2 adConfig;
    /**
     * Guards the ad request in bind: the first bind sets it, and playMedia and both detach
     * callbacks clear it.
     */
    public boolean adRequested = false;
    public InterstitialAd adMobAd;
    public StartAppAd startAppAd;
    /**
     * Created in bind for the AppLovin network; LiveTvAppLovinInterstitialListener calls loadAd on
     * it again after each close.
     */
    public MaxInterstitialAd appLovinAd;
    public Interstitial appnextAd;
    public final AdManager prefs;

    public LiveTvAdapter(Context context,
                         AdHost2 player,
                         AdConfig2 adConfig,
                         SettingsProvider settingsProvider,
                         AdManager prefs,
                         @SuppressWarnings("unused") SharedPreferences userPrefs) {
        super(diffCallback);
        this.context = context;
        this.player = player;
        this.adConfig = adConfig;
        this.settingsProvider = settingsProvider;
        this.prefs = prefs;

    }

    @Override
    public void onBindViewHolder(LiveTvViewHolder holder, int position) {
        // bind dereferences the item, so this needs the page holding this position to be loaded;
        // PagedListAdapter returns null for placeholders.
        holder.bind(getItem(position));
    }

    @Override
    public LiveTvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new LiveTvViewHolder(RowPlayerLiveTvBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Clearing the flag lets the next bind request a fresh ad. The AdMob reference is dropped
        // and Appodeal's banner, interstitial and rewarded ads are destroyed.
        adRequested = false;
        adMobAd = null;
        Appodeal.destroy(Appodeal.BANNER);
        Appodeal.destroy(Appodeal.INTERSTITIAL);
        Appodeal.destroy(Appodeal.REWARDED_VIDEO);
    }

    @Override
    public void onViewDetachedFromWindow(LiveTvViewHolder holder) {
        // Runs for every row that scrolls off screen, so scrolling alone also clears the flag and
        // destroys the Appodeal ads.
        super.onViewDetachedFromWindow(holder);
        adRequested = false;
        adMobAd = null;
        Appodeal.destroy(Appodeal.BANNER);
        Appodeal.destroy(Appodeal.INTERSTITIAL);
        Appodeal.destroy(Appodeal.REWARDED_VIDEO);
    }

    //
    //// HANDLES MEDIA PLAYBACK
    //
    public static void playMedia(LiveTvAdapter holder, Media media) {
        // After a channel starts, the next bound row requests a new ad.
        holder.adRequested = false;
        ((EasyPlexMainPlayer) holder.player).hideAdBanner(true);
        // The assignment shows EasyPlexMainPlayer extends EasyPlexPlayerActivity, whose binding
        // holds the channel list.
        EasyPlexPlayerActivity activity = (EasyPlexMainPlayer) holder.player;
        activity.binding.liveTvLayout.setVisibility(View.GONE);
        // Playback mode 1 plays from the item's links list; any other value plays the single
        // stream URL.
        if (holder.settingsProvider.getConfig().getPlaybackMode() == 1) {

            // With a null or empty links list, only a message is shown.
            if (media.getLinks() != null && !media.getLinks().isEmpty()) {
                // Picker mode 1 lets the user choose a link; any other value plays the first link
                // at once.
                if (holder.settingsProvider.getConfig().getQualityPickerMode() == 1) {
                    String[] list = new String[media.getLinks().size()];
                    for (int i = 0; i < media.getLinks().size(); i++) {
                        // Each dialog row reads name, dash, server; for example, a link named HD
                        // on server S1 gives "HD - S1".
                        list[i] = media.getLinks().get(i).getName() + " - " + media.getLinks().get(i).getServer();
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(holder.context, R.style.MyAlertDialogTheme);
                    builder.setTitle(holder.context.getString(R.string.select_qualities));

                    builder.setCancelable(true);

                    // setItems hands the tapped row's index to this listener together with the
                    // adapter and the item.
                    DialogClickListener clickListener = new DialogClickListener(
                            holder,
                            media, 0);
                    builder.setItems(list, clickListener);
                    builder.show();

                } else {
                    // Only the id, title, first link's URL, poster and that link's referer, origin
                    // and subtitle URL are filled; the rest are null or zero. context must also be
                    // an EasyPlexMainPlayer to start playback.
                    PlaybackRequest request = PlaybackRequest.create(media.getId(),
                            null,
                            null,
                            "streaming",
                            media.getTitle(),
                            media.getLinks().get(0).getLink(),
                            media.getPosterUrl(), null,
                            null, null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0,
                            null,
                            null,
                            null,
                            0,
                            0,
                            null,
                            null,
                            0.0F,
                            media.getLinks().get(0).getReferer(),
                            media.getLinks().get(0).getOrigin(),
                            media.getLinks().get(0).getSubtitleUrl());
                    ((EasyPlexMainPlayer) holder.context).startPlayback(request);
                }
            } else {
                MessageHelper.showMessage(holder.context);
            }
        } else {
            // The stream-URL request carries no referer, origin or subtitle.
            PlaybackRequest request = PlaybackRequest.create(media.getId(),
                    null, null,
                    "streaming",
                    media.getTitle(),
                    media.getStreamUrl(),
                    media.getPosterUrl(), null, null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0,
                    null,
                    null,
                    null,
                    0,
                    0,
                    null,
                    null,
                    0.0F,
                    null,
                    null, 0);
            ((EasyPlexMainPlayer) holder.context).startPlayback(request);
        }
    }

    public class LiveTvViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;

        // Outer adapter, read by the ad listeners of this package
        final LiveTvAdapter adapter = LiveTvAdapter.this;
        // The same adapter under the names the ad listeners use
        public final LiveTvAdapter outer = LiveTvAdapter.this;
        public final LiveTvAdapter player = LiveTvAdapter.this;
        public final RowPlayerLiveTvBinding binding;

        public LiveTvViewHolder(RowPlayerLiveTvBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;

        }

        /**
         * Fills the row's texts and poster, requests an ad at most once while the flag is clear,
         * and wires the play button.
         */
        void bind(Media media) {

            // The poster is preferred, and the backdrop is used only when the poster URL is null.
            // An empty poster string still takes this branch.
            if (media.getPosterUrl() != null) {
                ImageLoader.load(context, binding.poster, media.getPosterUrl());


            } else {
                ImageLoader.load(context, binding.poster, media.getBackdropUrl());
            }

            binding.title.setText(media.getTitle());
            binding.subtitle.setText(media.getSubtitle());

            if (!adRequested) {
                // The configured name is matched against string resources, so the config must hold
                // exactly that resource text.
                String option = settingsProvider.getConfig().getAdNetwork();

                if (context.getString(R.string.vungle).equals(option)) {

                    Vungle.loadAd(settingsProvider.getConfig().getVunglePlacementId(), new NoOpVungleLoadCallback(this));

                } else if (context.getString(R.string.applovin).equals(option)) {
                    // MaxInterstitialAd takes an Activity, so context must be an
                    // EasyPlexMainPlayer here.
                    appLovinAd = new MaxInterstitialAd(settingsProvider.getConfig().getAppLovinAdUnitId(), (EasyPlexMainPlayer) context);
                    appLovinAd.loadAd();

                } else if (context.getString(R.string.appnext).equals(option)) {
                    Appnext.init(context);
                    appnextAd = new Interstitial(context, settingsProvider.getConfig().getAppnextPlacementId());
                    appnextAd.loadAd();

                } else if (context.getString(R.string.ironsource).equals(option)
                        && settingsProvider.getConfig().getIronSourceAppKey() != null) {

                    // This branch runs only with an app key. A null key matches no branch, and
                    // nothing is requested.
                    IronSource.init((EasyPlexMainPlayer) context, settingsProvider.getConfig().getIronSourceAppKey(), IronSource.AD_UNIT.INTERSTITIAL);
                    IronSource.loadInterstitial();

                } else if (context.getString(R.string.startapp).equals(option)
                        && settingsProvider.getConfig().getStartAppId() != null) {

                    if (settingsProvider.getConfig().getStartAppId() != null) {
                        // Only the StartAppAd object is created here; no load call is made.
                        startAppAd = new StartAppAd(context);
                    }

                } else if (context.getString(R.string.appodeal).equals(option)
                        && settingsProvider.getConfig().getAppodealKey() != null) {

                    EasyPlexMainPlayer activity = (EasyPlexMainPlayer) context;
                    AdNetworks.startAppodeal(settingsProvider, activity, 3);
                }

                // Set even when no branch matched, for example with an unknown network name, so
                // nothing is retried until the flag is cleared.
                adRequested = true;
            }

            // A new listener on every bind makes a recycled row play the item now bound to it.
            binding.playButton.setOnClickListener(new ActionClickListener(this, media, 8));
        }

        /**
         * Builds the watch-to-unlock dialog on a fully transparent window. The watch button gets a
         * RewardAdClickListener for this item, the go-pro button a DialogActionListener, and the
         * close button is set up through DialogUtils.
         */
        public final void showUnlockDialog(Media media) {
            final Dialog attachAds = new Dialog(context);

            final WindowManager.LayoutParams attributes = WindowStyle.setBackgroundColor(0x00000000,
                    DialogSetup.configureWindow(attachAds, 1, R.layout.watch_to_unlock, false));
            WindowParams.copyWindowAttributes(attachAds, attributes);

            // The size is set on attributes after the copy. This same object is then passed to
            // setupCloseButton.
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

            attachAds.findViewById(R.id.view_watch_ads_to_play).setOnClickListener(new RewardAdClickListener(LiveTvAdapter.LiveTvViewHolder.this, media, attachAds, 3));
            attachAds.findViewById(R.id.text_view_go_pro).setOnClickListener(new DialogActionListener(LiveTvAdapter.LiveTvViewHolder.this, attachAds, 8));

            DialogUtils.setupCloseButton(attachAds, 8, attachAds.findViewById(R.id.bt_close), attributes);

        }
    }



}
