/*
 * One click listener for several dialogs, branching on kind. Most branches take the first quality
 * option's url, start playback, a download or a cast callback, then hide the dialog. Kind 1 opens
 * a download in an external video player with the user agent as a header. Kind 5 and the default
 * submit a report typed into an EditText. Field types depend on kind and are cast inside each
 * branch.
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
import android.view.View;
import android.widget.EditText;

import com.dordalia.data.local.entity.Download;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.data.model.report.Report;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.viewmodels.SerieDetailViewModel;

import java.util.ArrayList;
import java.util.Objects;

import app.util.ImageLoader;
import app.click.DownloadItemMenu;
import app.dispatch2.ReportPostConsumer;
import app.download.callback.CallbackAdapter;
import episodes.Episode;
import quality.QualityOption;
import sources.MediaSourceGroup;
import app.ui.handlers.CastQualityCallback;
import app.ui.handlers.ViewerFragment;
import app.ui.handlers.DetailScreen.FeaturedHolder.MediaHolder;

import app.listeners2.EpisodeAdapter.InterstitialAdTask;
import app.listeners2.LiveDataObserver;
import app.listeners2.ReportSentCallback;
import app.listeners2.SeriesHolder;
import app.listeners2.StreamPickerCallbackImpl;
import app.listeners2.StreamSelectCallback;
import io.reactivex.disposables.CompositeDisposable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import io.reactivex.functions.Action;
import io.reactivex.Observable;

public final class DialogClickListener3 implements View.OnClickListener {
    /**
     * Hidden rather than dismissed after each action. In kind 5 and the default it is handed on to
     * the reply handlers instead.
     */
    public final Dialog dialog;
    /**
     * Depending on kind this is an Episode, LatestEpisodes, Context, Media or the report's reason
     * string.
     */
    public final Object extra;
    public final int kind;
    public final Object owner;
    /**
     * Usually a list of QualityOption, but a Download, a url String or an EditText for some kinds.
     */
    public final Object payload;

    public DialogClickListener3(Object owner, Object payload, Object extra, Dialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
        this.dialog = dialog;
    }

    /**
     * Builds the kind 4 listener for a cast quality callback.
     */
    public DialogClickListener3(CastQualityCallback owner, LatestEpisodes extra, ArrayList payload, Dialog dialog) {
        this.kind = 4;
        this.owner = owner;
        this.extra = extra;
        this.payload = payload;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0, 2, 4, 6, 7 and 8 always use element 0 of payload, so an empty list throws
        // IndexOutOfBoundsException before the dialog is hidden.
        switch (this.kind) {
            case 0:
                ImageLoader.startMxPlayer(((SourceOwner) this.owner).holder.outer.context, ((QualityOption) ((ArrayList) this.payload).get(0)).url, (Episode) this.extra, ((SourceOwner) this.owner).holder.outer.settings);
                this.dialog.hide();
                return;
            case 1:
                DownloadItemMenu menu = (DownloadItemMenu) this.owner;
                Download download = (Download) this.payload;
                Context context = (Context) this.extra;
                Dialog dialog = this.dialog;
                Objects.requireNonNull(menu);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(download.link), "video/*");
                intent.setPackage("org.videolan.vlc");
                intent.putExtra("title", download.getTitle());
                intent.putExtra("poster", download.getPoster());
                Bundle bundle = new Bundle();
                bundle.putString("User-Agent", menu.holder.outer.settingsManager.getSettings().getUserAgent());
                intent.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle);
                intent.putExtra("headers", bundle);
                intent.putExtra("secure_uri", true);
                try {
                    context.startActivity(intent);
                    dialog.hide();
                    return;
                } catch (ActivityNotFoundException unused) {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse("market://details?id=org.videolan.vlc"));
                    context.startActivity(intent2);
                    return;
                }
            case 2:
                // Kind 2 always downloads the first episode of the first season, so a media with
                // no seasons or an empty first season throws.
                ImageLoader.downloadMedia(((MediaHolder) this.owner).outerHolder.outer.context, ((QualityOption) ((ArrayList) this.payload).get(0)).url, (Episode) ((MediaSourceGroup) ((Media) this.extra).getSeasons().get(0)).getItems().get(0), ((MediaHolder) this.owner).outerHolder.outer.settings);
                this.dialog.hide();
                return;
            case 3:
                ViewerFragment.AdController viewHolder = (ViewerFragment.AdController) this.owner;
                // Kind 3 uses payload directly as the url string instead of a QualityOption list.
                ImageLoader.downloadLatestEpisode(viewHolder.outer.context, (String) this.payload, (LatestEpisodes) this.extra, viewHolder.outer.settings);
                this.dialog.hide();
                return;
            case 4:
                ((CastQualityCallback) this.owner).callback.onQualityChosen((LatestEpisodes) this.extra, ((QualityOption) ((ArrayList) this.payload).get(0)).url, 0);
                this.dialog.hide();
                return;
            case 5:
                InterstitialAdTask interstitialAdTask = (InterstitialAdTask) this.owner;
                EditText editText = (EditText) this.payload;
                String str = (String) this.extra;
                Dialog dialog2 = this.dialog;
                int i = InterstitialAdTask.INIT_FLAG;
                Objects.requireNonNull(interstitialAdTask);
                editText.getText();
                // Kind 5: nothing is sent when the text is null, but empty text is still sent. The
                // request runs on the io scheduler, and its reply is handled on the main thread by
                // ReportSentCallback, which receives the dialog.
                if (editText.getText() != null) {
                    interstitialAdTask.outer.repository.submitReport(interstitialAdTask.outer.settingsManager.getSettings().token, str, editText.getText().toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ReportSentCallback(interstitialAdTask, dialog2));
                    return;
                }
                return;
            case 6:
                ImageLoader.downloadEpisode(((SeriesHolder) this.owner).outerHolder.outer.context, ((QualityOption) ((ArrayList) this.payload).get(0)).url, (Episode) this.extra, ((SeriesHolder) this.owner).outerHolder.outer.settings);
                this.dialog.hide();
                return;
            case 7:
                ImageLoader.playWithVlc(((StreamPickerCallbackImpl) this.owner).holder.outer.context, ((QualityOption) ((ArrayList) this.payload).get(0)).url, (Episode) this.extra, ((StreamPickerCallbackImpl) this.owner).holder.outer.settings);
                this.dialog.hide();
                return;
            case 8:
                ImageLoader.downloadLatestEpisode(((StreamSelectCallback) this.owner).host, ((QualityOption) ((ArrayList) this.payload).get(0)).url, (LatestEpisodes) this.extra, ((StreamSelectCallback) this.owner).host.settings);
                this.dialog.hide();
                return;
            default:
                // Kind 9 and any unlisted kind send the report through the series view model.
                SerieDetailsActivity serieDetailsActivity = (SerieDetailsActivity) this.owner;
                EditText editText2 = (EditText) this.payload;
                String str2 = (String) this.extra;
                Dialog dialog3 = this.dialog;
                int i2 = SerieDetailsActivity.INIT_FLAG;
                Objects.requireNonNull(serieDetailsActivity);
                editText2.getText();
                if (editText2.getText() != null) {
                    SerieDetailViewModel serieDetailViewModel = serieDetailsActivity.viewModel;
                    String message = editText2.getText().toString();
                    CompositeDisposable disposables = serieDetailViewModel.disposables;
                    // cache() runs the request once and replays its result to any later
                    // subscriber.
                    Observable pipeline = serieDetailViewModel.repository.submitReport(serieDetailViewModel.settingsManager.getSettings().token, str2, message).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache();
                    MutableLiveData<Report> reportData = serieDetailViewModel.report;
                    Objects.requireNonNull(reportData);
                    // Success values go into report through ReportPostConsumer, and errors go to
                    // the view model through CallbackAdapter kind 12. Completion is ignored.
                    ReportPostConsumer reportPostConsumer = new ReportPostConsumer(reportData, 2);
                    CallbackAdapter callbackAdapter = new CallbackAdapter(serieDetailViewModel, 12);
                    Action completeAction = Functions.EMPTY_ACTION;
                    LambdaObserver observer = new LambdaObserver(reportPostConsumer, callbackAdapter, completeAction, Functions.emptyConsumer());
                    pipeline.subscribe(observer);
                    // Adding the observer to disposables lets the request be cancelled together
                    // with the view model's other subscriptions.
                    disposables.add(observer);
                    // Each click adds one observer of report, tied to the activity's
                    // lifecycle. It skips a value already held and removes itself after the next report.
                    Observer<? super Report> inner = new LiveDataObserver(serieDetailsActivity, dialog3, 0);
                    reportData.observe(serieDetailsActivity, new Observer<Report>() {
                        // LiveData gives a new observer its current value as soon as the owner is
                        // active, so a report left from an earlier send would otherwise trigger
                        // the dialog handling at once.
                        private boolean skipStale = reportData.getValue() != null;

                        @Override
                        public void onChanged(Report value) {
                            if (skipStale) {
                                skipStale = false;
                                return;
                            }
                            reportData.removeObserver(this);
                            inner.onChanged(value);
                        }
                    });
                    return;
                }
                return;
        }
    }
}
