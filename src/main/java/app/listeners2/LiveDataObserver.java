/*
 * Closes a dialog and shows a confirmation message once a LiveData emits a non-null report. The
 * constructor keeps the screen, the dialog as payload and a kind, and onChanged casts those stored
 * objects according to kind.
 */
package app.listeners2;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.dordalia.R;
import com.dordalia.data.model.report.Report;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

import app.util.ImageLoader;

public final class LiveDataObserver implements Observer {
    public final Object target, payload;
    public final int kind;
    public LiveDataObserver(AppCompatActivity target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
    // kind selects which activity handler receives the changed value
    @Override
    public final void onChanged(Object payload) {
        // Any kind other than 0 does nothing.
        switch (kind) {
            case 0: {
                // The constructor accepts any AppCompatActivity, but kind 0 casts it to
                // SerieDetailsActivity and throws otherwise.
                Activity activity = (SerieDetailsActivity) this.target;
                Dialog dialog = (Dialog) this.payload;
                Report report = (Report) payload;
                // A null value leaves the dialog open.
                if (report != null) {
                    dialog.dismiss();
                    ImageLoader.showMessage(activity.getApplicationContext(), activity.getString(R.string.report_sent));
                }
                return;
            }
        }
    }
}
