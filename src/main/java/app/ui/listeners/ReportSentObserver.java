package app.ui.listeners;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.dordalia.R;
import com.dordalia.data.model.report.Report;

import org.jetbrains.annotations.NotNull;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import util.MessageHelper;

/**
 * c dismisses the dialog before the toast. a and onComplete are empty; b shows the error in a toast,
 * and on failure the dialog stays open.
 */
public class ReportSentObserver implements Observer {
    public final ItemActionHandler.ItemActionOwner owner;
    public final Dialog dialog;

    public ReportSentObserver(ItemActionHandler.ItemActionOwner owner, Dialog dialog) {
        this.owner=owner;
        this.dialog=dialog;
    }

    @Override
    public void onSubscribe(@NotNull Disposable it) {
    }

    @Override
    public void onNext(@NotNull Object obj) {
        Report report = (Report) obj;
        dialog.dismiss();
        Context context = owner.handler.context;
        Toast.makeText(context, context.getString(R.string.report_sent), Toast.LENGTH_SHORT).show();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onError(@NotNull Throwable it) {
        MessageHelper.showError(owner.handler.context);
    }

    @Override
    public void onComplete() {
    }
}
