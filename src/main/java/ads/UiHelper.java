package ads;

/**
 * The player's UI helper; the player keeps one and drops it when it is left. No member of it is
 * read yet.
 */
public class UiHelper {
}
