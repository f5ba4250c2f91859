package hashing;

import app.calculation.CalculationInfo;

/** A download's checksum and its state under the name the hash listeners use; CalculationInfo holds the body. */
public class HashResult extends CalculationInfo {
}
