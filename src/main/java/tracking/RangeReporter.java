package tracking;

/**
 * Receives the ad cue points (positions in the content) that are still to come.
 */
public interface RangeReporter {

    void report(long[] ranges);
}
