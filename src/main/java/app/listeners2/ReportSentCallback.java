/*
 * After a report is sent, closes the report dialog and shows a short confirmation toast using the
 * controller's context. The Report value is cast but not otherwise read. Errors are ignored, so on
 * failure the dialog stays open and no message appears.
 */
package app.listeners2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.widget.Toast;

import com.dordalia.R;
import com.dordalia.data.model.report.Report;

import org.jetbrains.annotations.NotNull;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class ReportSentCallback implements Observer {

    public final DownloadController.InterstitialAdTask owner;
    public final Dialog dialog;

    public ReportSentCallback(DownloadController.InterstitialAdTask owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object t) {
        Report response = (Report) t;
        dialog.dismiss();
        Toast.makeText(owner.controller.context, owner.controller.context.getString(R.string.report_sent), Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onError(@NotNull Throwable e) {

    }

    @Override
    public void onComplete() {
    }
}
