package support;

/**
 * The player's seek helper, handed to the ad tracker; no member of it is read yet.
 */
public class SeekHelper {
}
