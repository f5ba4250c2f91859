package app.ui.listeners;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import com.dordalia.R;
import com.dordalia.data.model.report.Report;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import app.util.ImageLoader;

/**
 * Watches the report reply of the streaming details screen (kind 2): a reply closes the report
 * dialog and confirms it; a null reply keeps the dialog open.
 */
public final class AddBookmarkObserver implements Observer<Report> {
    public final StreamingetailsActivity activity;
    public final Dialog dialog;
    public final int kind;

    public AddBookmarkObserver(StreamingetailsActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onChanged(Report report) {
        if (report != null) {
            dialog.dismiss();
            ImageLoader.showToast(activity.getApplicationContext(), activity.getString(R.string.report_sent));
        }
    }
}
