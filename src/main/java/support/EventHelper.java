package support;

/**
 * The player's event helper, handed to the ad tracker; no member of it is read yet.
 */
public class EventHelper {
}
