package feed;

/**
 * The player's feed repository, one per application. The dependency graph makes it; no member of it is read yet.
 */
public class FeedRepository {
}
