/*
 * Runs the confirm action of several dialogs, with kind deciding how target, items and media are
 * cast and what happens. Kinds 1, 4, 5, 6 and the default pass the first quality option's url,
 * with the first episode download or the whole media, to an ImageLoader download or cast call,
 * then hide the dialog. Kinds 0 and 3 send the EditText's text as a report on the io scheduler
 * with results on the main thread; kind 3 routes the result through the view model's LiveData.
 * Kind 2 shows a rewarded ad from the network named in settings, then dismisses the dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.ui.handlers.CastStreamCallback;
import app.player.callbacks.AdClickHandler;
import app.player.callbacks.AdClosedCallback;
import app.player.callbacks.AdLoadedHandler;
import app.player.callbacks.AdOpenedHandler;
import app.listeners2.AppnextErrorListener;
import app.listeners2.EpisodeAdEndCallback;
import app.listeners2.EpisodeFullScreenCallback;
import app.listeners2.EpisodeInterstitialListener;
import app.listeners2.EpisodeRewardedCallbacks;
import app.listeners2.EpisodeUnityShowListener;
import app.listeners2.RewardedVideoCallback;
import app.listeners2.StartAppDisplayListener;
import app.listeners2.VungleLoadCallback;
import app.misc.CallbackAdapter;
import app.playback.CastQualityCallback;
import app.playback.StreamSourceCallback;
import app.playback.QualityListCallback;
import app.playback.SourceSelectionCallback;
import app.dispatch2.ReportFeedConsumer;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.appodeal.ads.Appodeal;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.data.model.report.Report;
import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.dordalia.ui.viewmodels.StreamingDetailViewModel;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import episodes.Episode;
import links.MediaLink;
import quality.QualityOption;
import responses.CommentsResponse;
import sources.MediaSourceGroup;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.Objects;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public final class DialogActionListener implements View.OnClickListener {

    /**
     * The dialog's owner or a callback object; onClick casts it to the type its kind expects.
     */
    public final Object target;
    /**
     * An ArrayList of QualityOption for kinds 1, 4, 5, 6 and the default, an EditText for kinds 0
     * and 3, and a LatestEpisodes for kind 2.
     */
    public final Object items;
    public final Dialog dialog;
    /**
     * A CommentsResponse for kinds 5, 6 and the default, a Media for kinds 1 and 4, and for kinds
     * 0 and 3 the String passed to sendReport between the user id and the text; kind 2 ignores it.
     */
    public final Object media;

    /**
     * Arguments arrive as target, items, media, dialog, kind, so items comes before media here.
     */
    public DialogActionListener(Object target, Object items, Object media, Dialog dialog, int kind) {
        this.kind=kind;
        this.target = target;
        this.items = items;
        this.media = media;
        this.dialog = dialog;
    }
    public final int kind;

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 6: {
                QualityListCallback self = (QualityListCallback) this.target;
                // The response's episodes are wrapped in a MediaSourceGroup and only its first
                // download is used.
                final MediaSourceGroup entry = new MediaSourceGroup(((CommentsResponse) this.media).getEpisodes());
                final ArrayList<QualityOption> optionList = (ArrayList) this.items;
                final Dialog dlg = this.dialog;

                // Only the first option's url is used; an empty option list makes get(0) throw
                // IndexOutOfBoundsException before anything is hidden.
                ImageLoader.downloadEpisodeSource(
                        self.parent.holder.handler.context,
                        optionList.get(0).url,
                        (Episode) entry.getDownloads().get(0),
                        self.parent.holder.handler.downloadSettings);

                ((Dialog) dlg).hide();
            }
            return;
            case 5: {
                // Same steps as kind 6, but the source goes to downloadStreamSource.
                StreamSourceCallback self = (StreamSourceCallback) this.target;
                final MediaSourceGroup entry = new MediaSourceGroup(((CommentsResponse) this.media).getEpisodes());
                final ArrayList<QualityOption> optionList = (ArrayList) this.items;
                final Dialog dlg = this.dialog;

                ImageLoader.downloadStreamSource(
                        self.parent.holder.handler.context,
                        optionList.get(0).url,
                        (Episode) entry.getDownloads().get(0),
                        self.parent.holder.handler.downloadSettings);

                ((Dialog) dlg).hide();
            }
            return;
            case 4: {
                CastQualityCallback self = (CastQualityCallback) this.target;
                final Media mediaItem = (Media) (this.media);
                final ArrayList<QualityOption> optionList = (ArrayList) this.items;
                final Dialog dlg = this.dialog;

                // Context and download settings come from the handler two levels up, through owner
                // and holder.
                Context context = self.owner.holder.handler.context;
                String url = optionList.get(0).url;
                MediaLink firstFile = (MediaLink) mediaItem.getMediaFiles().get(0);
                // This branch passes the whole Media rather than a Episode.
                ImageLoader.castToWebCaster(
                        context,
                        url,
                        mediaItem,
                        self.owner.holder.handler.downloadSettings);

                ((Dialog) dlg).hide();
            }
            return;
            case 3: {
                StreamingetailsActivity self = (StreamingetailsActivity) this.target;
                // Sent as the middle argument of sendReport, between the user id and the report
                // text.
                final String model = (String) (this.media);
                final EditText entry = (EditText) this.items;
                final Dialog dlg = this.dialog;

                entry.getText();
                if (entry.getText() != null) {
                    StreamingDetailViewModel viewModel2 = self.detailViewModel;
                    String editable2 = entry.getText().toString();
                    CompositeDisposable disposables = viewModel2.compositeDisposable;
                    Observable request = viewModel2.mediaRepository
                            .sendReport(viewModel2.authManager.getUserInfo().id, model, editable2)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .cache();
                    MutableLiveData<Report> reportData = viewModel2.reportLiveData;
                    Objects.requireNonNull(reportData);
                    // Reports are written into reportLiveData, errors go to ErrorConsumer with the
                    // view model, and completion does nothing.
                    ReportFeedConsumer onReport = new ReportFeedConsumer(reportData, 4);
                    ErrorConsumer onError = new ErrorConsumer(viewModel2, 15);
                    Action onComplete = Functions.EMPTY_ACTION;
                    LambdaObserver observer = new LambdaObserver<>(onReport, onError, onComplete, Functions.emptyConsumer());
                    request.subscribe(observer);
                    // Held in the view model's composite, so clearing that container cancels a
                    // report still in flight.
                    disposables.add(observer);

                    // Each click with non-null text adds an observer, bound to the activity's
                    // lifecycle, that skips the value already held and removes itself after the
                    // next report. AddBookmarkObserver gets the dialog.
                    observeNextReport(
                            self,
                            self.detailViewModel.reportLiveData,
                            new AddBookmarkObserver(self, dlg, 2));
                }
            }
            return;
            case 2: {
                EpisodeDetailsActivity self = (EpisodeDetailsActivity) this.target;
                final LatestEpisodes entry = (LatestEpisodes) (this.items);
                final Dialog dlg = this.dialog;

                // The network name is matched by exact, case-sensitive string; a name not listed
                // below shows no ad, but the dialog is still dismissed.
                String str_server = self.settingsManager
                        .getSettings()
                        .getRewardedAdNetwork();

                // an unset network shows no ad
                if (str_server != null) switch (str_server) {
                    case "Vungle":
                        // Load and play are called back to back with the same placement id;
                        // EpisodeAdEndCallback gets the episode.
                        Vungle.loadAd(self.settingsManager
                                .getSettings()
                                .getVungleRewardPlacementId(), new VungleLoadCallback(self));
                        Vungle.playAd(self.settingsManager
                                .getSettings()
                                .getVungleRewardPlacementId(), new AdConfig(), new EpisodeAdEndCallback(self, entry));
                        break;

                    case "Ironsource":
                        // The rewarded video is shown before its listener is set.
                        IronSource.showRewardedVideo(self.settingsManager
                                .getSettings()
                                .getIronsourceRewardPlacementId());
                        IronSource.setRewardedVideoListener(new RewardedVideoCallback(self, entry));
                        break;

                    case "AppNext":
                        String id = self.settingsManager
                                .getSettings()
                                .getAppNextRewardId();

                        // loadAd and showAd are called before any callback is set; only the closed
                        // callback gets the episode, and a video end does nothing.
                        RewardedVideo appnext = new RewardedVideo(self, id);
                        appnext.loadAd();
                        appnext.showAd();
                        appnext.setOnAdLoadedCallback(AdLoadedHandler.EPISODE_HANDLER);
                        appnext.setOnAdOpenedCallback(AdOpenedHandler.EPISODE_HANDLER);
                        appnext.setOnAdClickedCallback(AdClickHandler.EPISODE_HANDLER);
                        appnext.setOnAdClosedCallback(new AdClosedCallback(self, entry, 2));
                        appnext.setOnAdErrorCallback(new AppnextErrorListener(self));
                        appnext.setOnVideoEndedCallback(() -> { });
                        break;

                    case "StartApp":
                        // Uses the ad object the activity already holds, with a listener that gets
                        // the episode.
                        self.startAppAd.showAd((new StartAppDisplayListener(self, entry)));
                        break;

                    case "UnityAds":
                        UnityAds.show(self, self.settingsManager
                                .getSettings()
                                .getUnityRewardPlacementId(), new EpisodeUnityShowListener(self, entry));
                        break;
                    case "Admob":
                        RewardedAd rewardedAd = self.rewardedAd;

                        // With no rewarded ad loaded, a toast is shown and the switch ends; the
                        // dialog is still dismissed below.
                        if (rewardedAd == null) {
                            android.widget.Toast
                                    .makeText(self, "The rewarded ad wasn\'t ready yet", android.widget.Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }

                        rewardedAd.setFullScreenContentCallback(new EpisodeFullScreenCallback(self));
                        self.rewardedAd.show(self, new CallbackAdapter(self, entry, 3));
                        break;

                    case "Facebook": {
                        // The Facebook ad is only loaded here; its listener gets both the ad and
                        // the episode.
                        InterstitialAd factory = new InterstitialAd(self, self.settingsManager
                                .getSettings()
                                .getFacebookRewardId());
                        EpisodeInterstitialListener listener = new EpisodeInterstitialListener(self, factory, entry);
                        factory.loadAd(factory.buildLoadAdConfig().withAdListener(listener)
                                .build());
                        break;
                    }
                    case "Appodeal":
                        int adType = 128;
                        // The ad is shown before the rewarded callbacks are set.
                        Appodeal.show(self, adType);
                        Appodeal.setRewardedVideoCallbacks(new EpisodeRewardedCallbacks(self, entry));
                        break;
                }

                // Runs after every branch, including a null or unmatched network name.
                dlg.dismiss();
            }
            return;
            case 1: {
                CastStreamCallback self = (CastStreamCallback) this.target;
                final Media media12 = (Media) (this.media);
                final ArrayList<QualityOption> optionList = (ArrayList) this.items;
                final Dialog dlg = this.dialog;

                // The episode comes from the first download of the media's first source group.
                ImageLoader.downloadMediaSource(
                        self.host.handler.context,
                        optionList.get(0).url,
                        (Episode) ((MediaSourceGroup) media12.getSourceGroups().get(0)).getDownloads().get(0),
                        self.host.handler.downloadSettings);

                ((Dialog) dlg).hide();
            }
            return;
            case 0: {
                ItemActionHandler.ItemActionOwner self = (ItemActionHandler.ItemActionOwner) this.target;
                final EditText owner2 = (EditText) (this.items);
                final String model = (String) (this.media);
                final Dialog dlg = this.dialog;

                owner2.getText();
                // Unlike kind 3, the report goes straight to the repository, and
                // ReportSentObserver gets the owner and the dialog.
                if (owner2.getText() != null) {
                    ItemActionHandler self2 = self.handler;

                    self2.mediaRepository.sendReport(self2.authManager.getUserInfo().id, model, (owner2.getText()).toString())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ReportSentObserver(self, dlg));
                }
            }
            return;
            default: {
                // Any kind outside 0 to 6 lands here and needs a SourceSelectionCallback target;
                // the steps match kind 6.
                SourceSelectionCallback self = (SourceSelectionCallback) this.target;
                final MediaSourceGroup entry = new MediaSourceGroup(((CommentsResponse) this.media).getEpisodes());
                final ArrayList<QualityOption> optionList = (ArrayList) this.items;
                final Dialog dlg = this.dialog;

                ImageLoader.downloadEpisodeSource(
                        self.parent.holder.handler.context,
                        optionList.get(0).url,
                        (Episode) entry.getDownloads().get(0),
                        self.parent.holder.handler.downloadSettings);

                ((Dialog) dlg).hide();
            }
            return;
        }
    }

    /**
     * Calls target with the first report that is not the very object data held at registration.
     * LiveData hands a newly registered observer its current value once the owner is active, and
     * the identity check skips that replay. For example, if data holds R1, the first call with R1
     * returns, and a later R2 removes the observer before reaching target, so target runs only
     * once. A new object merely equal to R1 still passes.
     */
    private static void observeNextReport(StreamingetailsActivity owner, final MutableLiveData<Report> data, final Observer<? super Report> target) {
        final Report stale = data.getValue();
        data.observe(owner, new Observer<Report>() {
            @Override
            public void onChanged(Report report) {
                if (report == stale) return;
                data.removeObserver(this);
                target.onChanged(report);
            }
        });
    }

}
