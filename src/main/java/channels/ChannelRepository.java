package channels;

/**
 * The player's live-channel repository, one per application. The dependency graph makes it; no member of it is read yet.
 */
public class ChannelRepository {
}
