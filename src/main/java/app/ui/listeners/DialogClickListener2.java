/*
 * Handles clicks on several dialogs and sheets with one listener class. actionId picks one of
 * thirteen branches, and the four untyped fields are cast to whatever that branch expects. Most
 * branches take the first quality option from a list, pass its url with an episode or media to an
 * ImageLoader helper, and then hide the dialog. Other branches hand a stored download to an
 * external player intent, post a comment through the API on a background thread, or show a
 * rewarded ad from the network named in settings and then dismiss. Each actionId must be paired
 * with owner, payload, extra and dialog objects of the matching types, or a cast in onClick throws
 * ClassCastException.
 */
package app.ui.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.data.local.entity.Download;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import java.util.ArrayList;

import cast.AdMobFullScreenListener;
import ad.AppLovinRewardListener;
import cast.AppNextCloseListener;
import cast.AppNextErrorListener;
import cast.AppodealRewardListener;
import cast.CastAdapter;
import cast.CastAdapter.CastMediaHandler;
import cast.FacebookAdListener;
import cast.IronSourceRewardListener;
import cast.StartAppLoadListener;
import cast.UnityAdsListener;
import cast.VungleLoadListener;
import cast.VunglePlayListener;
import app.ads.callbacks.CommentSubmitListener;
import downloadlist.DownloadItemHandler;
import episodes.Episode;
import links.MediaLink;
import quality.QualityOption;
import playback.CastQualityCallback;
import app.download.callback.CastQueueVideoListener;
import app.download.callback.SerieQueueActionListener;
import app.ui.handlers.AdClickHandler;
import app.ui.handlers.AdLoadedListener;
import app.ui.handlers.AdOpenedCallback;
import app.ui.handlers.CastStreamCallback;
import screens.StreamingAdapter.ItemViewHolder.MediaHolder;
import app.ui.handlers.ViewerFragment;
import app.listeners2.SeriesHolder;
import app.listeners2.StreamPickerCallbackImpl;
import app.listeners2.StreamSelectCallback;
import settings.SettingsProvider;
import sources.MediaSourceGroup;
import app.util.ImageLoader;

public final class DialogClickListener2 implements View.OnClickListener {
    // Selects which action this shared listener performs on click.
    public final int actionId;
    /**
     * The four fields below are typed Object because their meaning changes with actionId; for
     * example, owner is an ItemActionHandler in branch 0 but a MovieDetailsActivity in branch 7.
     */
    public final Object owner;
    public final Object payload;
    public final Object extra;
    /**
     * Usually a Dialog to hide or dismiss, but branch 7 stores a RecyclerView here. Only the
     * second constructor allows that, since the first one takes a Dialog parameter.
     */
    public final Object dialog;
    /**
     * Argument order is owner, payload, extra, dialog. The last argument must be a real Dialog, so
     * branch 7 cannot be built with this constructor.
     */
    public DialogClickListener2(Object owner, Object payload, Object extra, Dialog dialog, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        // Each branch reads its fields, performs one action and returns. An actionId outside 0 to
        // 11 falls through to the default branch.
        switch (this.actionId) {
            case 0:
                ItemActionHandler itemActionHandler = (ItemActionHandler) this.owner;
                String str = (String) this.payload;
                Episode downloadGroup = (Episode) this.extra;
                Dialog dialog = (Dialog) this.dialog;
                // Branch 0 gets its url directly as a String payload rather than from a quality
                // list, and passes two true flags to startStream.
                ImageLoader.startStream(itemActionHandler.context, str, true, itemActionHandler.media, itemActionHandler.settingsProvider, downloadGroup, true);
                // dismiss ends the dialog, while most other branches use hide, which only makes it
                // invisible.
                dialog.dismiss();
                return;
            case 1:
                SourceOwner sourceOwner = (SourceOwner) this.owner;
                ArrayList arrayList = (ArrayList) this.payload;
                Episode downloadGroup2 = (Episode) this.extra;
                Dialog dialog2 = (Dialog) this.dialog;
                // Only the first QualityOption of the payload list is used, so the list must be
                // non-empty. With three options listed, index 0's url is opened and the other two
                // are ignored.
                ImageLoader.openStreamInPlayer(sourceOwner.holder.outer.context, ((QualityOption) arrayList.get(0)).url, downloadGroup2, sourceOwner.holder.outer.settingsProvider);
                dialog2.hide();
                return;
            case 2:
                DownloadItemHandler downloadItemHandler = (DownloadItemHandler) this.owner;
                Download download = (Download) this.payload;
                Context context = (Context) this.extra;
                Dialog dialog3 = (Dialog) this.dialog;
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(download.link), "video/*");
                intent.setPackage("com.mxtech.videoplayer.ad");
                intent.putExtra("title", download.getTitle());
                intent.putExtra("poster", download.getPosterPath());
                Bundle bundle = new Bundle();
                // The User-Agent from settings goes into one Bundle, which is attached under two
                // extra keys, one of them the platform's HTTP headers extra.
                bundle.putString("User-Agent", downloadItemHandler.holder.outer.settingsProvider.getSettings().getUserAgent());
                intent.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle);
                intent.putExtra("headers", bundle);
                intent.putExtra("secure_uri", true);
                try {
                    // The dialog is hidden only when the player starts. If that package is
                    // missing, the store listing for it is opened instead and the dialog stays
                    // visible; if no store app exists either, nothing opens.
                    context.startActivity(intent);
                    dialog3.hide();
                    return;
                } catch (ActivityNotFoundException unused) {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse("market://details?id=com.mxtech.videoplayer.ad"));
                    try {
                        context.startActivity(intent2);
                    } catch (ActivityNotFoundException ignored) {
                        // no store app either: nothing opens
                    }
                    return;
                }
            case 3:
                DownloadItemHandler downloadItemHandler2 = (DownloadItemHandler) this.owner;
                Download download2 = (Download) this.extra;
                String str2 = (String) this.payload;
                Dialog dialog4 = (Dialog) this.dialog;
                // Branch 3 reads the Download from extra and the String from payload, the reverse
                // of how branch 2 uses those fields.
                downloadItemHandler2.playDownload(download2, str2);
                dialog4.hide();
                return;
            case 4:
                CastStreamCallback castStreamCallback = (CastStreamCallback) this.owner;
                ArrayList arrayList2 = (ArrayList) this.payload;
                Media media = (Media) this.extra;
                Dialog dialog5 = (Dialog) this.dialog;
                // The Episode is taken from the first item of the media's first source
                // group. Both lists must be non-empty, whichever quality was listed.
                ImageLoader.openStreamInOtherPlayer(castStreamCallback.holder.outer.context, ((QualityOption) arrayList2.get(0)).url, (Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getItems().get(0), castStreamCallback.holder.outer.settingsProvider);
                dialog5.hide();
                return;
            case 5:
                MediaHolder mediaHolder = (MediaHolder) this.owner;
                ArrayList arrayList3 = (ArrayList) this.payload;
                Media media2 = (Media) this.extra;
                Dialog dialog6 = (Dialog) this.dialog;
                // Uses the same Episode selection as branch 4, so source groups and items must be
                // non-empty, but opens it through openStreamInPlayer with a MediaHolder owner.
                ImageLoader.openStreamInPlayer(mediaHolder.parent.outer.context, ((QualityOption) arrayList3.get(0)).url, (Episode) ((MediaSourceGroup) media2.getSourceGroups().get(0)).getItems().get(0), mediaHolder.parent.outer.settingsProvider);
                dialog6.hide();
                return;
            case 6:
                ViewerFragment.AdController adController = (ViewerFragment.AdController) this.owner;
                String str3 = (String) this.payload;
                LatestEpisodes latestEpisodes = (LatestEpisodes) this.extra;
                Dialog dialog7 = (Dialog) this.dialog;
                ViewerFragment viewerFragment = adController.outer;
                // Branch 6 takes its url as a String payload, with a LatestEpisodes entry as
                // extra.
                ImageLoader.openEpisodeInPlayer(viewerFragment.context, str3, latestEpisodes, viewerFragment.settingsProvider);
                dialog7.hide();
                return;
            case 7:
                MovieDetailsActivity movieDetailsActivity = (MovieDetailsActivity) this.owner;
                EditText editText = (EditText) this.extra;
                String str4 = (String) this.payload;
                RecyclerView recyclerView = (RecyclerView) this.dialog;
                int i = MovieDetailsActivity.DEFAULT_FLAG;
                // TextUtils.isEmpty only rejects null or zero-length text, so a comment of only
                // spaces is still sent. An empty field shows the type_comment toast instead.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    // The comment request runs on the io scheduler and its result is observed on
                    // the main thread. CommentSubmitListener gets the EditText, the payload id
                    // string and the RecyclerView held in the dialog field. This branch hides no
                    // dialog.
                    movieDetailsActivity.downloadRepository.apiManager.addComment(editText.getText().toString(), str4).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommentSubmitListener(movieDetailsActivity, editText, str4, recyclerView));
                    return;
                } else {
                    ImageLoader.showToast(movieDetailsActivity.getApplicationContext(), movieDetailsActivity.getString(R.string.type_comment));
                    return;
                }
            case 8:
                CastMediaHandler castMediaHandler = (CastMediaHandler) this.owner;
                Media media3 = (Media) this.extra;
                String str5 = (String) this.payload;
                Dialog dialog8 = (Dialog) this.dialog;
                // Branch 8 compares the configured rewarded-ad network with each network's string
                // resource in turn. The first match decides which SDK is called, and a value
                // matching none shows nothing.
                String adNetwork = castMediaHandler.outer.settingsProvider.getSettings().getRewardedAdNetwork();
                if (castMediaHandler.outer.context.getString(R.string.applovin).equals(adNetwork)) {
                    // The ad is shown only if it is already loaded, but the reward listener is set
                    // on every click either way.
                    if (castMediaHandler.outer.appLovinRewardedAd.isReady()) {
                        castMediaHandler.outer.appLovinRewardedAd.showAd();
                    }
                    castMediaHandler.outer.appLovinRewardedAd.setListener(new AppLovinRewardListener(castMediaHandler, str5, media3));
                } else if (castMediaHandler.outer.context.getString(R.string.vungle).equals(adNetwork)) {
                    // Load and play are called back to back with the same placement id. The play
                    // listener carries the payload string and the media.
                    Vungle.loadAd(castMediaHandler.outer.settingsProvider.getSettings().getVungleRewardPlacementId(), new VungleLoadListener(castMediaHandler));
                    Vungle.playAd(castMediaHandler.outer.settingsProvider.getSettings().getVungleRewardPlacementId(), new AdConfig(), new VunglePlayListener(castMediaHandler, str5, media3));
                } else if (castMediaHandler.outer.context.getString(R.string.ironsource).equals(adNetwork)) {
                    IronSource.showRewardedVideo(castMediaHandler.outer.settingsProvider.getSettings().getIronSourceRewardPlacementId());
                    IronSource.setRewardedVideoListener(new IronSourceRewardListener(castMediaHandler, str5, media3));
                } else if (castMediaHandler.outer.context.getString(R.string.appnext).equals(adNetwork)) {
                    // A new rewarded video object is created per click. loadAd and showAd are
                    // called before any callback is attached, and only the close and error
                    // callbacks receive this handler.
                    RewardedVideo rewardedVideo = new RewardedVideo(castMediaHandler.outer.context, castMediaHandler.outer.settingsProvider.getSettings().getAppNextRewardPlacementId());
                    rewardedVideo.loadAd();
                    rewardedVideo.showAd();
                    rewardedVideo.setOnAdLoadedCallback(AdLoadedListener.INSTANCE);
                    rewardedVideo.setOnAdOpenedCallback(AdOpenedCallback.INSTANCE);
                    rewardedVideo.setOnAdClickedCallback(AdClickHandler.INSTANCE);
                    rewardedVideo.setOnAdClosedCallback(new AppNextCloseListener(castMediaHandler, rewardedVideo, str5, media3));
                    rewardedVideo.setOnAdErrorCallback(new AppNextErrorListener(castMediaHandler));
                    rewardedVideo.setOnVideoEndedCallback(() -> { });
                } else if (castMediaHandler.outer.context.getString(R.string.startapp).equals(adNetwork)) {
                    // Here the video listener is set before loading, and this branch makes no show
                    // call; StartAppLoadListener gets the handler.
                    castMediaHandler.outer.startAppAd.setVideoListener(new CastQueueVideoListener(castMediaHandler, str5, media3));
                    castMediaHandler.outer.startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new StartAppLoadListener(castMediaHandler));
                } else if (castMediaHandler.outer.context.getString(R.string.unityads).equals(adNetwork)) {
                    CastAdapter castAdapter = castMediaHandler.outer;
                    // The adapter's context must be a BaseActivity, or this cast throws.
                    UnityAds.show((BaseActivity) castAdapter.context, castAdapter.settingsProvider.getSettings().getUnityRewardPlacementId(), new UnityAdsListener(castMediaHandler, str5, media3));
                } else if (castMediaHandler.outer.context.getString(R.string.admob).equals(adNetwork)) {
                    RewardedAd rewardedAd = castMediaHandler.outer.rewardedAd;
                    // With no loaded rewarded ad, a short toast is shown and no ad runs, yet the
                    // dialog is still dismissed below.
                    if (rewardedAd == null) {
                        Toast.makeText(castMediaHandler.outer.context, "The rewarded ad wasn't ready yet", 0).show();
                    } else {
                        rewardedAd.setFullScreenContentCallback(new AdMobFullScreenListener(castMediaHandler));
                        CastAdapter castAdapter2 = castMediaHandler.outer;
                        castAdapter2.rewardedAd.show((BaseActivity) castAdapter2.context, new SerieQueueActionListener(castMediaHandler, str5, media3, 2));
                    }
                } else if (castMediaHandler.outer.context.getString(R.string.facebook).equals(adNetwork)) {
                    // A new interstitial is created and only loaded here, with FacebookAdListener
                    // holding the ad, the payload and the media.
                    InterstitialAd interstitialAd = new InterstitialAd(castMediaHandler.outer.context, castMediaHandler.outer.settingsProvider.getSettings().getFacebookRewardPlacementId());
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new FacebookAdListener(castMediaHandler, interstitialAd, str5, media3)).build());
                } else if (castMediaHandler.outer.context.getString(R.string.appodeal).equals(adNetwork)) {
                    // Shows the ad first and sets the rewarded callbacks afterwards; the context
                    // must be a BaseActivity.
                    Appodeal.show((BaseActivity) castMediaHandler.outer.context, 128);
                    Appodeal.setRewardedVideoCallbacks(new AppodealRewardListener(castMediaHandler, str5, media3));
                }
                // Reached after every network branch, including no match and a missing rewarded
                // ad, so branch 8 always dismisses the dialog.
                dialog8.dismiss();
                return;
            case 9:
                SeriesHolder seriesHolder = (SeriesHolder) this.owner;
                ArrayList arrayList4 = (ArrayList) this.payload;
                Episode downloadGroup3 = (Episode) this.extra;
                Dialog dialog9 = (Dialog) this.dialog;
                // Branches 9 and 10 differ only in owner type. Both open the first quality's url
                // as a series stream for the Episode in extra.
                ImageLoader.openSerieStreamInPlayer(seriesHolder.parent.outer.context, ((QualityOption) arrayList4.get(0)).url, downloadGroup3, seriesHolder.parent.outer.settingsProvider);
                dialog9.hide();
                return;
            case 10:
                StreamPickerCallbackImpl streamPickerCallbackImpl = (StreamPickerCallbackImpl) this.owner;
                ArrayList arrayList5 = (ArrayList) this.payload;
                Episode downloadGroup4 = (Episode) this.extra;
                Dialog dialog10 = (Dialog) this.dialog;
                ImageLoader.openSerieStreamInPlayer(streamPickerCallbackImpl.holder.outer.context, ((QualityOption) arrayList5.get(0)).url, downloadGroup4, streamPickerCallbackImpl.holder.outer.settingsProvider);
                dialog10.hide();
                return;
            case 11:
                StreamSelectCallback streamSelectCallback = (StreamSelectCallback) this.owner;
                ArrayList arrayList6 = (ArrayList) this.payload;
                LatestEpisodes latestEpisodes2 = (LatestEpisodes) this.extra;
                Dialog dialog11 = (Dialog) this.dialog;
                // Branch 11 passes the activity itself, which serves both as the context and as
                // the source of settingsProvider.
                ImageLoader.castToWebCaster(streamSelectCallback.activity, ((QualityOption) arrayList6.get(0)).url, latestEpisodes2, streamSelectCallback.activity.settingsProvider);
                dialog11.hide();
                return;
            default:
                // Every actionId not handled above lands here, so a mistyped id ends in a
                // ClassCastException on this cast rather than doing nothing.
                CastQualityCallback castQualityCallback = (CastQualityCallback) this.owner;
                ArrayList arrayList7 = (ArrayList) this.payload;
                Media media4 = (Media) this.extra;
                Dialog dialog12 = (Dialog) this.dialog;
                SettingsProvider settingsProvider = castQualityCallback.holder.parent.outer.settingsProvider;
                // Both the quality list and the media's link list must be non-empty. The first
                // link is passed together with the first quality's url.
                ImageLoader.openLink(castQualityCallback.holder.parent.outer.context, ((QualityOption) arrayList7.get(0)).url, media4, (MediaLink) media4.getLinks().get(0));
                dialog12.hide();
                return;
        }
    }
    /**
     * Argument order is owner, extra, payload, with payload typed as String and the last object
     * left as Object. This is how branch 7 stores its RecyclerView.
     */
    public DialogClickListener2(Object owner, Object extra, String payload, Object dialog, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
        this.extra = extra;
        this.payload = payload;
        this.dialog = dialog;
    }
}
