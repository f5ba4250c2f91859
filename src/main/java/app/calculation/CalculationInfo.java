package app.calculation;

import androidx.databinding.BaseObservable;

/**
 * A value computed for a download (its checksum), as its dialog shows it: the value and its state.
 */
public class CalculationInfo extends BaseObservable {
    public String value;
    public State state;

    public enum State {
        CALCULATED
    }

    public void setState(State state) {
        this.state = state;
        notifyChange();
    }
}
