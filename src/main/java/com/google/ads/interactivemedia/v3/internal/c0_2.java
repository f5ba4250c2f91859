package com.google.ads.interactivemedia.v3.internal;

import cast.CastQueueHelper;

/** App helper: the queue item id at the given distance after a position in the cast queue. */
public final class c0_2 {
    private c0_2() {
    }

    public static int c(int position, int offset, CastQueueHelper queueHelper) {
        return queueHelper.getItem(position + offset).getItemId();
    }
}
