package app.download.compute;

/**
 * Computes a hash for a download; its params carry the result.
 */
public class CalculationTask {
    public final CalculationParams params = new CalculationParams();
}
