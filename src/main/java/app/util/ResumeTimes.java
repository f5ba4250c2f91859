package app.util;

import com.dordalia.data.model.media.Resume;

/** Play times of a resume entry. */
public final class ResumeTimes {
    private ResumeTimes() {
    }

    /** Time left to watch: the duration minus the saved position. */
    public static long remaining(Resume resume, int duration) {
        return duration - resume.getPosition().intValue();
    }
}
