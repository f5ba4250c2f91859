package checks;

import episodes.Episode;

/** Tells whether a stored resume record belongs to an episode: the record's id is the episode's id. */
public final class ResumeCheck {

    private ResumeCheck() {
    }

    public static boolean matches(Episode episode, String id) {
        return String.valueOf(episode.getId()).equals(id);
    }

    public static boolean matchesEpisode(Episode episode, String id) {
        return matches(episode, id);
    }
}
