/*
 * Turns a click in a quality or ad-provider dialog into one of several actions, chosen by the kind
 * value fixed at construction. Each constructor only stores its arguments. onClick later casts
 * target, items and extra back to the types that kind implies, so a caller must pair kind with
 * matching objects or a ClassCastException follows at click time. Quality branches read a
 * QualityOption url, start playback, a download or an external player, and then hide the dialog.
 * Ad branches read the configured ad provider from settings, start that network's ad through a
 * holder method or a listener built from the same item data, and then dismiss the dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.appnext.ads.interstitial.Interstitial;
import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.animes.AnimeListAdapter;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import ads.AdCompletionHost.AdCompletionHandler;
import ads.AppodealAdCallback;
import ads.ApplovinAdListener;
import ads.AppnextAdOpenedListener;
import ads.AppnextClickListener;
import ads.AppnextErrorListener;
import ads.AppnextLoadedListener;
import ads.AppodealInterstitialCallback;
import ads.EpisodeListAdapter.EpisodeViewHolder;
import ads.AdDialogFacebookInterstitialListener;
import ads.EpisodeFacebookInterstitialListener;
import ads.IronSourceCloseListener;
import ads.IronSourceListener;
import ads.MaxInterstitialListener;
import ads.AdDialogStartAppDisplayListener;
import ads.StartAppPlaybackListener;
import ads.UnityAdsShowListener;
import ads.UnityPlaybackListener;
import ads.AdMobLoadCallback;
import ads.AdMobLoadCallback3;
import ads.VungleAdEndListener;
import app.ui.handlers.VungleAdLoadCallback;
import ads.VungleLoadListener;
import ads.VunglePlayCallback;

import handlers.SettingsDialogHolder.SettingsDialogHolderTwo;
import app.ui.handlers.DetailScreen.FeaturedHolder.MediaHolder;
import app.ui.handlers.QualityResultListener;
import app.ui.handlers.CastQualityCallback;
import app.ui.handlers.AdDisplayedListener;
import handlers.RewardedVideoListener;
import app.ui.handlers.AdLoadedListener;
import app.ui.handlers.AdOpenedCallback;
import app.ui.handlers.AdClickHandler;
import app.ui.handlers.AdClosedListener;
import app.ui.handlers.AdErrorLogger;

import app.listeners2.SeriesHolder;
import app.listeners2.StreamPickerCallbackImpl;

import app.playback.QualityListCallback2;
import app.playback.StreamFetchCallback;

import episodes.Episode;
import episodes.StreamLink;
import app.util.ImageLoader;

import downloads.DownloadAdapter.DownloadViewHolder.DownloadHolder;
import downloads.DownloadAdapter.Holders.DownloadHolderOne;

import sources.MediaSourceGroup;
import links.MediaLink;
import quality.QualityOption;
import responses.CommentsResponse;

/**
 * Shared click listener for quality and ad dialogs; {@code kind} selects which action runs.
 */
public final class DialogActionListener3 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 11 each have a case, and any other value,
     * negative ones included, runs the default branch, which expects a StreamFetchCallback target.
     */
    public final int kind;
    /**
     * The object the action works through. Each branch casts it to a different holder or callback
     * type and reaches settings and context through its owner or parent chain, so a target that
     * does not match kind throws ClassCastException on click.
     */
    public final Object target;
    /**
     * Usually the ArrayList<QualityOption> shown in the dialog, but a LatestEpisodes in kind 1 and
     * a Context in kinds 5 and 6. It is held as raw Object, so each branch casts it unchecked.
     */
    public final Object items;
    /**
     * Position of the clicked row. It picks a QualityOption in kinds 0, 2, 3, 4, 7, 8 and the
     * default, a stream item in kind 10 and a link in kind 11, and is handed on unchanged to
     * holder methods or listeners elsewhere. Nothing checks its bounds, so an out-of-range value
     * throws IndexOutOfBoundsException from the list get.
     */
    public final int index;
    /**
     * Holds History (0), String (1), LatestEpisodes (2, 4), Media (3, 7, 8, 11), Episode (5,
     * 6, 9, 10) or CommentsResponse (default).
     */
    public final Object extra;
    /**
     * Closed after the action. Quality branches call hide, which keeps the dialog instance for
     * later reuse. The ad-provider branches 1, 5 and 6 call dismiss, which removes it.
     */
    public final Dialog dialog;

    /**
     * The second argument here is typed Episode and goes into extra, not items. A call with
     * a Episode second and an ArrayList fourth picks this overload over the all-Object one,
     * because it is more specific.
     */
    public DialogActionListener3(Object target, Episode extra, int index, ArrayList items, Dialog dialog, int kind) {
        // Only stores references; nothing is validated or cast until onClick runs, so a bad
        // combination surfaces at click time rather than here.
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.index = index;
        this.items = items;
        this.dialog = dialog;
    }

    /**
     * Called by Android on the main thread when the row is clicked. The view argument is not read;
     * everything comes from the fields fixed at construction.
     */
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AnimeListAdapter animeListAdapter = (AnimeListAdapter) this.target;
                ArrayList<QualityOption> arrayList = (ArrayList<QualityOption>) this.items;
                int n = this.index;
                History history = (History) this.extra;
                Dialog cancel = this.dialog;
                // A null target fails here with NullPointerException before any intent is built.
                Objects.requireNonNull(animeListAdapter);
                final Intent intent = new Intent("android.intent.action.VIEW");
                // The url of the option at index becomes the intent data; for example index 2
                // plays the third QualityOption in the list.
                intent.setDataAndType(Uri.parse((arrayList.get(n)).url), "video/*");
                intent.setPackage("org.videolan.vlc");
                // Title and poster come from the History entry that opened this dialog.
                intent.putExtra("title", history.getTitle());
                intent.putExtra("poster", history.getPoster());
                final Bundle bundle = new Bundle();
                // The User-Agent configured in settings is put in a Bundle, and that same bundle
                // is attached under two extra keys: the Android HTTP_HEADERS key and a plain
                // headers key.
                bundle.putString("User-Agent", animeListAdapter.holder.owner.settingsProvider.getSettings().getUserAgent());
                intent.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle);
                intent.putExtra("headers", bundle);
                intent.putExtra("secure_uri", true);
                try {
                    // startActivity throws ActivityNotFoundException when no matching app is
                    // installed. hide runs only after a successful start, so on failure the dialog
                    // stays visible behind the store page.
                    animeListAdapter.holder.owner.startActivity(intent);
                    cancel.hide();
                } catch (ActivityNotFoundException ex) {
                    // VLC is not installed: open its store page instead
                    final Intent intent2 = new Intent("android.intent.action.VIEW");
                    // The market scheme is handled by an installed store app; if none accepts it,
                    // the inner catch swallows the second ActivityNotFoundException.
                    intent2.setData(Uri.parse("market://details?id=org.videolan.vlc"));
                    try {
                        animeListAdapter.holder.owner.startActivity(intent2);
                    } catch (ActivityNotFoundException ignored) {
                        // no store app either: nothing opens
                    }
                }
                break;
            }
            case 1: {
                // In kind 1, items holds the LatestEpisodes and extra holds a String. Both, with
                // the index, go to whichever provider method or listener is chosen below.
                final SettingsDialogHolderTwo settingsDialogHolderTwo = (SettingsDialogHolderTwo) this.target;
                final LatestEpisodes latestEpisodes = (LatestEpisodes) this.items;
                final int n2 = this.index;
                final String s = (String) this.extra;
                final Dialog dialog = this.dialog;
                // Each provider name is compared with a literal as the receiver of equals, so a
                // null setting matches nothing and leaves through the label break instead of
                // throwing.
                final String adProvider = settingsDialogHolderTwo.owner.settingsProvider.getSettings().getAdProvider();
                // The labeled block lets every branch, including each random pick below, leave
                // with break providerSelection and still reach the dismiss that follows. A
                // provider that is neither a known name nor Auto also exits here without showing
                // any ad.
                providerSelection:
                {
                    if ("Vungle".equals(adProvider)) {
                        // Vungle, AppNext, IronSource, UnityAds, Admob and Facebook are delegated
                        // to holder methods taking the episodes, index and string in that order.
                        settingsDialogHolderTwo.showVungle(latestEpisodes, n2, s);
                    }
                    else if ("AppNext".equals(adProvider)) {
                        settingsDialogHolderTwo.showAppNext(latestEpisodes, n2, s);
                    }
                    else if ("Ironsource".equals(adProvider)) {
                        settingsDialogHolderTwo.showIronSource(latestEpisodes, n2, s);
                    }
                    else if ("StartApp".equals(adProvider)) {
                        // StartApp uses the owner's shared interstitial; AdDisplayedListener
                        // receives the holder, string, episodes and index.
                        settingsDialogHolderTwo.owner.startAppInterstitial.showAd(new AdDisplayedListener(settingsDialogHolderTwo, s, latestEpisodes, n2));
                    }
                    else if ("UnityAds".equals(adProvider)) {
                        settingsDialogHolderTwo.showUnityAds(latestEpisodes, n2, s);
                    }
                    else if ("Admob".equals(adProvider)) {
                        settingsDialogHolderTwo.showAdmob(latestEpisodes, n2, s);
                    }
                    else if ("Facebook".equals(adProvider)) {
                        settingsDialogHolderTwo.showFacebook(latestEpisodes, n2, s);
                    }
                    else if ("Appodeal".equals(adProvider)) {
                        // Appodeal is shown first, and its rewarded-video callbacks are registered
                        // afterwards with the same item data.
                        Appodeal.show((BaseActivity) settingsDialogHolderTwo.owner.activity, 128);
                        Appodeal.setRewardedVideoCallbacks(new RewardedVideoListener(settingsDialogHolderTwo, s, latestEpisodes, n2));
                    }
                    else {
                        if (!"Auto".equals(adProvider)) {
                            break providerSelection;
                        }
                        // "Auto" picks one of the ad networks at random
                        switch (new Random().nextInt(7)) {
                            default: {
                                settingsDialogHolderTwo.showAdmob(latestEpisodes, n2, s);
                                break providerSelection;
                            }
                            case 0: {
                                settingsDialogHolderTwo.owner.startAppInterstitial.showAd(new AdDisplayedListener(settingsDialogHolderTwo, s, latestEpisodes, n2));
                                break providerSelection;
                            }
                            case 1: {
                                settingsDialogHolderTwo.showUnityAds(latestEpisodes, n2, s);
                                break providerSelection;
                            }
                            case 2: {
                                Appodeal.show((BaseActivity) settingsDialogHolderTwo.owner.activity, 128);
                                Appodeal.setRewardedVideoCallbacks(new RewardedVideoListener(settingsDialogHolderTwo, s, latestEpisodes, n2));
                                break providerSelection;
                            }
                            case 3: {
                                settingsDialogHolderTwo.showFacebook(latestEpisodes, n2, s);
                                break providerSelection;
                            }
                            case 4: {
                                settingsDialogHolderTwo.showVungle(latestEpisodes, n2, s);
                                break providerSelection;
                            }
                            case 5: {
                                settingsDialogHolderTwo.showAppNext(latestEpisodes, n2, s);
                                break providerSelection;
                            }
                            case 6: {
                                settingsDialogHolderTwo.showIronSource(latestEpisodes, n2, s);
                                break providerSelection;
                            }
                        }
                    }
                }
                // Reached after every provider path, including the one that shows nothing, so the
                // dialog always closes here once an ad call has been started or skipped.
                dialog.dismiss();
                break;
            }
            case 2: {
                // The dedicated constructor that takes a QualityResultListener sets kind 2 and
                // places the LatestEpisodes in extra.
                final QualityResultListener qualityResultListener = (QualityResultListener) this.target;
                final LatestEpisodes latestEpisodes2 = (LatestEpisodes) this.extra;
                final ArrayList<QualityOption> arrayList2 = (ArrayList<QualityOption>) this.items;
                final int n3 = this.index;
                final Dialog hide = this.dialog;
                // Playback starts through the static helper on SettingsDialogHolderTwo, given the
                // listener's owner, the episode set and the chosen option's url.
                SettingsDialogHolderTwo.startQualityPlayback(qualityResultListener.owner, latestEpisodes2, (arrayList2.get(n3)).url);
                hide.hide();
                break;
            }
            case 3: {
                MediaHolder mediaHolder = (MediaHolder) this.target;
                ArrayList<QualityOption> arrayList3 = (ArrayList<QualityOption>) this.items;
                int n4 = this.index;
                Media movie = (Media) this.extra;
                Dialog hide2 = this.dialog;
                // The Episode passed on is the first group of the media's first source group,
                // whatever row was clicked; index chooses only the url. An empty source-group or
                // group list throws IndexOutOfBoundsException here.
                ImageLoader.downloadMovie(mediaHolder.parent.owner.context, (arrayList3.get(n4)).url, (Episode) ((MediaSourceGroup) movie.getSourceGroups().get(0)).getGroups().get(0), mediaHolder.parent.owner.settingsProvider);
                hide2.hide();
                break;
            }
            case 4: {
                CastQualityCallback castQualityCallback = (CastQualityCallback) this.target;
                ArrayList<QualityOption> arrayList4 = (ArrayList<QualityOption>) this.items;
                int n5 = this.index;
                LatestEpisodes latest = (LatestEpisodes) this.extra;
                Dialog hide3 = this.dialog;
                // The whole LatestEpisodes item is passed on; context and settings come from the
                // callback's host owner.
                ImageLoader.downloadLatest(castQualityCallback.host.owner.context, (arrayList4.get(n5)).url, latest, castQualityCallback.host.owner.settingsProvider);
                hide3.hide();
                break;
            }
            case 5: {
                final AdCompletionHandler adCompletionHandler = (AdCompletionHandler) this.target;
                // Kind 5 keeps a Context in items. That context loads string resources, shows the
                // not-ready message, builds ad objects and is passed to every listener.
                final Context context = (Context) this.items;
                final Episode downloadGroup = (Episode) this.extra;
                final int n6 = this.index;
                final Dialog dialog2 = this.dialog;
                // Applovin is matched through a string resource and the others through literals.
                // In both forms the known name is the receiver of equals, so a null provider
                // setting is compared without error.
                final String adProvider2 = adCompletionHandler.owner.settingsProvider.getSettings().getAdProvider();
                if (context.getString(R.string.applovin).equals(adProvider2)) {
                    // A missing Applovin id shows the rewards_ads_not_ready message instead of an
                    // ad, and the dialog is still dismissed below.
                    if (adCompletionHandler.owner.settingsProvider.getSettings().getApplovinId() == null) {
                        ImageLoader.showMessage(context, context.getString(R.string.rewards_ads_not_ready));
                    }
                    else {
                        // The owner's shared Applovin interstitial is shown, and then its listener
                        // is set to one holding this handler, episode, index and context.
                        adCompletionHandler.owner.applovinInterstitial.showAd();
                        adCompletionHandler.owner.applovinInterstitial.setListener(new ApplovinAdListener(adCompletionHandler, downloadGroup, n6, context));
                    }
                }
                else if ("Vungle".equals(adProvider2)) {
                    // Both the load and the play call use the Vungle id from settings. The load
                    // callback gets only the handler, while the end listener also gets the episode
                    // data.
                    Vungle.loadAd(adCompletionHandler.owner.settingsProvider.getSettings().getVungleId(), new VungleAdLoadCallback(adCompletionHandler));
                    Vungle.playAd(adCompletionHandler.owner.settingsProvider.getSettings().getVungleId(), new AdConfig(), new VungleAdEndListener(adCompletionHandler, downloadGroup, n6, context));
                }
                else if ("Ironsource".equals(adProvider2)) {
                    // IronSource starts loading an interstitial, and the listener registered next
                    // holds the handler, episode, index and context.
                    IronSource.loadInterstitial();
                    IronSource.setInterstitialListener(new IronSourceCloseListener(adCompletionHandler, downloadGroup, n6, context));
                }
                else if ("AppNext".equals(adProvider2)) {
                    // A new AppNext Interstitial is created on each click, unlike kind 6, which
                    // reuses the owner's instance. The loaded, opened, clicked and error callbacks
                    // are shared constants, and only the close callback carries this episode's
                    // data.
                    final Interstitial interstitial = new Interstitial(context, adCompletionHandler.owner.settingsProvider.getSettings().getAppnextId());
                    interstitial.loadAd();
                    interstitial.showAd();
                    interstitial.setOnAdLoadedCallback(AdLoadedListener.typeOne);
                    interstitial.setOnAdOpenedCallback(AdOpenedCallback.OPENED_SECOND);
                    interstitial.setOnAdClickedCallback(AdClickHandler.second);
                    interstitial.setOnAdClosedCallback(new AdClosedListener(adCompletionHandler, downloadGroup, n6, context));
                    interstitial.setOnAdErrorCallback(AdErrorLogger.typeOne);
                }
                else if ("StartApp".equals(adProvider2)) {
                    adCompletionHandler.owner.startAppInterstitial.showAd(new AdDialogStartAppDisplayListener(adCompletionHandler, downloadGroup, n6, context));
                }
                else if ("UnityAds".equals(adProvider2)) {
                    if (adCompletionHandler.owner.settingsProvider.getSettings().getUnityId() == null) {
                        ImageLoader.showMessage(context, context.getString(R.string.rewards_ads_not_ready));
                    }
                    else {
                        // UnityAds.show is given the context cast to EasyPlexMainPlayer, so kind 5
                        // must be built with that player as its context or this path throws
                        // ClassCastException.
                        UnityAds.show((EasyPlexMainPlayer)context, adCompletionHandler.owner.settingsProvider.getSettings().getUnityId(), new UnityAdsShowListener(adCompletionHandler, downloadGroup, n6, context));
                    }
                }
                else if ("Admob".equals(adProvider2)) {
                    if (adCompletionHandler.owner.settingsProvider.getSettings().getAdmobId() == null) {
                        ImageLoader.showMessage(context, context.getString(R.string.rewards_ads_not_ready));
                    }
                    else {
                        // InterstitialAd.load is asynchronous, so AdMobLoadCallback receives the
                        // loaded ad or the failure later, after this method has already dismissed
                        // the dialog.
                        final AdRequest build = new AdRequest.Builder().build();
                        InterstitialAd.load(context, adCompletionHandler.owner.settingsProvider.getSettings().getAdmobId(), build, new AdMobLoadCallback(adCompletionHandler, context, downloadGroup, n6));
                    }
                }
                else if ("Facebook".equals(adProvider2)) {
                    // The Facebook interstitial is created with the id from settings. Its listener
                    // is given the ad object itself along with the episode, index and context, and
                    // is attached through the load config rather than set separately.
                    final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, adCompletionHandler.owner.settingsProvider.getSettings().getFacebookId());
                    final AdDialogFacebookInterstitialListener facebookInterstitialListener2 = new AdDialogFacebookInterstitialListener(adCompletionHandler, interstitialAd, downloadGroup, n6, context);
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(facebookInterstitialListener2).build());
                }
                else if ("Appodeal".equals(adProvider2)) {
                    // For Appodeal, interstitial callbacks carrying the context, episode and index
                    // are registered.
                    Appodeal.setInterstitialCallbacks(new AppodealAdCallback(adCompletionHandler, context, downloadGroup, n6));
                }
                // Dismissal comes right after the ad request starts, before any ad callback fires,
                // and also when no provider matched or an id was missing.
                dialog2.dismiss();
                break;
            }
            case 6: {
                final EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) this.target;
                final Context context2 = (Context) this.items;
                final Episode downloadGroup2 = (Episode) this.extra;
                final int n7 = this.index;
                final Dialog dialog3 = this.dialog;
                // Kind 6 follows kind 5 for an EpisodeViewHolder, with a few differences. Every
                // provider name comes from a string resource. The Vungle and IronSource paths
                // check their ids for null first, while the Applovin path does not.
                final String adProvider3 = episodeViewHolder.owner.settingsProvider.getSettings().getAdProvider();
                if (context2.getString(R.string.applovin).equals(adProvider3)) {
                    episodeViewHolder.owner.applovinInterstitial.showAd();
                    episodeViewHolder.owner.applovinInterstitial.setListener(new MaxInterstitialListener(episodeViewHolder, downloadGroup2, n7, context2));
                }
                else if (context2.getString(R.string.vungle).equals(adProvider3)) {
                    if (episodeViewHolder.owner.settingsProvider.getSettings().getVungleId() == null) {
                        ImageLoader.showMessage(context2, context2.getString(R.string.rewards_ads_not_ready));
                    }
                    else {
                        Vungle.loadAd(episodeViewHolder.owner.settingsProvider.getSettings().getVungleId(), new VungleLoadListener(episodeViewHolder));
                        Vungle.playAd(episodeViewHolder.owner.settingsProvider.getSettings().getVungleId(), new AdConfig(), new VunglePlayCallback(episodeViewHolder, downloadGroup2, n7, context2));
                    }
                }
                else if (context2.getString(R.string.ironsource).equals(adProvider3)) {
                    if (episodeViewHolder.owner.settingsProvider.getSettings().getIronsourceId() == null) {
                        ImageLoader.showMessage(context2, context2.getString(R.string.rewards_ads_not_ready));
                    }
                    else {
                        IronSource.loadInterstitial();
                        IronSource.setInterstitialListener(new IronSourceListener(episodeViewHolder, downloadGroup2, n7, context2));
                    }
                }
                else if (context2.getString(R.string.appnext).equals(adProvider3)) {
                    // The owner's shared AppNext interstitial is reused. Its callbacks are set
                    // after showAd, and the close callback is the one that reaches openEpisode.
                    episodeViewHolder.owner.appnextInterstitial.showAd();
                    episodeViewHolder.owner.appnextInterstitial.setOnAdLoadedCallback(AppnextLoadedListener.INSTANCE);
                    episodeViewHolder.owner.appnextInterstitial.setOnAdOpenedCallback(AppnextAdOpenedListener.INSTANCE);
                    episodeViewHolder.owner.appnextInterstitial.setOnAdClickedCallback(AppnextClickListener.INSTANCE);
                    // The lambda captures the effectively final episode, index and context, so
                    // closing the ad opens exactly the row that was clicked.
                    episodeViewHolder.owner.appnextInterstitial.setOnAdClosedCallback(() -> episodeViewHolder.openEpisode(downloadGroup2, n7, context2));
                    episodeViewHolder.owner.appnextInterstitial.setOnAdErrorCallback(AppnextErrorListener.INSTANCE);
                }
                else if (context2.getString(R.string.startapp).equals(adProvider3)) {
                    episodeViewHolder.owner.startAppInterstitial.showAd(new StartAppPlaybackListener(episodeViewHolder, downloadGroup2, n7, context2));
                }
                else if (context2.getString(R.string.unityads).equals(adProvider3)) {
                    if (episodeViewHolder.owner.settingsProvider.getSettings().getUnityId() == null) {
                        ImageLoader.showMessage(context2, context2.getString(R.string.rewards_ads_not_ready));
                    }
                    else {
                        // As in kind 5, the context is cast to EasyPlexMainPlayer for UnityAds, so
                        // this path requires that activity as the context.
                        UnityAds.show((EasyPlexMainPlayer)context2, episodeViewHolder.owner.settingsProvider.getSettings().getUnityId(), new UnityPlaybackListener(episodeViewHolder, downloadGroup2, n7, context2));
                    }
                }
                else if (context2.getString(R.string.admob).equals(adProvider3)) {
                    if (episodeViewHolder.owner.settingsProvider.getSettings().getAdmobId() == null) {
                        ImageLoader.showMessage(context2, context2.getString(R.string.rewards_ads_not_ready));
                    }
                    else {
                        final AdRequest build2 = new AdRequest.Builder().build();
                        // The AdMob load is asynchronous here too; AdMobLoadCallback3 holds the
                        // view holder and item data for when the result arrives.
                        InterstitialAd.load(context2, episodeViewHolder.owner.settingsProvider.getSettings().getAdmobId(), build2, new AdMobLoadCallback3(episodeViewHolder, context2, downloadGroup2, n7));
                    }
                }
                else if (context2.getString(R.string.facebook).equals(adProvider3)) {
                    final com.facebook.ads.InterstitialAd interstitialAd2 = new com.facebook.ads.InterstitialAd(context2, episodeViewHolder.owner.settingsProvider.getSettings().getFacebookId());
                    final EpisodeFacebookInterstitialListener facebookInterstitialListener3 = new EpisodeFacebookInterstitialListener(episodeViewHolder, interstitialAd2, downloadGroup2, n7, context2);
                    interstitialAd2.loadAd(interstitialAd2.buildLoadAdConfig().withAdListener(facebookInterstitialListener3).build());
                }
                else if (context2.getString(R.string.appodeal).equals(adProvider3)) {
                    Appodeal.setInterstitialCallbacks(new AppodealInterstitialCallback(episodeViewHolder, context2, downloadGroup2, n7));
                }
                // Closes the dialog on every provider path, whether an ad was started or the
                // not-ready message was shown.
                dialog3.dismiss();
                break;
            }
            case 7: {
                DownloadHolderOne downloadHolderOne = (DownloadHolderOne) this.target;
                ArrayList<QualityOption> arrayList5 = (ArrayList<QualityOption>) this.items;
                int n8 = this.index;
                Media series = (Media) this.extra;
                Dialog hide4 = this.dialog;
                // Uses the same first-group rule as kind 3: the Episode is the first group of the
                // first source group, and only the url depends on index.
                ImageLoader.downloadSeriesEpisode(downloadHolderOne.parent.owner.context, (arrayList5.get(n8)).url, (Episode) ((MediaSourceGroup) series.getSourceGroups().get(0)).getGroups().get(0), downloadHolderOne.parent.owner.settingsProvider);
                hide4.hide();
                break;
            }
            case 8: {
                DownloadHolder downloadHolder = (DownloadHolder) this.target;
                ArrayList<QualityOption> arrayList6 = (ArrayList<QualityOption>) this.items;
                int n9 = this.index;
                Media episode = (Media) this.extra;
                Dialog hide5 = this.dialog;
                // Passes the chosen url to ImageLoader.startMxPlayer, with the first group of the
                // media's first source group as the Episode.
                ImageLoader.startMxPlayer(downloadHolder.parent.owner.context, (arrayList6.get(n9)).url, (Episode) ((MediaSourceGroup) episode.getSourceGroups().get(0)).getGroups().get(0), downloadHolder.parent.owner.settingsProvider);
                hide5.hide();
                break;
            }
            case 9: {
                SeriesHolder seriesHolder = (SeriesHolder) this.target;
                Episode downloadGroup3 = (Episode) this.extra;
                int n10 = this.index;
                ArrayList<QualityOption> arrayList7 = (ArrayList<QualityOption>) this.items;
                Dialog hide6 = this.dialog;
                // Kind 9 takes the url of QualityOption entry 0 and the episode's first stream
                // item, and passes index to resolveStream unchanged.
                seriesHolder.parent.resolveStream(downloadGroup3, n10, (arrayList7.get(0)).url, (StreamLink) downloadGroup3.getItems().get(0));
                hide6.hide();
                break;
            }
            case 10: {
                StreamPickerCallbackImpl streamPickerCallbackImpl = (StreamPickerCallbackImpl) this.target;
                Episode downloadGroup4 = (Episode) this.extra;
                int n11 = this.index;
                ArrayList<QualityOption> arrayList8 = (ArrayList<QualityOption>) this.items;
                Dialog hide7 = this.dialog;
                // Kind 10 also takes entry 0's url, but it selects the stream item at index from
                // the episode's items, so index must lie within getItems().
                streamPickerCallbackImpl.outer.resolveStream(downloadGroup4, n11, (arrayList8.get(0)).url, (StreamLink) downloadGroup4.getItems().get(n11));
                hide7.hide();
                break;
            }
            case 11: {
                QualityListCallback2 qualityListCallback2 = (QualityListCallback2) this.target;
                ArrayList<QualityOption> arrayList9 = (ArrayList<QualityOption>) this.items;
                Media media = (Media) this.extra;
                int n12 = this.index;
                Dialog hide8 = this.dialog;
                // Reading the link at index throws IndexOutOfBoundsException if index is past the
                // end of the media's link list. The download below uses the first option's url and
                // the whole media.
                MediaLink mediaLink = (MediaLink) media.getLinks().get(n12);
                ImageLoader.downloadLinks(qualityListCallback2.owner.parent.owner.context, (arrayList9.get(0)).url, media, qualityListCallback2.owner.parent.owner.settingsProvider);
                hide8.hide();
                break;
            }
            default: {
                // Any kind without its own case lands here. The callback reaches context and
                // settings two parent levels up, and the Episode is the first group of the
                // CommentsResponse.
                StreamFetchCallback streamFetchCallback = (StreamFetchCallback) this.target;
                ArrayList<QualityOption> arrayList10 = (ArrayList<QualityOption>) this.items;
                int n13 = this.index;
                CommentsResponse commentsResponse = (CommentsResponse) this.extra;
                Dialog hide9 = this.dialog;
                ImageLoader.startMxPlayer(streamFetchCallback.parent.parent.owner.context, (arrayList10.get(n13)).url, (Episode) commentsResponse.getGroups().get(0), streamFetchCallback.parent.parent.owner.settingsProvider);
                hide9.hide();
                break;
            }
        }
    }

    /**
     * General form with index third and extra fourth. Any kind can be supplied, and the arguments
     * are stored as given.
     */
    public DialogActionListener3(Object target, Object items, int index, Object extra, Dialog dialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.items = items;
        this.index = index;
        this.extra = extra;
        this.dialog = dialog;
    }

    /**
     * Same fields as the constructor above, with extra third and index fourth. The position of the
     * int argument decides which of the two overloads a call binds to.
     */
    public DialogActionListener3(Object target, Object items, Object extra, int index, Dialog dialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.items = items;
        this.extra = extra;
        this.index = index;
        this.dialog = dialog;
    }

    /**
     * Fixes kind to 2, so a caller using this overload cannot pair the typed target, episodes and
     * quality list with the wrong branch.
     */
    public DialogActionListener3(QualityResultListener target, LatestEpisodes extra, ArrayList items, int index, Dialog dialog) {
        this.kind = 2;
        this.target = target;
        this.extra = extra;
        this.items = items;
        this.index = index;
        this.dialog = dialog;
    }
}
