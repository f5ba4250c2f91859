package hashing;

import app.calculation.CalculationInfo;
import app.calculation.CalculationViewModel;

/**
 * The checksum calculation of a download under the name the hash listeners use; the result and its
 * state live in the CalculationViewModel's info, status sets that state.
 */
public class HashCalculator extends CalculationViewModel {
    public final Status status = new Status();

    public class Status {
        /** Moves the calculation to the given state. */
        public void post(CalculationInfo.State state) {
            info.setState(state);
        }
    }
}
