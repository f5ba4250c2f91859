package feed;

/**
 * The backend's answer that the feed consumers post to their LiveData as a whole; nobody reads
 * into it.
 */
public class FeedResponse {
}
