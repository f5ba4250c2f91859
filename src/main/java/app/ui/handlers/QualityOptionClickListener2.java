/*
 * Click listener whose kind decides how the three untyped arguments and the dialog are cast and
 * used. Kind 0 launches MX Player for an episode's first quality and hides the dialog. Kind 1
 * sends the text typed into an EditText as a report on a movie slug and rebinds the activity's
 * observer on the report result. Any other kind starts a download of an episode and dismisses the
 * dialog. Callers must pass arguments that match the kind, or the casts throw ClassCastException.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.data.model.report.Report;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.viewmodels.MovieDetailViewModel;

import app.ui.listeners.ObserverCallback;
import app.ui.listeners.ViewModelErrorHandler;
import app.dispatch2.ReportFeedConsumer;
import app.listeners2.DownloadController;
import episodes.Episode;
import quality.QualityOption;
import app.util.ImageLoader;

import java.util.ArrayList;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import androidx.lifecycle.MutableLiveData;

public final class QualityOptionClickListener2 implements View.OnClickListener {
    public final int kind;
    /**
     * CastQualityCallback for kind 0, MovieDetailsActivity for kind 1, DownloadController
     * otherwise.
     */
    public final Object target;
    /**
     * The quality list, the EditText or the download title, by kind.
     */
    public final Object firstArg;
    /**
     * A LatestEpisodes, the movie slug or an Episode, by kind.
     */
    public final Object secondArg;
    public final Dialog targetDialog;

    public QualityOptionClickListener2(Object callback, Object perHostListener, Object owner, Dialog d, int i) {
        this.kind = i;
        this.target = callback;
        this.firstArg = perHostListener;
        this.secondArg = owner;
        this.targetDialog = d;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        switch (i) {
            case 0:

                CastQualityCallback another = (CastQualityCallback) target;
                ArrayList<QualityOption> qualities = (ArrayList<QualityOption>) firstArg;
                LatestEpisodes episode5 = (LatestEpisodes) secondArg;
                Dialog dialog = targetDialog;

                // Only the first quality's URL is launched, together with the host's settings.
                ImageLoader.startMxPlayer(another.host.fragment.context, qualities.get(0).url, episode5, another.host.fragment.settings);
                dialog.hide();

                break;
            case 1:

                MovieDetailsActivity movieDetailsActivity = (MovieDetailsActivity) target;
                EditText editText = (EditText) firstArg;
                String movieSlug = (String) secondArg;
                Dialog popupDialog = targetDialog;

                int flag = MovieDetailsActivity.DEFAULT_FLAG;
                editText.getText();
                // A null text skips the request; an empty text is still sent as an empty message.
                if (editText.getText() != null) {
                    MovieDetailViewModel movieDetailViewModel = movieDetailsActivity.movieViewModel;
                    String message = editText.getText().toString();
                    CompositeDisposable disposables = movieDetailViewModel.compositeDisposable;
                    // The access token comes from the view model's token manager; the request runs
                    // on IO and delivers on the main thread.
                    Observable request = movieDetailViewModel.repository.submitReport(movieDetailViewModel.tokenManager.getToken().accessToken, movieSlug, message).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache();
                    MutableLiveData<Report> reportResult = movieDetailViewModel.reportResult;
                    // ReportFeedConsumer gets reportResult, the same LiveData the activity
                    // observes below, and errors go to the view model's handler with kind 12.
                    ReportFeedConsumer onReport = new ReportFeedConsumer(reportResult, 1);
                    ViewModelErrorHandler onError = new ViewModelErrorHandler(movieDetailViewModel, 12);
                    Action onComplete = Functions.EMPTY_ACTION;
                    LambdaObserver observer = new LambdaObserver<>(onReport, onError, onComplete, Functions.emptyConsumer());
                    request.subscribe(observer);
                    // Adding the observer to the view model's CompositeDisposable ties this
                    // request to the other subscriptions the view model clears.
                    disposables.add(observer);
                    // Each click replaces the activity's observer on reportResult, bound to the
                    // activity's lifecycle, and skips the result already held before this request.
                    Report previousReport = reportResult.getValue();
                    ObserverCallback onResult = new ObserverCallback(movieDetailsActivity, popupDialog, 4);
                    reportResult.removeObservers(movieDetailsActivity);
                    reportResult.observe(movieDetailsActivity, result -> {
                        // The check is by identity: a result is skipped only when it is the very
                        // object held before the click, such as the stored value LiveData replays
                        // to a newly attached observer.
                        if (result != previousReport) {
                            onResult.onChanged(result);
                        }
                    });
                }

                break;
            default:
                DownloadController contentDetailsViewer2 = (DownloadController) target;
                String title = (String) firstArg;
                Episode episode1 = (Episode) secondArg;
                Dialog dialog3 = targetDialog;
                // Both boolean flags are true here, and the dialog is dismissed rather than
                // hidden, unlike kind 0.
                ImageLoader.startDownload(contentDetailsViewer2.context, title, true, contentDetailsViewer2.downloader, contentDetailsViewer2.settings, episode1, true);
                dialog3.dismiss();

                break;
        }
    }
}
