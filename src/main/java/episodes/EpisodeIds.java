package episodes;

import player.controls.PlayerController;

/** An episode's id as an Integer; the episode number the player's controller holds. */
public final class EpisodeIds {
    private EpisodeIds() {
    }

    public static Integer idOf(Episode episode) {
        return Integer.valueOf(episode.getId());
    }

    public static Integer tmdbNumberOf(PlayerController controller) {
        String number = controller.getEpisodeTmdb();
        return number == null || number.isEmpty() ? null : Integer.valueOf(number);
    }
}
