package app.player.episodes;

/**
 * The quality-choice owner of the player's title list: the handler plays the picked quality
 * through its adapter.
 */
public class EpisodePlayListener {
    public final PlayerEpisodesAdapter adapter;

    public EpisodePlayListener(PlayerEpisodesAdapter adapter) {
        this.adapter = adapter;
    }
}
