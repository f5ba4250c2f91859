package app.download.compute;

import androidx.databinding.BaseObservable;

/**
 * A hash computed for a download, as its dialog shows it: the result and how far it got.
 */
public class CalculationParams extends BaseObservable {
    public String result;
    public Status status;

    public enum Status {
        CALCULATED
    }

    public void setStatus(Status status) {
        this.status = status;
        notifyChange();
    }
}
