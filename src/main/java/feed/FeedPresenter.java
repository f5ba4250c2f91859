package feed;

/**
 * The player's feed presenter, one per application. The dependency graph makes it; no member of it is read yet.
 */
public class FeedPresenter {
}
