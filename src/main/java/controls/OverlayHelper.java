package controls;

/**
 * The player's overlay helper, handed to the ad tracker; no member of it is read yet.
 */
public class OverlayHelper {
}
