package app.calculation;

import androidx.lifecycle.ViewModel;

/**
 * Holds the value computed for a download; app.listeners.MultiCallback kind 2 stores the result.
 */
public class CalculationViewModel extends ViewModel {
    public final CalculationInfo info = new CalculationInfo();
}
