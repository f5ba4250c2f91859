package com.appodeal.ads.api;

import episodes.Episode;

/** App helper: an episode's id as an Integer. */
public final class a_2 {
    private a_2() {
    }

    public static Integer b(Episode episode) {
        return Integer.valueOf(episode.getId());
    }
}
